// Stands in for WorkManager's Logger: prefixed tags, debug messages to android.util.Log.
package androidx.work;

import android.util.Log;

public class n_2 {
    private static final n_2 LOGGER = new n_2();

    public static String e(String tag) {
        return "WM-" + tag;
    }

    public static n_2 c() {
        return LOGGER;
    }

    public void a(String tag, String message, Throwable... throwables) {
        Log.d(tag, message, throwables.length > 0 ? throwables[0] : null);
    }
}
