/*
 * Writes the vibration switch state to the "p_vibrator_open" preference each time the user toggles
 * it, using the settings fragment's activity as context.
 */
package app.screen;

import android.widget.CompoundButton;

import utils.PrivacyLogger;

public final class VibratorCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;

    public VibratorCheckListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PrivacyLogger.putBoolean(fragment.getActivity(), "p_vibrator_open", isChecked);
    }
}
