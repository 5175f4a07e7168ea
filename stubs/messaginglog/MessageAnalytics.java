// Stands in for Firebase's MessagingAnalytics: logs a received message.
package messaginglog;

import android.content.Intent;
import android.util.Log;

public final class MessageAnalytics {
    public static void logReceived(Intent intent) {
        Log.d("FirebaseMessaging", "Received message: " + intent.getExtras());
    }
}
