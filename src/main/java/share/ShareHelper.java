/*
 * Sends the picture's exported file to other apps through the system chooser. The export path is
 * built from activity and itemId, turned into a content URI by FileProvider and put in an
 * ACTION_SEND intent with read permission granted. activity, itemId and handler must be set before
 * share; any failure becomes a -1002 message on handler.
 */
package share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import androidx.activity.o_2;
import androidx.core.content.FileProvider;

import com.elrovik.coloringbook.R;

import java.io.File;

/**
 * Shares the picture's export through the system chooser; a failure goes to handler as -1002.
 */
public final class ShareHelper {
    public Activity activity;
    public String itemId;
    public Handler handler;
    public boolean watermarkEnabled;

    public final void share() {
        try {
            File file = new File(o_2.exportPath(activity, itemId));
            // The authority is the package name plus ".fileprovider", which has to match the
            // provider declared for the app, or getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // Without this flag the receiving app could not read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_picture)));
        } catch (Exception e) {
            // Any exception, such as a file outside the provider's configured paths, is reported
            // with its message as obj rather than thrown.
            Message message = Message.obtain();
            message.what = -1002;
            message.obj = e.getMessage();
            handler.sendMessage(message);
        }
    }
}
