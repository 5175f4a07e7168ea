// Stands in for the Vungle SDK's executors (e_2); c() counts its runs.
package com.vungle.ads.internal.executor;

public final class e_2 {
    public static int runs;

    public static synchronized void c() {
        runs++;
    }
}
