// Stands in for Google Mobile Ads' AdFormat.
package com.google.android.gms.ads;

public enum AdFormat {
    BANNER, INTERSTITIAL, REWARDED
}
