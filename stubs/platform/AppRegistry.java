// Stands in for Firebase's app registry (FirebaseApp.initializeApp / getInstance).
package platform;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import appcore.AppInstance;

public final class AppRegistry {
    public static final Map<String, AppInstance> apps = new ConcurrentHashMap<>();

    /** Makes the default app once. */
    public static synchronized AppInstance initialize(Context context) {
        // Unlike FirebaseApp.initializeApp, this never returns null when the app's resources give
        // no FirebaseOptions.
        AppInstance app = apps.get("[DEFAULT]");
        if (app == null) {
            app = new AppInstance("[DEFAULT]", context.getApplicationContext());
            apps.put(app.name, app);
        }
        return app;
    }

    public static AppInstance getDefault() {
        AppInstance app = apps.get("[DEFAULT]");
        if (app == null) throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
        return app;
    }
}
