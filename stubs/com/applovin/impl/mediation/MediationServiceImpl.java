// Stands in for the AppLovin SDK's internal mediation service; it keeps the arguments of the last call delegated to it (last).
package com.applovin.impl.mediation;

public class MediationServiceImpl {
    public Object[] last;

    public static void h(MediationServiceImpl owner, com.applovin.impl.ge_2 ad, com.applovin.impl.mediation.ads.a_2.a_3 listener, String message) {
        owner.last = new Object[]{ad, listener, message};
    }
}
