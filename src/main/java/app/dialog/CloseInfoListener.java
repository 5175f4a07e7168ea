/*
 * Click handler that InfoDialog binds to its close view; a click dismisses that dialog.
 */
package app.dialog;

import android.view.View;

public final class CloseInfoListener implements View.OnClickListener {
    public final InfoDialog dialog;

    public CloseInfoListener(InfoDialog infoDialog) {
        this.dialog = infoDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
