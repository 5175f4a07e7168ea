// Stands in for the ironSource SDK's internal interceptor (y5_2); it keeps the chain it was given (last) and answers a new result.
package com.ironsource;

public class y5_2 {
    public Object[] last;

    public static x_2 i(y5_2 owner, y_2 chain) {
        owner.last = new Object[]{chain};
        return new x_2();
    }
}
