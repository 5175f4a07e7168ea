package utils;

import android.app.Activity;

public final class ActivityUtils {

    /** True when the activity can no longer show anything. */
    public static boolean isUnavailable(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
