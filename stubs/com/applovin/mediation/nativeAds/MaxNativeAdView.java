// Stands in for AppLovin MAX's native ad view: no ad network is reached, so a click on one of its
// views is not reported.
package com.applovin.mediation.nativeAds;

import android.view.View;

public class MaxNativeAdView {
    public static void b(MaxNativeAd ad, View view) {
    }
}
