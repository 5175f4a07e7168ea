// Stands in for the ironSource SDK's internal interceptor (mn): it answers a new result.
package com.ironsource;

public class mn {
    public static x_2 i(mn owner, y_2 chain) {
        return new x_2();
    }
}
