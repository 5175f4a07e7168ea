/*
 * Click handler that WebPageDialog binds to its close view; a click dismisses that dialog.
 */
package app.dialog;

import android.view.View;

public final class DismissWebListener implements View.OnClickListener {
    public final WebPageDialog dialog;

    public DismissWebListener(WebPageDialog webPageDialog) {
        this.dialog = webPageDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
