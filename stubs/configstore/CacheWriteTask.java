// Stands in for Firebase Remote Config's cache write (kind 0): stores the config in the cache's
// file.
package configstore;

import java.util.concurrent.Callable;

public final class CacheWriteTask implements Callable<Void> {
    public final ConfigCache cache;
    public final ConfigContainer container;

    public CacheWriteTask(int kind, ConfigCache cache, ConfigContainer container) {
        this.cache = cache;
        this.container = container;
    }

    @Override
    public Void call() throws Exception {
        cache.write(container);
        return null;
    }
}
