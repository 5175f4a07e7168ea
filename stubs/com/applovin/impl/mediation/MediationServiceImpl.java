// Stands in for the AppLovin SDK's internal mediation service: no ad network is reached, so the
// calls delegated to it do nothing.
package com.applovin.impl.mediation;

public class MediationServiceImpl {
    public static void h(MediationServiceImpl owner, com.applovin.impl.ge_2 ad, com.applovin.impl.mediation.ads.a_2.a_3 listener, String message) {
    }
}
