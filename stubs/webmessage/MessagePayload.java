// Stands in for AndroidX WebKit's WebMessageCompat: a posted message.
package webmessage;

public class MessagePayload {
}
