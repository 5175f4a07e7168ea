// Stands in for the ironSource SDK's internal interceptor (a0_2).
package com.ironsource;

public interface a0_2 {
    x_2 a(y_2 chain);
}
