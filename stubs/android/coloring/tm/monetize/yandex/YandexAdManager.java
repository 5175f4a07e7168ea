// Stands in for the monetize SDK's Yandex ad manager: a preload is answered on the main looper
// by adding the ad unit to the loaded ads.
package android.coloring.tm.monetize.yandex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class YandexAdManager {
    public static final List<String> loadedAds = new CopyOnWriteArrayList<>();

    public static void preload(Context context, final String adUnitId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadedAds.add(adUnitId);
            }
        });
    }
}
