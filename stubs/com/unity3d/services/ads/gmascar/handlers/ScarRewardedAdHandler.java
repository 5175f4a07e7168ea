// Stands in for Unity Ads' ScarRewardedAdHandler, which reports rewarded ad events to the Unity SDK.
package com.unity3d.services.ads.gmascar.handlers;

public class ScarRewardedAdHandler {
}
