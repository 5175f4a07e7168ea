// Stands in for the ironSource SDK's internal interceptor (mn); it keeps the chain it was given (last) and answers a new result.
package com.ironsource;

public class mn {
    public Object[] last;

    public static x_2 i(mn owner, y_2 chain) {
        owner.last = new Object[]{chain};
        return new x_2();
    }
}
