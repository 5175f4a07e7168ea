// Stands in for the AppLovin SDK's internal ad loader (b0_2): no ad network is reached, so the
// calls delegated to it do nothing.
package com.applovin.impl;

public class b0_2 {
    public static void c(b0_2 owner, com.applovin.impl.sdk.j_2 sdk, z_2 request, lb_2 result, dc_2 error) {
    }
}
