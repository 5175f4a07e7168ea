// Stands in for Unity Ads' ScarBannerAdHandler, which reports banner ad events to the Unity SDK.
package com.unity3d.services.ads.gmascar.handlers;

public class ScarBannerAdHandler {
}
