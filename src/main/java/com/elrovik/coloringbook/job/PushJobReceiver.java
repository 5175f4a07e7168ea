/*
 * Broadcast receiver whose onReceive does nothing, so any broadcast delivered to it is dropped.
 */
package com.elrovik.coloringbook.job;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushJobReceiver extends BroadcastReceiver
{

    @Override
    public final void onReceive(final Context context, final Intent intent)
    {
    }
}
