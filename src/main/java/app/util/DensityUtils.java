package app.util;

import android.content.Context;

public final class DensityUtils {
    /** dp in pixels, rounded. */
    public static int dp(Context context, int dp) {
        return kotlinx.coroutines.g0_2.d0(context, dp);
    }
}
