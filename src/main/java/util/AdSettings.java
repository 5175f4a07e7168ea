package util;

import android.content.Context;

import androidx.activity.o_2;

/**
 * Ads are off for a user who has paid.
 */
public final class AdSettings {

    public static boolean isAdFree(Context context) {
        return o_2.M0(context);
    }
}
