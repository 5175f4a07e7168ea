/*
 * Key listener for ExitSheetDialog that turns a back-key release into closing the sheet and
 * finishing its activity.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final ExitSheetDialog exitDialog;

    public BackKeyListener(ExitSheetDialog exitSheetDialog) {
        this.exitDialog = exitSheetDialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Only a released back key dismisses the dialog and finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            dialogInterface.dismiss();
            this.exitDialog.activity.finish();
        }
        // true is returned for every key, so the dialog's own key handling, including a back-key
        // cancel, never runs.
        return true;
    }
}
