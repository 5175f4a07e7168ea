// Stand-in for the start-up initializer library: keeps the application context it is started with.
package startup;

import android.content.Context;

public final class StartupInitializer {
    public static final StartupInitializer INSTANCE = new StartupInitializer();

    public interface Callback {
    }

    public Context context;
    public Callback callback;

    public synchronized void init(Context context, Callback callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
    }
}
