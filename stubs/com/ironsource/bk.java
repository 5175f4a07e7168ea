// Stands in for the ironSource SDK's internal interceptor (bk): it answers a new result.
package com.ironsource;

public class bk {
    public static x_2 i(bk owner, y_2 chain) {
        return new x_2();
    }
}
