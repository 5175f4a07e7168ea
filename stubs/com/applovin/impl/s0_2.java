// Stands in for the AppLovin SDK's internal ad state (s0_2); its listener a_2 keeps the arguments of the last call delegated to it (last).
package com.applovin.impl;

public class s0_2 {
    public static class a_2 {
        public Object[] last;
    }
}
