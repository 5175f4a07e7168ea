// Stands in for the ironSource SDK's internal interceptor (bk); it keeps the chain it was given (last) and answers a new result.
package com.ironsource;

public class bk {
    public Object[] last;

    public static x_2 i(bk owner, y_2 chain) {
        owner.last = new Object[]{chain};
        return new x_2();
    }
}
