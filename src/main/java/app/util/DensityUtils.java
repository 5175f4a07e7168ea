package app.util;

import android.content.Context;

public final class DensityUtils {
    /** dp in pixels, rounded. */
    public static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
