package config;

/**
 * Values about the running app, set at start-up.
 */
public final class AppEnv {
    public static int sdk_level;
    public static int app_version_code;
    public static int max_beat_map_value;
    public static boolean is_debug;
    public static int log_level;
    /** True when the shared item is the app itself rather than a picture. */
    public static boolean is_art;
}
