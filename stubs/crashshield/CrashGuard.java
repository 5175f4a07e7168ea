// Stands in for Facebook's CrashShieldHandler: an object that threw is marked and skipped later.
package crashshield;

import android.util.Log;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class CrashGuard {
    private static final Set<Object> crashing = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<Object, Boolean>()));

    public static boolean isDisabled(Object o) {
        return crashing.contains(o);
    }

    public static void handle(Object o, Throwable e) {
        crashing.add(o);
        Log.w("CrashShieldHandler", "Disabled after a throw: " + o, e);
    }
}
