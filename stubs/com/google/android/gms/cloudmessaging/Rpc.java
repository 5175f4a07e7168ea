// Stands in for Play services' cloud messaging Rpc: messages whose notifications were shown on the
// app's behalf wait in pending and are handed out one per query (null when none is left).
package com.google.android.gms.cloudmessaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class Rpc {
    public final Queue<CloudMessage> pending = new ConcurrentLinkedQueue<>();

    public Task<CloudMessage> getProxiedNotificationData() {
        return Tasks.forResult(pending.poll());
    }
}
