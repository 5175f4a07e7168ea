/*
 * On click, sets AppSession.promptShown and then shows a PromptDialog for the fragment's activity.
 * The dialog is given a PromptListener wrapping a DialogCallback, whose onAction does nothing.
 */
package app.screen;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.prompt.PromptDialog;
import app.prompt.PromptListener;
import app.session.AppSession;

public final class ShowDialogClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public ShowDialogClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        FragmentActivity activity = this.fragment.getActivity();
        DialogCallback callback = new DialogCallback();
        AppSession.promptShown = true;
        new PromptDialog(activity, true, new PromptListener(activity, callback)).show();
    }
}
