/*
 * Keeps four fixed colour pairs in a shared instance. getSelectedColors builds a new pair from the
 * stored p_first_color and p_second_color values, passing the first pair's colours as the fallback
 * values.
 */
package svg.loader;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

import utils.PrivacyLogger;

/** The gradients offered for shading, and the chosen one (the first until one is chosen). */
public final class ColorRepository {
    public static final ColorRepository instance = new ColorRepository();
    public final List<ColorPair> colorPairs = Arrays.asList(
            new ColorPair("#FFE0B2", "#FF8A65"), new ColorPair("#B3E5FC", "#7986CB"),
            new ColorPair("#C8E6C9", "#4DB6AC"), new ColorPair("#F8BBD0", "#BA68C8"));

    public static ColorRepository getInstance() {
        return instance;
    }

    public ColorPair getSelectedColors(Context context) {
        ColorPair def = colorPairs.get(0);
        // The two colours are read separately, so a stored first colour can pair with the default
        // second.
        return new ColorPair(PrivacyLogger.getString(context, "p_first_color", def.first),
                PrivacyLogger.getString(context, "p_second_color", def.second));
    }
}
