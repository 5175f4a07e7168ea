/*
 * Runnable that initializes the app registry with the Launcher's application context, gets the
 * FirebaseMessaging instance for the default app, and chains an IndexedClickListener request onto
 * the instance's task. When that chained task completes successfully, it saves an
 * "sp:firebase:sub" value through PrivacyLogger and logs a success event. A failed task leaves
 * nothing saved. Exceptions thrown during this setup are printed, not rethrown.
 */
package app.playarea.callbacks;

import com.elrovik.coloringbook.Launcher;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

public final class FirebaseSubscribeTask implements Runnable {
    public final Launcher launcher;

    public FirebaseSubscribeTask(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        try {
            platform.AppRegistry.initialize(launcher.getApplicationContext());
            FirebaseMessaging messaging;
            synchronized (FirebaseMessaging.class) {
                messaging = FirebaseMessaging.getInstance(platform.AppRegistry.getDefault());
            }

            listeners.IndexedClickListener request = new listeners.IndexedClickListener("base", 17);
            Task<Void> task = messaging.i.onSuccessTask(request);

            task.addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public final void onComplete(Task<Void> task) {
                    // Only a successful completion records the value, so a failed attempt can be
                    // told apart by its absence.
                    if (task.isSuccessful()) {
                        utils.PrivacyLogger.saveValue(launcher, "sp:firebase:sub", "s");
                        utils.EventLogger.logEvent("firebase_subscribe_success");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
