// Stands in for the AppLovin SDK's internal test-mode screen (testmode.a_2): its button clicks; it keeps the arguments of the last call delegated to it (last).
package com.applovin.impl.mediation.debugger.ui.testmode;

public class a_2 {
    public Object[] last;

    public static void a(a_2 owner, android.view.View view) {
        owner.last = new Object[]{"a", view};
    }

    public static void c(a_2 owner, android.view.View view) {
        owner.last = new Object[]{"c", view};
    }
}
