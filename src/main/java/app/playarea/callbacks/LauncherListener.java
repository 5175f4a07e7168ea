/*
 * Ad listener that sets the launcher's adReady flag to true when an ad loads, ignoring the zone
 * id; nothing here resets the flag.
 */
package app.playarea.callbacks;

import ads.AdEventListener;

import com.elrovik.coloringbook.Launcher;

public final class LauncherListener extends AdEventListener {

    public final Launcher launcher;

    public LauncherListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onAdLoaded(String zoneID) {
        launcher.adReady = true;
    }
}
