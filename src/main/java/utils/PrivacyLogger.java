/*
 * Wraps one private SharedPreferences file named "app_prefs", which every getter and setter
 * reopens through getPreferences. Writes use apply, so they are saved in the background, but a
 * read right after already sees the new value. putValue, saveValue, getFlag and setFlag are plain
 * aliases of putString, getBoolean and putBoolean.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences helper.
 */
public final class PrivacyLogger {

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // Returns null for a key that was never set.
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String def) {
        return getPreferences(context).getString(key, def);
    }

    public static void putString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static void putValue(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void saveValue(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return getPreferences(context).getBoolean(key, def);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getFlag(Context context, String key, boolean def) {
        return getBoolean(context, key, def);
    }

    public static void setFlag(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    /**
     * Note the argument order: the value comes before the key here, unlike in the other setters.
     */
    public static void putInt(Context context, int value, String key) {
        getPreferences(context).edit().putInt(key, value).apply();
    }
}
