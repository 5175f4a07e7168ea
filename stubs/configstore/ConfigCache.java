// Stands in for Firebase Remote Config's ConfigCacheClient: one config kept in memory
// (cachedTask) and in its file, written on the cache's executor. Also config.ConfigCache.
package configstore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.Executor;

public final class ConfigCache {
    /** The caches by file name. */
    public static final HashMap<String, ConfigCache> instances = new HashMap<>();

    public final Executor executor;
    public final File file;
    public Task<ConfigContainer> cachedTask;

    public ConfigCache(Executor executor, File file) {
        this.executor = executor;
        this.file = file;
        instances.put(file.getName(), this);
    }

    public synchronized void write(ConfigContainer container) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(container.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    public synchronized void clear() {
        cachedTask = Tasks.forResult(null);
        file.delete();
    }
}
