// Stands in for Unity SCAR's ScarRewardedAd: loads one rewarded ad for a request.
package adloader;

import android.content.Context;

import com.unity3d.scar.adapter.common.c_2;
import com.unity3d.scar.adapter.common.j_2;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import adrequest.AdLoadListener;
import adrequest.AdRequest2;
import adstore.AdStore;

public class RewardedLoader {
    public RewardedLoader(Context context, AdStore store, AdRequest2 request, c_2<j_2> errorHandler, ScarRewardedAdHandler handler) {
    }

    /** No ad network is reached: the ad counts as loaded. */
    public void load(AdLoadListener listener) {
        if (listener != null) {
            listener.onAdLoaded();
        }
    }
}
