// Stand-in for the monetize ad SDK's interstitial, rewarded and banner ads: it answers loads and
// shows on the main looper. Tests flip failLoads, failShows and rewardEarned to reach every path.
package android.coloring.tm.monetize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

public final class AdSdk {

    public interface Listener {
        void onAdLoaded(String placement);
        void onFailure(int type, String message);
        void onRetry(int type, String message);
        void onShow(String message);
        void onImpression(String message);
        void onResult(int result, String message);
        void onDismiss(String message);
    }

    public static final int INTERSTITIAL = 0;
    public static final int REWARDED = 1;

    public static boolean failLoads;
    public static boolean failShows;
    public static boolean rewardEarned = true;

    /** The load listener of the ad ready for each type, null while none is. */
    public static final Listener[] ready = new Listener[2];

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static boolean isReady(int type) {
        return ready[type] != null;
    }

    /** Loads an ad; the listener is told it loaded, or asked to retry. */
    public static void load(final int type, final String placement, final Listener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (failLoads) {
                    listener.onRetry(type, placement);
                } else {
                    ready[type] = listener;
                    listener.onAdLoaded(placement);
                }
            }
        });
    }

    /** Shows the ready ad; its events go to its load listener and to the given one. */
    public static void show(Activity activity, final int type, final String placement, final Listener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                Listener ad = ready[type];
                ready[type] = null;
                Listener[] targets = {ad, listener};
                for (Listener l : targets) {
                    if (l == null) continue;
                    if (ad == null || failShows) {
                        l.onFailure(type, placement);
                        continue;
                    }
                    l.onShow(placement);
                    l.onImpression(placement);
                    l.onResult(type == INTERSTITIAL || rewardEarned ? 1 : 0, placement);
                    l.onDismiss(placement);
                }
            }
        });
    }

    public static View banner(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        return view;
    }
}
