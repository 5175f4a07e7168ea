// Stands in for the AppLovin SDK's internal callback holder (hc).
package com.applovin.impl;

public class hc {
    public interface a_2 {
        void a(Object result);
    }
}
