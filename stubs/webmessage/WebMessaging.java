// Stands in for AndroidX WebKit's WebViewCompat web message listener.
package webmessage;

import android.net.Uri;
import android.webkit.WebView;

public final class WebMessaging {
    public interface Listener {
        void onPostMessage(WebView view, MessagePayload message, Uri sourceOrigin, boolean isMainFrame, ReplyChannel replyProxy);
    }
}
