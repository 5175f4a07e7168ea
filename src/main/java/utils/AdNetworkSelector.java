package utils;

import android.content.Context;

import java.util.Arrays;

/**
 * Chooses the ad network: Yandex ads serve the devices set to the regions it covers.
 */
public final class AdNetworkSelector {

    public static boolean shouldUseYandex(Context context) {
        String country = androidx.core.os.ConfigurationCompat.getLocales(context.getResources().getConfiguration()).get(0).getCountry();
        return Arrays.asList("RU", "BY", "KZ").contains(country.toUpperCase());
    }
}
