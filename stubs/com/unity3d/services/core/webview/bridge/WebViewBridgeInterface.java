// Stands in for Unity Ads' WebViewBridgeInterface, which receives the web view's posted messages.
package com.unity3d.services.core.webview.bridge;

import android.net.Uri;
import android.webkit.WebView;

import webmessage.MessagePayload;
import webmessage.ReplyChannel;

public interface WebViewBridgeInterface {
    void onHandleCallback(WebView view, MessagePayload message, Uri sourceOrigin, boolean isMainFrame, ReplyChannel replyProxy);
}
