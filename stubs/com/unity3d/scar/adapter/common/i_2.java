// Stands in for Unity SCAR's ScarAdapterBase: the signals collector, loaded ads by request key,
// the error handler, and the three load calls.
package com.unity3d.scar.adapter.common;

import android.content.Context;
import android.widget.RelativeLayout;

import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import admediation.AdMediationHandler;
import adrequest.AdRequest2;

public abstract class i_2 {
    public AdMediationHandler a;
    public final Map<String, Object> b = new ConcurrentHashMap<>();
    public final c_2<j_2> d;

    public i_2(c_2<j_2> errorHandler) {
        d = errorHandler;
    }

    public abstract void a(Context context, AdRequest2 request, ScarInterstitialAdHandler handler);

    public abstract void b(Context context, RelativeLayout view, AdRequest2 request, int width, int height, ScarBannerAdHandler handler);

    public abstract void c(Context context, AdRequest2 request, ScarRewardedAdHandler handler);
}
