// Stands in for the AppLovin SDK's internal callback holder (ec_2).
package com.applovin.impl;

public class ec_2 {
    public interface a_2 {
        void a(lb_2 result, dc_2 error);
    }
}
