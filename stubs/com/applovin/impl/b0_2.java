// Stands in for the AppLovin SDK's internal ad loader (b0_2); it keeps the arguments of the last call delegated to it (last).
package com.applovin.impl;

public class b0_2 {
    public Object[] last;

    public static void c(b0_2 owner, com.applovin.impl.sdk.j_2 sdk, z_2 request, lb_2 result, dc_2 error) {
        owner.last = new Object[]{sdk, request, result, error};
    }
}
