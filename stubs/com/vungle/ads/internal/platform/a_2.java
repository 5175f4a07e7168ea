// Stands in for the Vungle SDK's platform info (a_2): no ad network is reached, so the app set id
// it is given is not used.
package com.vungle.ads.internal.platform;

import com.google.android.gms.appset.AppSetIdInfo;

public class a_2 {
    public static void b(a_2 owner, AppSetIdInfo info) {
    }
}
