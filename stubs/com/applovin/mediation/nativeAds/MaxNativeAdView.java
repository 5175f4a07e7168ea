// Stands in for AppLovin MAX's native ad view: a click on one of its views goes to the ad.
package com.applovin.mediation.nativeAds;

import android.view.View;

public class MaxNativeAdView {
    public static void b(MaxNativeAd ad, View view) {
        ad.last = new Object[]{view};
    }
}
