// Stands in for the AppLovin SDK's internal ad state dispatcher (r0_2): no SDK runs, so no state
// is handed on.
package com.applovin.impl;

public final class r0_2 {
    public static void n(s0_2.a_2 listener, f9_2 ad, q5_2 adListener, s0_2 state) {
    }

    public static void q(s0_2.a_2 listener, po ad, to adListener, s0_2 state) {
    }
}
