// Stand-in for the Google measurement SDK's helper that tells whether the app may read the
// device's phone state (and so its serial number).
package com.google.android.gms.internal.measurement;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public final class a_2 {
    /** 1 when the phone-state permission is granted, else 0. */
    public static int c(Context context) {
        return context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED ? 1 : 0;
    }
}
