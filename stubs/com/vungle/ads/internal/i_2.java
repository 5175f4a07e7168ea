// Stands in for the Vungle SDK's impression tracker (i_2) and its listener b_2.
package com.vungle.ads.internal;

import android.view.View;

public class i_2 {
    public interface b_2 {
        void onImpression(View view);
    }
}
