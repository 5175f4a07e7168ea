// Stands in for the Vungle SDK's platform info (a_2); it keeps the app set id it was given.
package com.vungle.ads.internal.platform;

import com.google.android.gms.appset.AppSetIdInfo;

public class a_2 {
    public AppSetIdInfo appSetIdInfo;

    public static void b(a_2 owner, AppSetIdInfo info) {
        owner.appSetIdInfo = info;
    }
}
