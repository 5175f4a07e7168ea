/*
 * Runs SvgLoadTask on its own thread for an SvgView whose onSvgLoaded counts calls and asserts
 * that it runs on the main looper. For a valid SVG the parsed model is already on the view when
 * the thread ends, while the callback waits for the main looper. A malformed path leaves the
 * previous model and the count unchanged and logs the parse exception under EventLogger.
 */
package svg.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.elrovik.coloringbook.PlayAreaTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;

import painting.PaintModel;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SvgLoadTaskTest {
    int loads;

    /**
     * join waits for parsing to finish; anything the task posts stays queued until the main looper
     * is idled.
     */
    void load(SvgView view, String svg) throws Exception {
        Thread thread = new Thread(new SvgLoadTask(new SvgView.LoadCallback(view), new ByteArrayInputStream(svg.getBytes("UTF-8"))));
        thread.start();
        thread.join();
    }

    @Test
    public void parsesOffTheMainThreadAndPostsOnlyOnSuccess() throws Exception {
        SvgView view = new SvgView(RuntimeEnvironment.getApplication(), null) {
            @Override
            public void onSvgLoaded() {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                loads++;
            }
        };
        load(view, PlayAreaTest.SVG);
        PaintModel model = view.svg;
        // Still 0 because the callback is posted and the paused looper has not run it yet.
        assertEquals(0, loads);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, loads);
        assertEquals(Arrays.asList("#ff0000", "#0000ff"), new ArrayList<>(model.regionsByColor.keySet()));
        // Region 2 of PlayAreaTest.SVG must have its centre at (25, 75).
        PaintModel.Region relative = model.regions.get(2);
        assertEquals(25f, relative.center.x, 0.01f);
        assertEquals(75f, relative.center.y, 0.01f);
        assertEquals("#0000ff", model.regions.get(3).color);

        // X is not an SVG path command, so this parse fails.
        load(view, "<svg viewBox=\"0 0 10 10\"><path d=\"M0 0 X5\" fill=\"#f00\"/></svg>");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, loads);
        assertSame(model, view.svg);
        assertTrue(ShadowLog.getLogsForTag("EventLogger").stream().anyMatch(l -> l.msg.startsWith("unexpected: SVGParseException")));
    }
}
