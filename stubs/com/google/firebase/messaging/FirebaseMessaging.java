// Stands in for Firebase Cloud Messaging's FirebaseMessaging (fields under the names the app
// reads): a is the app, c its context, d the RPC to Play services, g the init executor, i the
// topic subscriber, j the app metadata, m the token store.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.cloudmessaging.Rpc;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import appcore.AppInstance;

public final class FirebaseMessaging {
    public static a_2 m;
    private static FirebaseMessaging instance;

    public final AppInstance a;
    public final Context c;
    public final GmsRpc d = new GmsRpc();
    public final Executor g = Executors.newSingleThreadExecutor();
    public final Task<TopicsSubscriber> i;
    public final Metadata j;

    FirebaseMessaging(AppInstance app) {
        a = app;
        c = app.context;
        j = new Metadata(c);
        i = Tasks.forResult(new TopicsSubscriber(c));
    }

    public static synchronized FirebaseMessaging getInstance(AppInstance app) {
        if (instance == null || instance.a != app) instance = new FirebaseMessaging(app);
        return instance;
    }

    /** The token store, made on first use. */
    public static synchronized a_2 c(Context context) {
        if (m == null) m = new a_2(context);
        return m;
    }

    public static final class GmsRpc {
        public final Rpc c = new Rpc();
    }

    public static final class Metadata {
        private final Context context;

        Metadata(Context context) {
            this.context = context;
        }

        /** The app's version code. */
        public String a() {
            try {
                return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode());
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
    }
}
