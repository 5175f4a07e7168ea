/*
 * Logs a click event with the host theme's id, then opens a link for the theme's package name.
 * Clicks are debounced against the static EventLogger.lastClickTime, a timestamp shared outside
 * this listener rather than one kept per listener.
 */
package app.screen;

import android.view.View;

import util.LinkOpener;
import utils.EventLogger;

public final class ThemeMoreClickListener implements View.OnClickListener {
    public final ThemeHost host;

    public ThemeMoreClickListener(ThemeHost host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        // ignore clicks within one second of the previous one
        long currentTimeMillis = System.currentTimeMillis();
        boolean isFastClick;
        // Example: a click 800 ms after the last accepted one is dropped and leaves the timestamp
        // unchanged. A click 1000 ms or more later is accepted and becomes the new reference.
        if (currentTimeMillis - EventLogger.lastClickTime < 1000L) {
            isFastClick = true;
        } else {
            EventLogger.lastClickTime = currentTimeMillis;
            isFastClick = false;
        }
        if (isFastClick) {
            return;
        }
        EventLogger.logEventWithId("theme_more_click", this.host.theme.getId());
        String packageName = this.host.theme.getPackageName();
        LinkOpener.open(this.host.context, packageName);
    }
}
