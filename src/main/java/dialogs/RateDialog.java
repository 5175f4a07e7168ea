/*
 * Builds a two-button rating prompt in the constructor. Only the positive button has this class as
 * its listener: onClick stores p_is_rated_us as true and opens the link for the app's own package
 * name, while the negative button just closes the dialog.
 */
package dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.elrovik.coloringbook.R;

import util.LinkOpener;
import utils.PrivacyLogger;

/** Asks for a rating; rating opens the app's store page and stores p_is_rated_us. */
public final class RateDialog extends AlertDialog implements DialogInterface.OnClickListener {
    public final Activity activity;

    public RateDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setMessage(activity.getString(R.string.rate_message));
        setButton(BUTTON_POSITIVE, activity.getString(R.string.rate_us), this);
        setButton(BUTTON_NEGATIVE, activity.getString(R.string.rate_later), (OnClickListener) null);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PrivacyLogger.putBoolean(activity, "p_is_rated_us", true);
        LinkOpener.open(activity, activity.getPackageName());
    }
}
