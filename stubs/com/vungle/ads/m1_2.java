// Stands in for the Vungle SDK's ad (m1_2); it keeps the view of its last impression (last).
package com.vungle.ads;

import android.view.View;

public class m1_2 {
    public Object[] last;

    public static void a(m1_2 owner, View view) {
        owner.last = new Object[]{view};
    }
}
