// Stands in for Firebase's FcmBroadcastProcessor: hands a messaging event to the app's messaging
// service.
package broadcast;

import android.content.Context;
import android.content.Intent;

public final class BroadcastProcessor {
    private final Context context;

    public BroadcastProcessor(Context context) {
        this.context = context;
    }

    public void process(Intent intent) {
        context.startService(new Intent("com.google.firebase.MESSAGING_EVENT")
                .setPackage(context.getPackageName()).putExtra("wrapped_intent", intent));
    }
}
