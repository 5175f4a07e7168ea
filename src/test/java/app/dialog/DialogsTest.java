package app.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.coloring.tm.monetize.AdSdk;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.n_2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ads.AdEventListener;
import ads.AdHolder;
import ads.AdLoader2;
import kotlinx.coroutines.g0_2;
import session.Session;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final List<String> heard = new ArrayList<>();
    final Session session = new Session() {
        @Override public void onConfirmed() { heard.add("ok"); }
        @Override public void onCancel() { heard.add("cancel"); }
    };
    final AdEventListener rewarded = new AdEventListener() {
        @Override public void onResult(int result, String m) { heard.add("reward" + result); }
    };

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @After
    public void reset() {
        Arrays.fill(AdSdk.ready, null);
        AdSdk.failLoads = false;
    }

    /** Presses the button, then the dialog closes after its session heard the answer. */
    void press(Dialog dialog, int buttonId, String answer) {
        dialog.findViewById(buttonId).performClick();
        assertEquals(answer, heard.get(heard.size() - 1));
        idle(100);
        assertFalse(dialog.isShowing());
    }

    MessageDialog message() {
        MessageDialog dialog = new MessageDialog(activity, "Delete it?");
        dialog.session = session;
        dialog.show();
        return dialog;
    }

    @Test
    public void dialogsConfirmAndCancel() {
        MessageDialog first = message();
        assertEquals("Delete it?", ((TextView) first.findViewById(2131362095)).getText().toString());
        press(first, 2131362096, "ok");
        press(message(), 2131362094, "cancel");
        for (String answer : new String[]{"ok", "cancel"}) {
            ChoiceDialog choice = new ChoiceDialog(activity);
            choice.session = session;
            choice.show();
            press(choice, answer.equals("ok") ? 2131362156 : 2131362155, answer);
        }
        PercentDialog percent = new PercentDialog(activity, 40);
        percent.session = session;
        percent.cancelListener = () -> heard.add("leave");
        percent.show();
        assertTrue(((TextView) percent.findViewById(2131362157)).getText().toString().contains("60%"));
        press(percent, 2131362155, "leave");
        percent = new PercentDialog(activity, 100);
        percent.session = session;
        percent.show();
        press(percent, 2131362156, "ok");
    }

    @Test
    public void adPopupCountsDownThenHandsTheRewardOn() {
        AdPopupDialog popup = new AdPopupDialog(activity);
        popup.show();
        popup.ad = new AdHolder(new AdLoader2(activity, 100), "p1", rewarded);
        TextView count = new TextView(activity);
        popup.timer = new AdCountdownTimer(popup, 5000, count, "").start();
        idle(1000);
        assertEquals("4", count.getText().toString());
        assertTrue(popup.isShowing());
        g0_2.F0(0, activity, n_2.f);
        idle(1000);
        assertFalse(popup.isShowing());
        assertEquals(Arrays.asList("reward1"), heard);

        // no ad by the end: a toast, and the popup closes
        AdSdk.failLoads = true;
        Arrays.fill(AdSdk.ready, null);
        AdPopupDialog late = new AdPopupDialog(activity);
        late.show();
        late.ad = new AdHolder(new AdLoader2(activity, 100), "p2", rewarded);
        late.timer = new AdCountdownTimer(late, 2000, count, "").start();
        idle(2500);
        assertFalse(late.isShowing());
        assertEquals("No video available, try again later", ShadowToast.getTextOfLatestToast());
        AdSdk.failLoads = false;

        RewardDialog reward = new RewardDialog(activity, rewarded);
        reward.show();
        idle(10);
        reward.findViewById(com.elrovik.coloringbook.R.id.reward_watch).performClick();
        idle(10); // not ready: a toast, and a load
        assertTrue(reward.isShowing() && g0_2.t0());
        reward.findViewById(com.elrovik.coloringbook.R.id.reward_watch).performClick();
        idle(10);
        assertFalse(reward.isShowing());
        assertEquals(Arrays.asList("reward1", "reward1"), heard);
    }
}
