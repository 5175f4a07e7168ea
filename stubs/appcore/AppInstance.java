// Stands in for Firebase's FirebaseApp: a named app over a context.
package appcore;

import android.content.Context;
import android.util.Base64;

import platform.AppRegistry;

public final class AppInstance {
    public final String name;
    public final Context context;

    public AppInstance(String name, Context context) {
        this.name = name;
        this.context = context;
    }

    /** Throws once this app is no longer the registered one under its name. */
    public void ensureNotDeleted() {
        if (AppRegistry.apps.get(name) != this) throw new IllegalStateException("FirebaseApp was deleted");
    }

    public String getPersistenceKey() {
        return Base64.encodeToString(name.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
