// Stands in for FirebaseRemoteConfig: the fetched and activated config caches and the executor
// that finishes activation.
package remoteconfig;

import java.util.concurrent.Executor;

import configstore.ConfigCache;

public final class RemoteConfig {
    public final Executor executor;
    public final ConfigCache fetchedConfigs;
    public final ConfigCache activatedConfigs;

    public RemoteConfig(Executor executor, ConfigCache fetchedConfigs, ConfigCache activatedConfigs) {
        this.executor = executor;
        this.fetchedConfigs = fetchedConfigs;
        this.activatedConfigs = activatedConfigs;
    }
}
