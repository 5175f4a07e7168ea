/*
 * Saves the auto-switch switch state under the "p_auto_switch_color" preference each time the user
 * toggles it, using the settings fragment's activity as context.
 */
package app.screen;

import android.widget.CompoundButton;

import utils.PrivacyLogger;

public final class AutoSwitchCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsFragment fragment;

    public AutoSwitchCheckListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PrivacyLogger.putBoolean(this.fragment.getActivity(), "p_auto_switch_color", isChecked);
    }
}
