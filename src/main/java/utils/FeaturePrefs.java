package utils;

import android.content.SharedPreferences;

/**
 * The preferences holding the "new feature" markers; set at start-up (callbacks.BackgroundTask).
 */
public final class FeaturePrefs {
    public static SharedPreferences preferences;
}
