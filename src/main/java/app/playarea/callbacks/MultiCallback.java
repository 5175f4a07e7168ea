/*
 * Implements many unrelated callback interfaces in one class, with each instance holding an owner
 * object and a type code. Every interface method casts owner to the class its branch expects and
 * forwards the call, so the owner given to the constructor must match both the type and the method
 * that will be invoked, or a ClassCastException follows. Only a(y_2), apply, onAction and
 * onSuccess read type; the other methods always take the same path. The largest branch, in apply,
 * performs a complete gzip JSON POST for an HttpBackend and turns the HTTP outcome into a
 * Response.
 */
package app.playarea.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebViewCompat;

import ads.AdManager;
import ads.AdPlacements;
import analyticsproxy.DeferredAnalytics;

import app.dialog.DismissPercentTask;
import app.dialog.PercentDialog;
import app.dialog.RewardCallback;
import app.dialog.RewardDialog;

import widget.ClickBinder;

import breadcrumbs.CrumbHandler;
import breadcrumbs.CrumbSource;
import breadcrumbs.NoOpCrumbSource;

import com.elrovik.coloringbook.Completed;
import com.applovin.impl.tl;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.ironsource.a0_2;
import com.ironsource.a6_2;
import com.ironsource.bk;
import com.ironsource.i5_2;
import com.ironsource.mn;
import com.ironsource.x_2;
import com.ironsource.y5_2;
import com.ironsource.y_2;
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface;
import com.vungle.ads.m1_2;
import com.yandex.div.core.expression.ExpressionsRuntimeProvider;
import com.yandex.div.core.expression.variables.VariableController;
import com.yandex.div.evaluable.VariableProvider;
import com.yandex.mobile.ads.impl.y41;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import listeners.CancelListener;

import mapping.Mapper;

import messaginglog.MessageAnalytics;

import remoteconfig.RolloutsRegistry;

import rollouts.RolloutsListener;

import transport.HttpBackend;

import transportlog.TransportLog;

import transportmodel.ServerReply;

public final class MultiCallback implements ClickBinder.Callback, Mapper, CrumbSource, Deferred.DeferredHandler, Continuation, OnSuccessListener, a0_2, a6_2, y41.b_2, WebViewCompat.WebMessageListener, com.vungle.ads.internal.i_2.b_2, VariableProvider, okhttp3.o_2.b_2 {
    // Selects which of the callback bodies below runs for this instance.
    public final int type;
    /**
     * Target of every forwarded call; its runtime class must match the branch that type and the
     * invoked method select.
     */
    public final Object owner;

    public MultiCallback(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public x_2 a(y_2 chain) {
        switch (type) {
            case 13:
                return bk.i((bk) owner, chain);
            case 15:
                return mn.i((mn) owner, chain);
            default:
                return y5_2.i((y5_2) owner, chain);
        }
    }

    @Override
    public Object apply(Object o) {
        try {
            switch (type) {
                case 4:
                    return com.applovin.impl.sdk.ad.b_2.z((Mapper) owner, (tl) o);
                default: {
                    HttpBackend backend = (HttpBackend) owner;
                    HttpBackend.Request request = (HttpBackend.Request) o;
                    URL url = request.url;
                    String requestTag = TransportLog.tag("CctTransportBackend");
                    if (Log.isLoggable(requestTag, Log.INFO)) {
                        Log.i(requestTag, String.format("Making request to: %s", url));
                    }
                    HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
                    // The connect timeout is fixed at 30,000 ms, while the read timeout comes from
                    // the backend.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(backend.readTimeout);
                    connection.setDoOutput(true);
                    // Redirects are not followed automatically; a 301, 302 or 307 is instead
                    // returned below with its Location URL.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    // Produces the header value "datatransport/3.3.0 android/".
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.3.0"));
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.apiKey;
                    // The key header is sent only when the request carries one.
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // Resources close in reverse order, so the GZIP stream closes first and writes
                    // its trailer before the underlying output stream closes.
                    try (OutputStream outputStream = connection.getOutputStream();
                         OutputStream stream = new GZIPOutputStream(outputStream)) {
                        backend.encoder.encode(new BufferedWriter(new OutputStreamWriter(stream)), request.body);
                    } catch (ConnectException | UnknownHostException e) {
                        TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new HttpBackend.Response(HttpURLConnection.HTTP_INTERNAL_ERROR, null, 0L);
                    } catch (EncodingException | IOException e) {
                        TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new HttpBackend.Response(HttpURLConnection.HTTP_BAD_REQUEST, null, 0L);
                    }
                    // Reached only after the whole body was written; failures from here on go to
                    // the outer catch.
                    int responseCode = connection.getResponseCode();
                    String statusTag = TransportLog.tag("CctTransportBackend");
                    if (Log.isLoggable(statusTag, Log.INFO)) {
                        Log.i(statusTag, String.format("Status Code: %d", responseCode));
                    }
                    TransportLog.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
                    TransportLog.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
                    // Example: a 307 with a Location header yields Response(307, that URL, 0).
                    if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP || responseCode == HttpURLConnection.HTTP_MOVED_PERM || responseCode == 307) {
                        String location = connection.getHeaderField("Location");
                        return new HttpBackend.Response(responseCode, new URL(location), 0L);
                    }
                    // Any other status, for example 500 or 204, returns without reading the body.
                    if (responseCode != HttpURLConnection.HTTP_OK) {
                        return new HttpBackend.Response(responseCode, null, 0L);
                    }
                    // The body is unzipped only when the Content-Encoding header is exactly
                    // "gzip"; otherwise it is read as sent.
                    try (InputStream inputStream = connection.getInputStream();
                         InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                                 ? new GZIPInputStream(inputStream) : inputStream) {
                        // Only this 200 path reads the wait time from the server reply; every
                        // other path returns 0.
                        long waitMillis = ServerReply.parse(new BufferedReader(new InputStreamReader(stream))).waitMillis;
                        return new HttpBackend.Response(responseCode, null, waitMillis);
                    }
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions, such as an IOException from openConnection or getResponseCode,
            // leave apply unwrapped through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void handle(Provider provider) {
        RolloutsListener listener = (RolloutsListener) owner;
        ((RolloutsRegistry) provider.get()).subscribe(listener);
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null);
        }
    }

    @Override
    public void onAction() {
        switch (type) {
            case 0: {
                Completed completed = (Completed) owner;
                // Sets RESULT_OK with an empty Intent, then posts message 1005 to the screen's
                // handler 100 ms later.
                completed.setResult(Activity.RESULT_OK, new Intent());
                completed.handler.sendEmptyMessageDelayed(1005, 100L);
                break;
            }
            case 2: {
                PercentDialog percentDialog = (PercentDialog) owner;
                // The dismissal is posted 100 ms ahead on the calling thread's Looper, so onCancel
                // below runs before the dialog is dismissed.
                new Handler().postDelayed(new DismissPercentTask(percentDialog), 100L);
                CancelListener cancelListener = percentDialog.cancelListener;
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                break;
            }
            default: {
                RewardDialog rewardDialog = (RewardDialog) owner;
                boolean ready;
                try {
                    ready = AdManager.isRewardedReady();
                } catch (Exception e) {
                    // If the readiness check throws, the dialog does nothing at all.
                    return;
                }
                Activity activity = rewardDialog.activity;
                try {
                    // When not ready, a toast is shown and loadRewarded runs with the same ad unit.
                    // When ready, showRewarded runs with a RewardCallback.
                    if (!ready) {
                        // Shows a string resource as a long toast.
                        Toast.makeText(activity, 2131886597, Toast.LENGTH_LONG).show();
                        AdManager.loadRewarded(0, activity, AdPlacements.dialogReward);
                    } else {
                        AdManager.showRewarded(activity, new RewardCallback(rewardDialog), AdPlacements.dialogReward);
                    }
                } catch (Exception e) {
                    // failures while showing the ad are ignored
                }
                break;
            }
        }
    }

    @Override
    public Object get(String name) {
        // Looks up the named variable through the owner VariableController.
        return ExpressionsRuntimeProvider.c((VariableController) owner, name);
    }

    @Override
    public void onImpression(View impressionData) {
        m1_2.a((m1_2) owner, impressionData);
    }

    @Override
    public void onPostMessage(WebView view, WebMessageCompat message, Uri sourceOrigin, boolean isMainFrame, JavaScriptReplyProxy replyProxy) {
        ((WebViewBridgeInterface) owner).onHandleCallback(view, message, sourceOrigin, isMainFrame, replyProxy);
    }

    @Override
    public void onSuccess(Object result) {
        switch (type) {
            case 11: {
                FirebaseMessaging messaging = (FirebaseMessaging) owner;
                CloudMessage message = (CloudMessage) result;
                // A null message skips both the log and the follow-up request.
                if (message != null) {
                    MessageAnalytics.logReceived(message.getIntent());
                    Task proxiedNotificationData = messaging.d.c.getProxiedNotificationData();
                    // A fresh type 11 instance is attached to the proxied data task, so that
                    // task's result comes back through this same branch.
                    proxiedNotificationData.addOnSuccessListener(messaging.g, new MultiCallback(messaging, 11));
                }
                break;
            }
            case 12:
                // result must be a Boolean here.
                RemoteConfigManager.a((RemoteConfigManager) owner, (Boolean) result);
                break;
            default:
                com.vungle.ads.internal.platform.a_2.b((com.vungle.ads.internal.platform.a_2) owner, (AppSetIdInfo) result);
                break;
        }
    }

    @Override
    public Object then(Task task) {
        ((Runnable) owner).run();
        return Tasks.forResult(null);
    }

    @Override
    public y5_2 a(boolean paused) {
        return i5_2.b((i5_2) owner, paused);
    }

    @Override
    public void a(y41 download, int reason) {
        com.monetization.ads.exo.offline.c_2.b((com.monetization.ads.exo.offline.c_2) owner, download, reason);
    }

    @Override
    public void register(CrumbHandler handler) {
        DeferredAnalytics analytics = (DeferredAnalytics) owner;
        // Locking on analytics makes the source check and the pending-list add one step against
        // other code that locks the same object.
        synchronized (analytics) {
            // Handlers registered before a real source exists are kept for later.
            if (analytics.source instanceof NoOpCrumbSource) {
                analytics.pendingHandlers.add(handler);
            }
            // The handler is passed to the current source in both cases, so while the source is a
            // NoOpCrumbSource it is also kept in pendingHandlers.
            analytics.source.register(handler);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original throwable propagates unchanged; the return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
