/*
 * Converts dp to pixels by handing the work to AdManager.dpToPx.
 */
package app.util;

import android.content.Context;

import ads.AdManager;

public final class DensityUtils {
    /** dp in pixels, rounded. */
    public static int dp(Context context, int dp) {
        return AdManager.dpToPx(context, dp);
    }
}
