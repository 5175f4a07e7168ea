/*
 * Drives the app's dialogs under Robolectric and records what their listeners hear in heard.
 * session answers confirm and cancel, and rewarded takes reward results. press() clicks a button,
 * checks and removes the oldest heard entry, then moves the clock before checking that the dialog
 * has closed. Timed behaviour is checked by moving the main looper's clock with idle(ms) and
 * reading view visibility between steps. AdSdk's failLoads flag and ready array are put back after
 * each test.
 */
package app.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.coloring.tm.monetize.AdSdk;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;
import java.time.Duration;
import java.util.*;
import ads.*;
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

    /**
     * Moves the main looper clock forward by ms and runs everything that falls due in that span.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @After
    public void reset() {
        Arrays.fill(AdSdk.ready, null);
        AdSdk.failLoads = false;
    }

    /**
     * Removing the entry consumes it, so each press checks exactly one answer and leaves heard
     * ready for the next. The 100 ms step lets a posted or briefly delayed dismiss land before
     * isShowing is checked.
     */
    void press(Dialog dialog, int buttonId, String answer) {
        dialog.findViewById(buttonId).performClick();
        assertEquals(answer, heard.remove(0));
        idle(100);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dialogsConfirmAndCancel() {
        // The first id of the pair is treated as confirm and the second as cancel. In each pass
        // the message dialog and the choice dialog get the same answer, each through its own
        // button id.
        for (int button : new int[]{2131362096, 2131362094}) {
            MessageDialog message = new MessageDialog(activity, "Delete it?");
            message.session = session;
            message.show();
            assertEquals("Delete it?", ((TextView) message.findViewById(2131362095)).getText().toString());
            String answer = button == 2131362096 ? "ok" : "cancel";
            press(message, button, answer);
            ChoiceDialog choice = new ChoiceDialog(activity);
            choice.session = session;
            choice.show();
            press(choice, answer.equals("ok") ? 2131362156 : 2131362155, answer);
        }
        for (int button : new int[]{2131362156, 2131362155}) {
            // Built with 40, the dialog must show text containing "60%". Its cancel goes to
            // cancelListener rather than to the session, so it is heard as "leave".
            PercentDialog percent = new PercentDialog(activity, 40);
            percent.session = session;
            percent.cancelListener = () -> heard.add("leave");
            percent.show();
            assertTrue(((TextView) percent.findViewById(2131362157)).getText().toString().contains("60%"));
            press(percent, button, button == 2131362156 ? "ok" : "leave");
        }
    }

    @Test
    public void policyAcceptPurchaseCloseAndInfoCardShowOnlyAfterTheirDelay() {
        // All three dialogs are shown at once so that one clock checks every delay. Accept and
        // close are still hidden at 2400 ms and visible by 3100 ms, while the info card stays
        // hidden at 3100 ms and shows by 5100 ms.
        PolicyDialog policy = new PolicyDialog(activity);
        policy.show();
        PurchaseDialog purchase = new PurchaseDialog(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        purchase.show();
        InfoDialog info = new InfoDialog(activity, "more.app", "https://example.org/more", "");
        info.show();
        View accept = policy.findViewById(com.elrovik.coloringbook.R.id.action_button);
        assertNotEquals(View.VISIBLE, info.card.getVisibility());
        idle(2400);
        assertNotEquals(View.VISIBLE, accept.getVisibility());
        assertNotEquals(View.VISIBLE, purchase.closeButton.getVisibility());
        idle(700);
        assertEquals(View.VISIBLE, accept.getVisibility());
        assertEquals(View.VISIBLE, purchase.closeButton.getVisibility());
        assertNotEquals(View.VISIBLE, info.card.getVisibility());
        idle(2000);
        assertEquals(View.VISIBLE, info.card.getVisibility());
        // Clicking the card starts a view of the link given to InfoDialog and closes the dialog.
        info.card.performClick();
        assertEquals("https://example.org/more", shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(info.isShowing());
    }

    @Test
    public void adPopupCountsDownThenHandsTheRewardOn() {
        TextView count = new TextView(activity);
        AdPopupDialog popup = new AdPopupDialog(activity);
        popup.show();
        // The 5000 ms countdown writes the remaining seconds into count, so after one second it
        // reads "4" and the popup is still open.
        popup.ad = new AdHolder(new AdLoader2(activity, 100), "p1", rewarded);
        popup.timer = new AdCountdownTimer(popup, 5000, count, "").start();
        idle(1000);
        assertEquals("4", count.getText().toString());
        assertTrue(popup.isShowing());
        // A rewarded ad loaded during the countdown lets the popup close within the next second
        // and pass result 1 on to rewarded.
        AdManager.loadRewarded(0, activity, AdPlacements.videoReward);
        idle(1000);
        assertFalse(popup.isShowing());
        assertEquals("reward1", heard.remove(0));

        // no ad by the end: a toast, and the popup closes
        AdSdk.failLoads = true;
        // With loads failing and the ready array emptied no ad can appear, so the 2000 ms
        // countdown runs out within 2500 ms.
        Arrays.fill(AdSdk.ready, null);
        popup = new AdPopupDialog(activity);
        popup.show();
        popup.ad = new AdHolder(new AdLoader2(activity, 100), "p2", rewarded);
        popup.timer = new AdCountdownTimer(popup, 2000, count, "").start();
        idle(2500);
        assertFalse(popup.isShowing());
        assertEquals("No video available, try again later", ShadowToast.getTextOfLatestToast());
        AdSdk.failLoads = false;

        // Once an ad is loaded for dialogReward, the watch button closes the dialog and the reward
        // reaches rewarded. heard then holds only this entry, because every earlier one was
        // removed.
        RewardDialog reward = new RewardDialog(activity, rewarded);
        reward.show();
        AdManager.loadRewarded(0, activity, AdPlacements.dialogReward);
        idle(10);
        reward.findViewById(com.elrovik.coloringbook.R.id.reward_watch).performClick();
        idle(10);
        assertFalse(reward.isShowing());
        assertEquals(Arrays.asList("reward1"), heard);
    }
}
