// Stands in for the ironSource SDK's internal interceptor (y5_2): it answers a new result.
package com.ironsource;

public class y5_2 {
    public static x_2 i(y5_2 owner, y_2 chain) {
        return new x_2();
    }
}
