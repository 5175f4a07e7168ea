/*
 * Stores the hide-colored switch state under "p_hide_colored_open". It then posts update codes 1
 * and 2 to UpdateManager, in that order, so screens listening for those codes can react to the
 * change.
 */
package app.screen;

import android.widget.CompoundButton;

import utils.PrivacyLogger;
import app.util.UpdateManager;

public final class HideColoredCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;

    public HideColoredCheckListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PrivacyLogger.putBoolean(fragment.getActivity(), "p_hide_colored_open", isChecked);
        UpdateManager.getInstance().notifyUpdate(1);
        UpdateManager.getInstance().notifyUpdate(2);
    }
}
