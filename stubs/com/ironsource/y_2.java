// Stands in for the ironSource SDK's internal interceptor chain (y_2).
package com.ironsource;

public class y_2 {
}
