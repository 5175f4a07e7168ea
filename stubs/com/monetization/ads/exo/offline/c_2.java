// Stands in for the ads SDK's offline download manager (exo c_2): no ad media is downloaded, so
// download state changes are not tracked.
package com.monetization.ads.exo.offline;

import com.yandex.mobile.ads.impl.y41;

public class c_2 {
    public static void b(c_2 owner, y41 download, int reason) {
    }
}
