// Stands in for the ironSource SDK's internal pause handler (i5_2); it keeps the flag it was given (last) and answers a new interceptor.
package com.ironsource;

public class i5_2 {
    public Object[] last;

    public static y5_2 b(i5_2 owner, boolean paused) {
        owner.last = new Object[]{paused};
        return new y5_2();
    }
}
