// Stands in for the data transport runtime's Logging.
package transportlog;

import android.util.Log;

public final class TransportLog {
    public static String tag(String tag) {
        return "TRuntime." + tag;
    }

    public static void debug(String tag, String format, Object arg) {
        String t = tag(tag);
        if (Log.isLoggable(t, Log.DEBUG)) Log.d(t, String.format(format, arg));
    }

    public static void error(String tag, String message, Throwable e) {
        String t = tag(tag);
        if (Log.isLoggable(t, Log.ERROR)) Log.e(t, message, e);
    }
}
