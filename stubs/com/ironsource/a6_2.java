// Stands in for the ironSource SDK's internal pause listener (a6_2).
package com.ironsource;

public interface a6_2 {
    y5_2 a(boolean paused);
}
