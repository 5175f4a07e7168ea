/*
 * On click, creates and shows a new PurchaseDialog on the settings fragment's activity, a fresh
 * dialog for every click.
 */
package app.screen;

import android.view.View;

import app.dialog.PurchaseDialog;

public final class ShowInfoClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public ShowInfoClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        new PurchaseDialog(this.fragment.getActivity()).show();
    }
}
