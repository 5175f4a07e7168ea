/*
 * Bundles one owner object, two captured values and a kind code behind many callback interfaces,
 * so a single class can act as a native-ad loaded listener, a load-result listener, a synchronized
 * critical section, Task continuations and a success listener. Each interface method casts owner,
 * first and second to the types that callback needs, so whoever constructs it must pass objects
 * that match the callback that will actually fire. A mismatch fails with a ClassCastException only
 * when the callback runs. Only the one-argument a method reads kind, which it uses to pick one of
 * three forwarding targets.
 */
package ads;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.widget.LinearLayout;

import appcore.AppInstance;

import broadcast.BroadcastProcessor;

import callbacks.PostedTask;

import app.playarea.callbacks.ResultDispatcher;

import com.elrovik.coloringbook.Completed;
import com.applovin.impl.b0_2;
import com.applovin.impl.dc_2;
import com.applovin.impl.ec_2;
import com.applovin.impl.f9_2;
import com.applovin.impl.fi;
import com.applovin.impl.ge_2;
import com.applovin.impl.hc;
import com.applovin.impl.lb_2;
import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.impl.po;
import com.applovin.impl.q5_2;
import com.applovin.impl.r0_2;
import com.applovin.impl.s0_2;
import com.applovin.impl.sdk.j_2;
import com.applovin.impl.to;
import com.applovin.impl.z_2;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import configstore.CacheWriteTask;
import configstore.ConfigCache;
import configstore.ConfigContainer;

import listeners.LoadListener;

import guard.SynchronizationGuard;

import java.util.Queue;

import remoteconfig.ActivationContinuation;
import remoteconfig.RemoteConfig;
import remoteconfig.RemoteConfigException;

import rollouts.RolloutsSubscriptionHandler;

import rolloutsinterop.RolloutsState;
import rolloutsinterop.RolloutsSubscriber;

import runnables.SwitchRunnable;

import scheduling.DefaultScheduler;

import transport.TransportContext;
import transport.TransportEvent;

public final class MultiCallback implements NativeAd.OnNativeAdLoadedListener, LoadListener, ec_2.a_2, fi.a_2, hc.a_2, SynchronizationGuard.CriticalSection, SuccessContinuation, Continuation, OnSuccessListener {

    /**
     * Read only by a(Object): 3 and 4 have their own branches, while 2 and every other value,
     * including the 0 passed by NativeAdLoader, go to the default branch.
     */
    public final int kind;

    /**
     * Captured context whose runtime types depend on which callback method will be invoked; each
     * method casts them without checking.
     */
    public final Object owner, first, second;

    public MultiCallback(Object owner, Object first, Object second, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void a(lb_2 lb, dc_2 dc) {
        // Forwards both arguments, together with the three captured objects, to a static call.
        // kind is not consulted here.
        b0_2.c((b0_2) owner, (j_2) first, (z_2) second, lb, dc);
    }

    @Override
    public final Object execute() {
        DefaultScheduler owner = (DefaultScheduler) this.owner;
        TransportContext first = (TransportContext) this.first;
        TransportEvent second = (TransportEvent) this.second;
        // The event is persisted before scheduling, so it is already stored when the work
        // scheduler is asked to schedule the context with argument 1.
        owner.eventStore.persist(first, second);
        owner.workScheduler.schedule(first, 1);
        // The critical section has no result to hand back.
        return null;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdLoader owner = ((NativeAdLoader) this.owner);
        LinearLayout first = ((LinearLayout) this.first);
        Activity second = ((Activity) this.second);

        Queue<NativeAd> adQueue = owner.adQueue;
        // With no layout to fill, the ad is queued for later use. NativeAdLoader passes a null
        // layout when it reloads after an impression, so those ads always end up here.
        if (first == null) {
            adQueue.add(nativeAd);
            return;
        }

        // Views of a destroyed or finishing activity must not be touched, so the ad is queued in
        // that case too. Only a live activity that has a layout gets the ad shown at once.
        if (second == null || second.isDestroyed() || second.isFinishing()) {
            adQueue.add(nativeAd);
        } else {
            NativeAdLoader.populateNativeAd(first, nativeAd);
        }
    }

    @Override
    public final void onSuccess(Object o) {
        final RolloutsSubscriptionHandler owner = (RolloutsSubscriptionHandler) this.owner;
        final Task task = (Task) this.first;
        final RolloutsSubscriber second = (RolloutsSubscriber) this.second;

        try {
            // The config is read from the captured task, not from the argument o. A null result
            // publishes nothing.
            ConfigContainer fetchedConfigs = (ConfigContainer) task.getResult();
            if (fetchedConfigs != null) {
                RolloutsState rolloutsState = owner.stateFactory.toRolloutsState(fetchedConfigs);
                // The rollouts state is delivered to the subscriber on the handler's executor, not
                // on the calling thread.
                owner.executor.execute(new SwitchRunnable(19, second, rolloutsState));
            }
        } catch (RemoteConfigException e) {
            Log.w("FirebaseRemoteConfig", "Exception publishing RolloutsState to subscriber. Continuing to listen for changes.", e);
        }
    }

    @Override
    public final Object then(Task task) {
        final RemoteConfig owner = (RemoteConfig) this.owner;
        final Task first = (Task) this.first;
        final Task second = (Task) this.second;

        Task second2;
        // Activation proceeds only when the fetch task succeeded with a non-null config. Otherwise
        // the result is an already completed task holding FALSE.
        if (first.isSuccessful() && first.getResult() != null) {
            ConfigContainer newConfig = (ConfigContainer) first.getResult();
            // A failed cached-config task does not block activation. If it succeeded, activation
            // is skipped only when a cached config exists with an equal fetchTime. Example: a null
            // cached config gives isNewer true and activation proceeds, while equal fetch times
            // return FALSE.
            if (second.isSuccessful()) {
                ConfigContainer cachedConfig = (ConfigContainer) second.getResult();
                boolean isNewer = cachedConfig == null || !newConfig.fetchTime.equals( cachedConfig.fetchTime);
                if (!isNewer) {
                    return Tasks.forResult(Boolean.FALSE);
                }
            }
            final ConfigCache persist = owner.activatedConfigs;
            // The new config is written on the cache's executor, and ResultDispatcher with true is
            // chained only if that write succeeds.
            Task ensureTask = Tasks.call(persist.executor, new CacheWriteTask(0, persist, newConfig)).onSuccessTask(persist.executor, new ResultDispatcher(persist, newConfig, true));

            // The returned task's result comes from ActivationContinuation, which runs on the
            // remote config executor after the write chain finishes, whether that chain succeeded
            // or failed.
            second2 = ensureTask.continueWith(owner.executor, new ActivationContinuation(owner));
        } else {
            second2 = Tasks.forResult(Boolean.FALSE);
        }
        return second2;
    }

    @Override
    public final void a(Object o) {
        // o is cast to whatever argument type the chosen branch needs, so the caller's value must
        // match the kind given at construction.
        switch (kind) {
            default:
            case 2:
                r0_2.n((s0_2.a_2) owner, (f9_2) first, (q5_2) second, (s0_2) o);
                break;
            case 4:
                r0_2.q((s0_2.a_2) owner, (po) first, (to) second, (s0_2) o);
                break;
            case 3:
                MediationServiceImpl.h((MediationServiceImpl) owner, (ge_2) first, (com.applovin.impl.mediation.ads.a_2.a_3) second, (String) o);
                break;
        }
    }

    @Override
    public final void onLoadResult(int i) {
        final Completed completed = (Completed) owner;
        final String first = (String) this.first;
        final String second = (String) this.second;

        // -1 reloads the picture only when a paint view exists. -2 does nothing.
        if (i == -1) {
            if (completed.paintView != null) {
                completed.loadPicture();
            }
            return;
        }

        if (i == -2) {
            return;
        }

        // Any other code runs a PostedTask with both captured strings 500 ms later. The
        // no-argument Handler binds to the calling thread's Looper, so this must be called on a
        // thread that has one.
        new Handler().postDelayed(new PostedTask(completed, first, second, 1), 500);
    }

    @Override
    public final Task then(Object o) {
        final FirebaseMessaging owner = (FirebaseMessaging) this.owner;
        final String first = (String) this.first;
        final com.google.firebase.messaging.a_2.a_3 second = (com.google.firebase.messaging.a_2.a_3) this.second;

        // o is the token just obtained. It is stored, possibly broadcast, and then returned.
        final String token = (String) o;
        com.google.firebase.messaging.a_2 store = FirebaseMessaging.c(owner.c);

        AppInstance app = owner.a;
        app.ensureNotDeleted();
        // The default app uses an empty key prefix, and other apps use their persistence key.
        // Example: for the default app with first = "X", the entry is stored under "|T|X|*".
        final String senderId = "[DEFAULT]".equals(app.name) ? "" : app.getPersistenceKey();
        String appVersion = owner.j.a();
        // Encoding and the commit both happen while holding the store's lock, and commit writes
        // synchronously. A null encoding leaves the stored entry unchanged.
        synchronized (store) {
            String encoded = com.google.firebase.messaging.a_2.a_3.a(token, System.currentTimeMillis(), appVersion);
            if (encoded != null) {
                SharedPreferences sharedPreferences2 = store.a;
                SharedPreferences.Editor edit = sharedPreferences2.edit();
                edit.putString(senderId + "|T|" + first + "|*", encoded);
                edit.commit();
            }
        }
        // The new-token broadcast fires only when there was no earlier token entry or the token
        // changed, and only for the default app.
        if (second == null || !token.equals(second.a)) {
            AppInstance currentApp = owner.a;
            currentApp.ensureNotDeleted();
            if ("[DEFAULT]".equals(currentApp.name)) {
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    currentApp.ensureNotDeleted();
                    Log.d("FirebaseMessaging", "Invoking onNewToken for app: " + currentApp.name);
                }
                Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
                intent.putExtra("token", token);
                new BroadcastProcessor(owner.c).process(intent);
            }
        }
        // Resolves with the token whether or not it was stored or broadcast.
        return Tasks.forResult(token);
    }
}
