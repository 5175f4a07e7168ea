/*
 * Drives the app under Robolectric with native graphics on a 360x640dp xhdpi screen and draws each
 * stage to a PNG. Stub content is served over a local HTTP server, and its base URL goes into the
 * content.server system property before Launcher is built. Each stage advances the paused main
 * looper's clock first, so that delayed posts such as the splash and the policy button's delay
 * have run before the view is drawn.
 */
package com.elrovik.coloringbook;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import server.ContentServer;

/**
 * The start command (not part of the test run): mvn -Dtest=StartApp test. Starts the content
 * server, then GameApp and Launcher past the splash, saving each screen to target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        // The -Dport property picks the port; the default 0 lets the OS choose a free one, which
        // is read back from the bound address.
        HttpServer server = ContentServer.start(Integer.getInteger("port", 0), new File("stubs/server/content"));
        System.setProperty("content.server", "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/");
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        idle(3000);
        shot(launcher.getWindow().getDecorView(), "1-splash");
        idle(10500); // the policy dialog, whose Accept button shows after its delay
        shot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "2-policy");
        ShadowDialog.getLatestDialog().findViewById(R.id.action_button).performClick();
        idle(1000);
        shot(launcher.getWindow().getDecorView(), "3-home");
        launcher.bottomNavigation.getChildAt(1).performClick();
        idle(1000);
        shot(launcher.getWindow().getDecorView(), "4-category");
        launcher.bottomNavigation.getChildAt(2).performClick();
        idle(1000);
        shot(launcher.getWindow().getDecorView(), "5-myart");
        server.stop(0);
    }

    /**
     * idleFor moves the looper's clock forward by ms and runs every task falling due in that span,
     * so delays pass without real waiting.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * The bitmap takes the view's laid-out size, so a view that is not yet laid out has width 0
     * and createBitmap throws; the quality argument is ignored for lossless PNG.
     */
    static void shot(View view, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
