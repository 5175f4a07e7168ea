// Stands in for AndroidX WebKit's JavaScriptReplyProxy.
package webmessage;

public class ReplyChannel {
}
