package callbacks;

import android.content.Context;

import utils.FeaturePrefs;
import utils.PrivacyLogger;

/**
 * Background work started by the app: the owner and the case pick what runs.
 */
public final class BackgroundTask implements Runnable {
    public final Object owner;
    public final int which;

    public BackgroundTask(Object owner, int which) {
        this.owner = owner;
        this.which = which;
    }

    @Override
    public final void run() {
        switch (which) {
            case 6: {
                // start-up: the first launch time and the feature preferences
                Context context = (Context) owner;
                if (PrivacyLogger.getString(context, "p_app_install_time") == null) {
                    PrivacyLogger.putString(context, "p_app_install_time", String.valueOf(System.currentTimeMillis()));
                }
                FeaturePrefs.preferences = PrivacyLogger.getPreferences(context);
                break;
            }
            case 7: {
                // after a delete in MyArtDetailDialog: message 0 closes it
                android.os.Handler handler = ((app.coloring.myart.MyArtDetailDialog) owner).handler;
                if (handler != null) handler.sendEmptyMessage(0);
                break;
            }
            default:
                break;
        }
    }
}
