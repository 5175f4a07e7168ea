/*
 * Exercises SDK paths reached through the two MultiCallback classes and a ClickListener. Covered
 * are an HTTP transport backend against a local server, remote-config activation with a rollouts
 * listener, transport event scheduling, token storage in Firebase Messaging, deferred breadcrumb
 * handlers and a test-mode click. The sent buffer records what the server receives, and later the
 * breadcrumbs passed to a handler.
 */
package ads;

import static org.junit.Assert.*;

import android.content.*;
import com.google.android.gms.tasks.*;
import com.google.firebase.messaging.FirebaseMessaging;
import com.sun.net.httpserver.HttpServer;
import org.json.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import java.io.*;
import java.net.*;
import java.util.*;
import java.util.concurrent.Executor;
import java.util.zip.*;
import configstore.*;
import remoteconfig.*;
import rollouts.*;
import scheduling.DefaultScheduler;
import transport.*;

/** The SDK cases of ads.MultiCallback and app.playarea.callbacks.MultiCallback on the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class SdkCasesTest {
    /**
     * JUnit creates a new instance for each test, so this buffer starts empty in every test.
     */
    final StringBuilder sent = new StringBuilder();

    HttpBackend.Response post(String url, String key) throws Exception {
        // The request carries the body map {"a":1} and the given API key, and the kind-0 callback
        // applies the HttpBackend to it.
        HttpBackend.Request request = new HttpBackend.Request(new URL(url), Collections.singletonMap("a", 1), key);
        return (HttpBackend.Response) new app.playarea.callbacks.MultiCallback(new HttpBackend(5000), 0).apply(request);
    }

    @Test
    public void transportBackendPostsGzipJsonAndReadsTheReply() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // Records the unzipped body followed by the X-Goog-Api-Key header. A request without
            // the header appends "null".
            sent.append(new String(new GZIPInputStream(ex.getRequestBody()).readAllBytes())).append(ex.getRequestHeaders().getFirst("X-Goog-Api-Key"));
            String path = ex.getRequestURI().getPath();
            // Only /ok answers 200 with a gzipped body. /moved answers 302 with a Location header,
            // and any other path answers 500. Every path writes the same JSON.
            ex.getResponseHeaders().add(path.equals("/ok") ? "Content-Encoding" : "Location", path.equals("/ok") ? "gzip" : "http://h/next");
            ex.sendResponseHeaders(path.equals("/ok") ? 200 : path.equals("/moved") ? 302 : 500, 0);
            try (OutputStream out = path.equals("/ok") ? new GZIPOutputStream(ex.getResponseBody()) : ex.getResponseBody()) {
                out.write("{\"nextRequestWaitMillis\":42}".getBytes());
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        HttpBackend.Response ok = post(base + "/ok", "k1"), moved = post(base + "/moved", null);
        // The code 200 plus the nextRequestWaitMillis of 42 gives 242, which checks that both the
        // status and the unzipped reply were read.
        assertEquals(200 + 42, ok.code + ok.nextRequestMillis);
        // Two requests have reached the server at this point: /ok with key k1, then /moved with no
        // key header. The /bad request is sent only afterwards.
        assertEquals("{\"a\":1}k1{\"a\":1}null", sent.toString());
        assertEquals(302, moved.code);
        assertEquals("http://h/next", moved.redirectUrl.toString());
        assertEquals(500, post(base + "/bad", "k1").code);
        server.stop(0);
    }

    static ConfigContainer config(long time) throws Exception {
        // org.json accepts these unquoted names. The data holds one rollout, r1 with variant v1,
        // which affects parameter k, and the config sets k to x.
        JSONArray rollouts = new JSONArray("[{rolloutId:r1,variantId:v1,affectedParameterKeys:[k]}]");
        return new ConfigContainer(new JSONObject("{k:x}"), new Date(time), rollouts, 3);
    }

    @Test
    public void remoteConfigRolloutsAndTransportCases() throws Exception {
        // The direct executor runs every task on the calling thread, so caches and tasks are
        // finished before each assertion.
        Executor direct = Runnable::run;
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        ConfigCache active = new ConfigCache(direct, new File(dir, "active"));
        RemoteConfig remote = new RemoteConfig(direct, new ConfigCache(direct, new File(dir, "fetched")), active);
        ConfigContainer old = config(1), newer = config(2);
        // A fetched config with the same time as the active one yields false. One with a later
        // time yields true, becomes the active cached config and is written to the "active" file.
        assertEquals(false, ((Task) new MultiCallback(remote, Tasks.forResult(old), Tasks.forResult(config(1)), 0).then((Task) null)).getResult());
        assertEquals(true, ((Task) new MultiCallback(remote, Tasks.forResult(newer), Tasks.forResult(old), 0).then((Task) null)).getResult());
        assertSame(newer, active.cachedTask.getResult());
        assertTrue(new File(dir, "active").exists());
        // a registered listener hears the rollouts of the active config
        RolloutsListener listener = new RolloutsListener();
        RolloutsRegistry registry = new RolloutsRegistry(new RolloutsSubscriptionHandler(active, direct));
        // The registry delivers the active config's rollout assignment to the listener. The value
        // x for k shows it read the container activated above.
        new app.playarea.callbacks.MultiCallback(listener, 0).handle(() -> registry);
        assertEquals("x", listener.state.assignments.get(0).parameterValue);

        DefaultScheduler scheduler = new DefaultScheduler();
        TransportContext context = new TransportContext("cct");
        TransportEvent event = new TransportEvent("log", new byte[1]);
        // Executing the kind-0 transport callback stores the event under its context and records
        // that context in the work scheduler's due map with 1.
        new MultiCallback(scheduler, context, event, 0).execute();
        assertSame(event, scheduler.eventStore.events.get(context).get(0));
        assertEquals(1, (int) scheduler.workScheduler.due.get(context));
    }

    @Test
    public void tokenStoreBreadcrumbAndClickCases() {
        FirebaseMessaging messaging = FirebaseMessaging.getInstance(platform.AppRegistry.initialize(RuntimeEnvironment.getApplication()));
        // Clearing the started services means the checks below see only the services started by
        // the two calls that follow.
        Shadows.shadowOf((android.app.Application) messaging.c).clearStartedServices();
        new MultiCallback(messaging, "s", null, 0).then((Object) "t1");
        new MultiCallback(messaging, "s", new com.google.firebase.messaging.a_2.a_3("t1", "1", 0), 0).then((Object) "t1");
        // Together the two calls store t1 under the "|T|s|*" key and start exactly one service,
        // whose wrapped intent carries the token. The null check confirms that no second service
        // was started.
        assertTrue(FirebaseMessaging.c(messaging.c).a.getString("|T|s|*", "").contains("\"t1\""));
        Intent announced = Shadows.shadowOf((android.app.Application) messaging.c).getNextStartedService();
        assertEquals("t1", ((Intent) announced.getParcelableExtra("wrapped_intent")).getStringExtra("token"));
        assertNull(Shadows.shadowOf((android.app.Application) messaging.c).getNextStartedService());
        // handlers wait while no breadcrumb source is there, then register with the real one
        analyticsproxy.DeferredAnalytics analytics = new analyticsproxy.DeferredAnalytics();
        // The method reference turns sent into the handler, so each breadcrumb it receives is
        // appended to the buffer.
        breadcrumbs.CrumbHandler handler = sent::append;
        new app.playarea.callbacks.MultiCallback(analytics, 0).register(handler);
        analytics.source = h -> h.handleBreadcrumb("live");
        new app.playarea.callbacks.MultiCallback(analytics, 0).register(handler);
        // The first registration, made with no source, leaves the handler pending. The second one
        // passes it to the source, which calls it with "live" without queueing it again.
        assertEquals(Collections.singletonList(handler), analytics.pendingHandlers);
        assertEquals("live", sent.toString());
        com.applovin.impl.mediation.debugger.ui.testmode.a_2 testMode = new com.applovin.impl.mediation.debugger.ui.testmode.a_2();
        // The kind-2 click listener, given a null view, records "c" as the test mode's last value.
        new app.playarea.callbacks.ClickListener(testMode, 2).onClick(null);
        assertEquals("c", testMode.last[0]);
    }
}
