/*
 * Click handler that opens a new cancelable WebPageDialog on each click, leaving the policy dialog
 * open beneath it.
 */
package app.dialog;

import android.view.View;

public final class PolicyLinkListener implements View.OnClickListener {
    public final PolicyDialog policyDialog;

    public PolicyLinkListener(PolicyDialog policyDialog) {
        this.policyDialog = policyDialog;
    }

    @Override
    public final void onClick(View view) {
        WebPageDialog webPageDialog = new WebPageDialog(this.policyDialog.activity);
        webPageDialog.setCancelable(true);
        webPageDialog.show();
    }
}
