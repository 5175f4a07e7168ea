package androidx.appcompat.widget;

import android.os.Handler;
import android.os.Looper;

import com.elrovik.coloringbook.GameApp;

import androidx.core.app.NotificationCompat;

/**
 * The ad placements, the main-thread runner and the shared notification builder.
 */
public final class n_2 {

    /** Interstitial placements: at launch (c) and after a finished picture (d). */
    public static String c;
    public static String d;
    /** Rewarded placements: video rewards (f) and reward dialogs (g). */
    public static String f;
    public static String g;

    /** The notification builder reused by the push notifier and the reply service. */
    public static NotificationCompat.Builder b_5;

    static {
        J();
    }

    /** Picks the placements of the ad network in use. */
    public static void J() {
        String prefix = GameApp.useYandexAds ? "R-M-0000000-" : "ca-app-pub-0000000000000000/";
        c = prefix + "2222222222";
        d = prefix + "3333333333";
        f = prefix + "4444444444";
        g = prefix + "5555555555";
    }

    /** Runs the task on the main thread. */
    public static void L(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
