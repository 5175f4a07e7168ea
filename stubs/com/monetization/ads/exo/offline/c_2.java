// Stands in for the ads SDK's offline download manager (exo c_2); it keeps the last download state change (last).
package com.monetization.ads.exo.offline;

import com.yandex.mobile.ads.impl.y41;

public class c_2 {
    public Object[] last;

    public static void b(c_2 owner, y41 download, int reason) {
        owner.last = new Object[]{download, reason};
    }
}
