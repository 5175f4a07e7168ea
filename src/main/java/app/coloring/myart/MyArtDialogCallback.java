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

/**
 * onConfirm true means delete and false means restart. onCancel does nothing, which leaves the
 * detail dialog open.
 */
public final class MyArtDialogCallback implements Session {
    public final MyArtDetailDialog dialog;
    public final boolean onConfirm;

    public MyArtDialogCallback(MyArtDetailDialog myArtDetailDialog, boolean onConfirm) {
        this.dialog = myArtDetailDialog;
        this.onConfirm = onConfirm;
    }

    @Override
    public final void onConfirmed() {
        MyArtDetailDialog temp = dialog;
        // Delete removes the art, clears caches 1 to 3, notifies the listener if one is set, then
        // runs BackgroundTask on a new thread. Restart removes the art, closes the dialog and reopens
        // PlayArea with the same request code 1111.
        if (onConfirm) {
            EventLogger.removeArt(temp.activity, temp.itemId);
            EventLogger.logEvent("my_art_delete");
            Toast.makeText(temp.activity, R.string.artdelete_count, Toast.LENGTH_SHORT).show();
            CacheCleaner.getInstance();
            CacheCleaner.doClear(1);
            CacheCleaner.getInstance();
            CacheCleaner.doClear(2);
            CacheCleaner.getInstance();
            CacheCleaner.doClear(3);
            ArtDeleteListener listener = temp.callback;
            if (listener != null) {
                listener.onArtDeleted();
            }
            new Thread(new BackgroundTask(dialog, 7)).start();
        } else {
            EventLogger.removeArt(temp.activity, temp.itemId);
            EventLogger.logEvent("my_art_restart");
            temp.dismiss();
            EventLogger.logEvent("pic_click", temp.itemId);
            Activity activity = dialog.activity;
            Intent intent = new Intent(activity, PlayArea.class);
            intent.putExtra("itemId", dialog.itemId);
            activity.startActivityForResult(intent, PlayArea.REQUEST_CODE);
        }
    }

    @Override
    public final void onCancel() {

    }
}
