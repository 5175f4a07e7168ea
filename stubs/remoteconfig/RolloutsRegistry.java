// Stands in for Firebase Remote Config's rollouts interop component: subscribers go to the
// subscription handler.
package remoteconfig;

import rollouts.RolloutsSubscriptionHandler;
import rolloutsinterop.RolloutsSubscriber;

public final class RolloutsRegistry {
    public final RolloutsSubscriptionHandler handler;

    public RolloutsRegistry(RolloutsSubscriptionHandler handler) {
        this.handler = handler;
    }

    public void subscribe(RolloutsSubscriber subscriber) {
        handler.register(subscriber);
    }
}
