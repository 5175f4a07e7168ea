// Stand-in for the Vungle SDK's native ad: the click handlers of the views it registers. d is the
// ad-choices icon (opens the ad's privacy page), e a click on the ad itself
// (not reported: no ad network is reached).
package com.vungle.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class l0_2 {
    public String privacyUrl;

    public static void d(l0_2 ad, View view) {
        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.privacyUrl)));
    }

    public static void e(l0_2 ad, View view) {
    }
}
