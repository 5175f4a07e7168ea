/*
 * Routes a view click to an owner object, with type choosing the cast and the action. Type 0 saves
 * the artwork of a Completed screen, type 1 resets a rating flag and opens a RateDialog from a
 * SettingsFragment, and type 2 dismisses a MessageDialog. Types 3, 4 and every other value forward
 * the view to static helpers.
 */
package app.playarea.callbacks;

import android.view.View;

import androidx.fragment.app.Fragment;

import dialogs.RateDialog;
import app.dialog.MessageDialog;
import app.screen.SettingsFragment;

import com.elrovik.coloringbook.Completed;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.vungle.ads.l0_2;

import util.PermissionUtil;
import utils.PrivacyLogger;

public final class OptionClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;

    public OptionClickListener(Object owner, int type){
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: {
                Completed completed = (Completed) owner;
                // Same as ClickListener type 0, but it uses check code 1 and saveArt(true).
                if (PermissionUtil.check(completed, 1)) {
                    completed.saveArt(true);
                }
                break;
            }
            case 1: {
                Fragment fragment = (SettingsFragment) owner;
                androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                // Stores false under "p_is_rated_us" before the dialog shows, so the flag is false
                // whenever the dialog opens from here.
                PrivacyLogger.putBoolean(activity, "p_is_rated_us", false);
                new RateDialog(activity).show();
                break;
            }
            case 2:
                ((MessageDialog) owner).dismiss();
                break;
            case 3:
                com.applovin.impl.mediation.debugger.ui.testmode.a_2.a((com.applovin.impl.mediation.debugger.ui.testmode.a_2) owner, v);
                break;
            case 4:
                MaxNativeAdView.b((MaxNativeAd) owner, v);
                break;
            // Any type other than 0 to 4 lands here and needs an l0_2 owner.
            default:
                l0_2.e((l0_2) owner, v);
                break;
        }
    }
}
