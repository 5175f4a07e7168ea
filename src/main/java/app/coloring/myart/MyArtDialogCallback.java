/*
 * Confirm handler for the restart and delete message dialogs opened by MyArtDetailDialog;
 * onConfirm true chooses delete and false chooses restart, and both read the detail dialog's
 * activity, item id and listener. Cancel does nothing.
 */
package app.coloring.myart;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.elrovik.coloringbook.PlayArea;
import com.ironsource.sdk.mediation.R;

import callbacks.ArtDeleteListener;
import callbacks.BackgroundTask;
import session.Session;

import utils.CacheCleaner;
import utils.EventLogger;

public final class MyArtDialogCallback implements Session {
    public final MyArtDetailDialog dialog;
    /**
     * Fixed at construction, so one instance always runs the same branch.
     */
    public final boolean onConfirm;

    public MyArtDialogCallback(MyArtDetailDialog myArtDetailDialog, boolean onConfirm) {
        this.dialog = myArtDetailDialog;
        this.onConfirm = onConfirm;
    }

    @Override
    public final void onConfirmed() {
        // Delete removes the art, clears caches 1 to 3, notifies the listener if one is set, then
        // runs BackgroundTask on a new thread. Restart removes the art, closes the dialog and
        // reopens PlayArea with its REQUEST_CODE.
        if (onConfirm) {
            EventLogger.removeArt(dialog.activity, dialog.itemId);
            EventLogger.logEvent("my_art_delete");
            Toast.makeText(dialog.activity, R.string.artdelete_count, Toast.LENGTH_SHORT).show();
            CacheCleaner.doClear(1);
            CacheCleaner.doClear(2);
            CacheCleaner.doClear(3);
            ArtDeleteListener listener = dialog.callback;
            if (listener != null) {
                listener.onArtDeleted();
            }
            // The delete branch does not dismiss here; the dialog is handed to the task with code
            // 7.
            new Thread(new BackgroundTask(dialog, 7)).start();
        } else {
            EventLogger.removeArt(dialog.activity, dialog.itemId);
            EventLogger.logEvent("my_art_restart");
            // Dismissing first releases the paint view before PlayArea opens.
            dialog.dismiss();
            EventLogger.logEvent("pic_click", dialog.itemId);
            Activity activity = dialog.activity;
            Intent intent = new Intent(activity, PlayArea.class);
            intent.putExtra("itemId", dialog.itemId);
            activity.startActivityForResult(intent, PlayArea.REQUEST_CODE);
        }
    }

    /**
     * Cancelling leaves the art and the dialog unchanged.
     */
    @Override
    public final void onCancel() {

    }
}
