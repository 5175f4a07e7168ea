/*
 * Receives Firebase Cloud Messaging pushes and hands each message's data map to
 * AdManager.handlePush. Any exception is printed rather than thrown, so one bad message doesn't
 * crash the service; deleted-message notices are ignored.
 */
package com.elrovik.coloringbook.job;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import ads.AdManager;

public class PaintFirebaseMessagingService extends FirebaseMessagingService
{

    @Override
    public final void onDeletedMessages()
    {
    }

    @Override
    public final void onMessageReceived(final RemoteMessage remoteMessage)
    {
        try {
            AdManager.handlePush(getBaseContext(), remoteMessage.getData());
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
