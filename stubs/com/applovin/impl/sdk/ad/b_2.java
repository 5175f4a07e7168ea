// Stands in for the AppLovin SDK's internal ad (sdk.ad.b_2): its mapped events; it keeps the arguments of the last call delegated to it (last).
package com.applovin.impl.sdk.ad;

public class b_2 {
    public Object[] last;

    public static Object z(mapping.Mapper mapper, com.applovin.impl.tl event) {
        return mapper.apply(event);
    }

    public static Object G(b_2 owner, android.view.MotionEvent motionEvent, boolean enabled, com.applovin.impl.tl event) {
        owner.last = new Object[]{motionEvent, enabled, event};
        return event;
    }
}
