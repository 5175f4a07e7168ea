// Stands in for the ironSource SDK's internal interceptor result (x_2).
package com.ironsource;

public class x_2 {
}
