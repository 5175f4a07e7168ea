// Stands in for AppLovin MAX's native ad; it keeps the last view clicked (last).
package com.applovin.mediation.nativeAds;

public class MaxNativeAd {
    public Object[] last;
}
