/*
 * Startup task for the launcher: it records a "game_open" event, starts ads, then parses the app
 * configuration JSON into the static AppConfig.config and selects ad placements from it.
 */
package app.playarea.callbacks;

import android.content.Context;

import ads.AdManager;
import ads.AdPlacements;
import appevents.EventRecorder;

import com.alibaba.fastjson.JSON;
import com.elrovik.coloringbook.Launcher;
import com.elrovik.coloringbook.item.AppConfig;

import crashshield.CrashGuard;

import util.FileUtil;

public final class ConfigLoader implements Runnable {

    public final Launcher launcher;

    public ConfigLoader(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        Context applicationContext = launcher.getApplicationContext();
        EventRecorder eventRecorder = new EventRecorder(applicationContext, null);
        // Event logging is skipped when CrashGuard reports the recorder disabled, and any
        // Throwable it raises goes to CrashGuard.handle instead of stopping startup.
        if (!CrashGuard.isDisabled(eventRecorder)) {
            try {
                eventRecorder.logEvent(null, "game_open");
            } catch (Throwable e) {
                CrashGuard.handle(eventRecorder, e);
            }
        }
        AdManager.startAds(launcher);
        Context context = launcher.getApplicationContext();
        try{
            String json = FileUtil.readFile(context, "config.dat");
            // A missing or empty saved config.dat falls back to the bundled asset.
            if(json == null || "".equals(json)) json = FileUtil.readAsset(context, "bin/data/config.json");
            AppConfig config = JSON.parseObject(json, AppConfig.class);
            AppConfig.getIns();
            AppConfig.config = config;
            AdPlacements.select();
        }catch (Exception e) {
            // A read or parse failure skips both the assignment to AppConfig.config and
            // AdPlacements.select.
            e.printStackTrace();
        }
    }
}
