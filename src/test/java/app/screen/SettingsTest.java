/*
 * Tests SettingsFragment's controls and the ActionClickListener that routes clicks on views from
 * ad and menu libraries. show() adds the fragment to a host and runs the looper so its views are
 * ready, and PurchaseTest reuses it. The first test walks the switches, colour swatches, feedback
 * mail, policy page, rating, prompt, version line and pro badge in one pass, reading stored values
 * back through PrivacyLogger.
 */
package app.screen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.dialog.PurchaseDialog;
import app.prompt.PromptDialog;
import app.util.UpdateManager;

import com.elrovik.coloringbook.R;
import com.elrovik.coloringbook.Views.ShadingEffectView;
import com.vungle.ads.l0_2;
import com.yandex.div.internal.widget.menu.OverflowMenuWrapper;

import dialogs.RateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import svg.loader.ColorRepository;

import utils.EventLogger;
import utils.PrivacyLogger;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * commitNow attaches the fragment synchronously, and the idle afterwards runs anything it
     * posted while building its views.
     */
    public static SettingsFragment show(FragmentActivity a) {
        SettingsFragment f = new SettingsFragment();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return f;
    }

    @Test
    public void settingsKeepChoicesAndOpenTheirPages() {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SettingsFragment f = show(a);
        View v = f.rootView;
        Switch vibrator = v.findViewById(R.id.switch_vibrator);
        Switch hide = v.findViewById(R.id.switch_hide_colored);
        Switch auto = v.findViewById(R.id.switch_auto_switch);
        // The defaults are vibration on, hide colored off and auto switch on. One click each flips
        // them, and the new values are stored at once under their preference keys.
        assertTrue(vibrator.isChecked() && !hide.isChecked() && auto.isChecked());
        vibrator.performClick();
        hide.performClick();
        auto.performClick();
        assertFalse(PrivacyLogger.getBoolean(a, "p_vibrator_open", true));
        assertTrue(PrivacyLogger.getBoolean(a, "p_hide_colored_open", false));
        assertFalse(PrivacyLogger.getBoolean(a, "p_auto_switch_color", true));
        // Changing these settings leaves updates 1 and 2 flagged in UpdateManager for this caller.
        assertTrue(UpdateManager.getInstance().hasUpdate(this, 1) && UpdateManager.getInstance().hasUpdate(this, 2));

        FrameLayout swatches = f.swatchContainer;
        // There is one swatch per colour pair, with the first selected by default. Clicking the
        // third moves the selection and stores that pair as the selected colours.
        assertEquals(ColorRepository.getInstance().colorPairs.size(), swatches.getChildCount());
        assertTrue(((ShadingEffectView) swatches.getChildAt(0)).showSelected);
        swatches.getChildAt(2).performClick();
        assertFalse(((ShadingEffectView) swatches.getChildAt(0)).showSelected);
        assertEquals(ColorRepository.getInstance().colorPairs.get(2).second,
                ColorRepository.getInstance().getSelectedColors(a).second);
        // A second SettingsFragment shown on the same activity marks swatch 2, so the choice
        // outlives the fragment that made it.
        assertTrue(((ShadingEffectView) show(a).swatchContainer.getChildAt(2)).showSelected);

        v.findViewById(R.id.ll_feedback).performClick();
        Intent mail = shadowOf(a).getNextStartedActivity();
        // The id is read after the first feedback click, when it is 16 characters long. The second
        // mail's text must include it after "UserId:".
        String uid = PrivacyLogger.getString(a, "pre_uid", "");
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("Platform:Android"));
        v.findViewById(R.id.ll_feedback).performClick();
        assertEquals(16, uid.length());
        assertTrue(shadowOf(a).getNextStartedActivity().getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("UserId:" + uid));

        v.findViewById(R.id.page_privacy_policy).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(a).getNextStartedActivity().getAction());
        v.findViewById(R.id.page_option).performClick();
        // page_option opens the RateDialog, and its positive button stores p_is_rated_us as true
        // once the looper runs.
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rate instanceof RateDialog);
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PrivacyLogger.getBoolean(a, "p_is_rated_us", false));
        v.findViewById(R.id.btn_prompt).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PromptDialog);
        // The version line is "v" followed by the version name.
        assertEquals("v" + EventLogger.getVersionName(a), ((TextView) v.findViewById(R.id.version_info)).getText().toString());
        f.proBadge.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PurchaseDialog);
    }

    @Test
    public void actionClickListenerHandsSdkViewsTheirClicks() {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View anchor = a.findViewById(android.R.id.content);
        l0_2 ad = new l0_2();
        ad.privacyUrl = "https://privacy.example/ad";
        // The int picks the case. With 2 the click opens the ad's privacyUrl, and with 3 the
        // wrapper's items are placed in its popup menu in order.
        new ActionClickListener(ad, 2).onClick(anchor);
        assertEquals(ad.privacyUrl, shadowOf(a).getNextStartedActivity().getDataString());
        OverflowMenuWrapper menu = new OverflowMenuWrapper();
        menu.items.add("Report");
        new ActionClickListener(menu, 3).onClick(anchor);
        assertEquals("Report", menu.popup.getMenu().getItem(0).getTitle());
    }
}
