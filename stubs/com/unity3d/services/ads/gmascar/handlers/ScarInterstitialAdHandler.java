// Stands in for Unity Ads' ScarInterstitialAdHandler, which reports interstitial ad events to the Unity SDK.
package com.unity3d.services.ads.gmascar.handlers;

public class ScarInterstitialAdHandler {
}
