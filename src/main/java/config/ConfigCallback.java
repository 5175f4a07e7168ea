/*
 * Handles the catalogue request's reply. On success the body is parsed into an AppConfig, written
 * to the private file config.dat, installed as AppConfig.config, and any pending replay under
 * "config" is dropped before DataResponseEvent 0 is posted. On failure the error is logged and a
 * replay entry naming requestConfig and this callback is stored under "config".
 */
package config;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.elrovik.coloringbook.http.RequestClient;
import com.elrovik.coloringbook.http.RequestEntry;
import com.elrovik.coloringbook.http.RequestRegistry;
import com.elrovik.coloringbook.item.AppConfig;
import com.elrovik.coloringbook.item.DataResponseEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import utils.EventLogger;

/**
 * Takes the server's catalogue: saves it as config.dat, makes it the current one and refreshes the
 * pages. A failed request is registered to be replayed.
 */
public final class ConfigCallback implements RequestClient.RequestCallback {
    public final Context context;

    public ConfigCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(String body) throws Exception {
        // Parsed before anything is written, so a body that is not an AppConfig throws out of
        // onSuccess without touching config.dat or the current config.
        AppConfig config = JSON.parseObject(body, AppConfig.class);
        // MODE_PRIVATE replaces the previous file's contents with the new body.
        try (FileOutputStream out = context.openFileOutput("config.dat", Context.MODE_PRIVATE)) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        AppConfig.config = config;
        RequestRegistry.getInstance().map.remove("config");
        // Posted last, so pages that react to event 0 already see the new config.
        EventBus.getDefault().post(new DataResponseEvent(0));
    }

    @Override
    public void onFailure(Exception e) {
        EventLogger.logEvent("config_request_fail", String.valueOf(e));
        RequestRegistry.getInstance().map.put("config", new RequestEntry("requestConfig", this));
    }
}
