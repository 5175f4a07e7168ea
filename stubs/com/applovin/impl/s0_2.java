// Stands in for the AppLovin SDK's internal ad state (s0_2) and its listener a_2.
package com.applovin.impl;

public class s0_2 {
    public static class a_2 {
    }
}
