// Stands in for the AppLovin SDK's internal callback holder (fi).
package com.applovin.impl;

public class fi {
    public interface a_2 {
        void a(Object result);
    }
}
