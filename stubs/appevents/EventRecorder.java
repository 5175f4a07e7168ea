// Stands in for Facebook's app events logger: no server is reached; each event's count is kept
// in the "appevents" preferences under its name.
package appevents;

import android.content.Context;
import android.content.SharedPreferences;

public final class EventRecorder {
    private final SharedPreferences prefs;

    public EventRecorder(Context context, String applicationId) {
        prefs = context.getSharedPreferences("appevents", Context.MODE_PRIVATE);
    }

    public synchronized void logEvent(String category, String name) {
        prefs.edit().putInt(name, prefs.getInt(name, 0) + 1).apply();
    }
}
