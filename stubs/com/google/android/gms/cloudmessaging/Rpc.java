// Stands in for Play services' cloud messaging Rpc: without Play services no notification is ever
// shown on the app's behalf, so the proxied notification data is always null.
package com.google.android.gms.cloudmessaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class Rpc {
    public Task<CloudMessage> getProxiedNotificationData() {
        return Tasks.forResult(null);
    }
}
