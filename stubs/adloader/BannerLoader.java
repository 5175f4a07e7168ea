// Stands in for Unity SCAR's ScarBannerAd: loads one banner into its view for a request.
package adloader;

import android.content.Context;
import android.widget.RelativeLayout;

import com.unity3d.scar.adapter.common.c_2;
import com.unity3d.scar.adapter.common.j_2;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;

import adrequest.AdLoadListener;
import adrequest.AdRequest2;
import adstore.AdStore;

public class BannerLoader {
    public BannerLoader(Context context, RelativeLayout view, AdStore store, AdRequest2 request, int width, int height, c_2<j_2> errorHandler, ScarBannerAdHandler handler) {
    }

    /** No ad network is reached: the ad counts as loaded. */
    public void load(AdLoadListener listener) {
        if (listener != null) {
            listener.onAdLoaded();
        }
    }
}
