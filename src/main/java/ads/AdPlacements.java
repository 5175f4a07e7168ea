package ads;

import android.os.Handler;
import android.os.Looper;

import com.elrovik.coloringbook.GameApp;

import androidx.core.app.NotificationCompat;

/**
 * The ad placements, the main-thread runner and the shared notification builder.
 */
public final class AdPlacements {

    /** Interstitial placements: at launch and after a finished picture. */
    public static String launchInterstitial;
    public static String pictureInterstitial;
    /** Rewarded placements: video rewards and reward dialogs. */
    public static String videoReward;
    public static String dialogReward;

    /** The notification builder reused by the push notifier and the reply service. */
    public static NotificationCompat.Builder notificationBuilder;

    static {
        select();
    }

    /** Picks the placements of the ad network in use. */
    public static void select() {
        String prefix = GameApp.useYandexAds ? "R-M-0000000-" : "ca-app-pub-0000000000000000/";
        launchInterstitial = prefix + "2222222222";
        pictureInterstitial = prefix + "3333333333";
        videoReward = prefix + "4444444444";
        dialogReward = prefix + "5555555555";
    }

    /** Runs the task on the main thread. */
    public static void runOnMainThread(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
