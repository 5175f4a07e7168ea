// Stands in for Firebase Performance's RemoteConfigManager: after a successful fetch-and-activate
// it copies the active remote config values.
package com.google.firebase.perf.config;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import configstore.ConfigContainer;
import remoteconfig.RemoteConfig;

public final class RemoteConfigManager {
    public final RemoteConfig remoteConfig;
    public final Map<String, String> values = new HashMap<>();

    public RemoteConfigManager(RemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    public static void a(RemoteConfigManager manager, Boolean activated) {
        Task<ConfigContainer> active = manager.remoteConfig.activatedConfigs.cachedTask;
        // Only the activated values are copied here; FirebaseRemoteConfig.getAll, which the real
        // manager reads, also merges in default values.
        ConfigContainer config = active != null && active.isSuccessful() ? active.getResult() : null;
        if (config == null) return;
        synchronized (manager.values) {
            manager.values.clear();
            for (Iterator<String> keys = config.configs.keys(); keys.hasNext(); ) {
                String key = keys.next();
                manager.values.put(key, config.configs.optString(key));
            }
        }
    }
}
