// Stands in for Firebase Remote Config's RolloutsStateSubscriptionsHandler: a new subscriber is
// sent the rollouts of the active config (through ads.MultiCallback) on the executor.
package rollouts;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

import ads.MultiCallback;
import configstore.ConfigCache;
import configstore.ConfigContainer;
import remoteconfig.RemoteConfigException;
import rolloutsinterop.RolloutsState;
import rolloutsinterop.RolloutsSubscriber;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RolloutsSubscriptionHandler {
    public final ConfigCache activatedConfigs;
    public final StateFactory stateFactory = new StateFactory();
    public final Executor executor;

    public RolloutsSubscriptionHandler(ConfigCache activatedConfigs, Executor executor) {
        this.activatedConfigs = activatedConfigs;
        this.executor = executor;
    }

    public void register(RolloutsSubscriber subscriber) {
        Task<ConfigContainer> task = activatedConfigs.cachedTask;
        // The subscriber is not kept, so later activations never reach it, and nothing is sent
        // while no config is cached; the Firebase handler keeps subscribers and loads the config
        // from disk.
        if (task != null) task.addOnSuccessListener(executor, new MultiCallback(this, task, subscriber, 0));
    }

    public static final class StateFactory {
        /** One assignment per parameter key a rollout affects, with the parameter's value. */
        public RolloutsState toRolloutsState(ConfigContainer config) throws RemoteConfigException {
            RolloutsState state = new RolloutsState();
            try {
                JSONArray rollouts = config.rolloutMetadata;
                for (int i = 0; i < rollouts.length(); i++) {
                    JSONObject rollout = rollouts.getJSONObject(i);
                    JSONArray keys = rollout.getJSONArray("affectedParameterKeys");
                    for (int k = 0; k < keys.length(); k++) {
                        String key = keys.getString(k);
                        state.assignments.add(new RolloutsState.Assignment(rollout.getString("rolloutId"),
                                rollout.getString("variantId"), key, config.configs.optString(key, ""), config.templateVersion));
                    }
                }
            } catch (JSONException e) {
                throw new RemoteConfigException("Exception parsing rollouts metadata to create RolloutsState.", e);
            }
            return state;
        }
    }
}
