// Stands in for Unity SCAR's ScarInterstitialAd: loads one interstitial ad for a request.
package adloader;

import android.content.Context;

import com.unity3d.scar.adapter.common.c_2;
import com.unity3d.scar.adapter.common.j_2;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import adrequest.AdLoadListener;
import adrequest.AdRequest2;
import adstore.AdStore;

public class InterstitialLoader {
    public InterstitialLoader(Context context, AdStore store, AdRequest2 request, c_2<j_2> errorHandler, ScarInterstitialAdHandler handler) {
    }

    /** No ad network is reached: the ad counts as loaded. */
    public void load(AdLoadListener listener) {
        if (listener != null) {
            listener.onAdLoaded();
        }
    }
}
