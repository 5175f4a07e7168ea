/*
 * Runnable whose kind picks the work. Kind 0 walks the RequestRegistry map in insertion order and,
 * for each entry, reflectively calls the RequestClient method named there, passing the entry's
 * callback. Any other kind calls e_2.c() instead.
 */
package app.playarea.callbacks;

import com.elrovik.coloringbook.http.RequestClient;
import com.elrovik.coloringbook.http.RequestEntry;
import com.elrovik.coloringbook.http.RequestRegistry;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Set;

public final class RequestReplayTask implements Runnable {
    public final int kind;


    public RequestReplayTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                LinkedHashMap map = RequestRegistry.getInstance().map;
                RequestEntry entry;
                try {
                    Set<String> keys = map.keySet();
                    // One failure, such as a method name that getMethod cannot find, ends the
                    // whole loop, and the remaining entries are not called.
                    for (String key : keys) {
                        entry = (RequestEntry) map.get(key);
                        // Invoke the static RequestClient method named by the entry
                        Method method = RequestClient.class.getMethod(entry.methodName, RequestClient.RequestCallback.class);
                        // For a static method, reflection ignores the receiver, so passing the
                        // class object here works.
                        method.invoke(RequestClient.class, entry.callback);
                    }
                    // Returning here keeps kind 0 from reaching the call at the end.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
        com.vungle.ads.internal.executor.e_2.c();
    }
}
