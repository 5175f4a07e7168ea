package text;

import androidx.core.text.HtmlCompat;
import android.text.Spanned;

/**
 * A push title's HTML as styled text.
 */
public final class HtmlText {
    public static Spanned fromHtml(String html) {
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}
