package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final ExitSheetDialog exitDialog;

    public BackKeyListener(ExitSheetDialog exitSheetDialog) {
        this.exitDialog = exitSheetDialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Key code 4 is back and action 1 is release; only then dismiss and finish the activity.
        if (i == 4 && keyEvent.getAction() == 1) {
            dialogInterface.dismiss();
            this.exitDialog.activity.finish();
        }
        // Returning true consumes every key, so the dialog's own back handling never runs.
        return true;
    }
}
