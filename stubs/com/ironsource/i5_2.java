// Stands in for the ironSource SDK's internal pause handler (i5_2): it answers a new interceptor.
package com.ironsource;

public class i5_2 {
    public static y5_2 b(i5_2 owner, boolean paused) {
        return new y5_2();
    }
}
