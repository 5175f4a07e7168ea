// Stands in for the Vungle SDK's ad (m1_2): no ad network is reached, so impressions are not
// reported.
package com.vungle.ads;

import android.view.View;

public class m1_2 {
    public static void a(m1_2 owner, View view) {
    }
}
