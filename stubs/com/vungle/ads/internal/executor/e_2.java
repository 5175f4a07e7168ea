// Stands in for the Vungle SDK's executors (e_2): no SDK work is queued, so c() does nothing.
package com.vungle.ads.internal.executor;

public final class e_2 {
    public static void c() {
    }
}
