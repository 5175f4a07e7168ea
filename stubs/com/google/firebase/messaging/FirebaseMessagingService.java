// Stands in for Firebase Cloud Messaging's FirebaseMessagingService: a started service that hands
// each messaging event (a new token, deleted messages or a message) to its callback.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onDeletedMessages() {
    }

    public void onNewToken(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent event = intent.getParcelableExtra("wrapped_intent");
        if (event == null) event = intent;
        if ("com.google.firebase.messaging.NEW_TOKEN".equals(event.getAction())) {
            onNewToken(event.getStringExtra("token"));
        } else if ("deleted_messages".equals(event.getStringExtra("message_type"))) {
            onDeletedMessages();
        } else {
            Bundle extras = event.getExtras();
            onMessageReceived(new RemoteMessage(extras != null ? extras : new Bundle()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
