/*
 * Click handler for the policy accept button: logs the confirmation, stores 1 under the
 * "sp:privacy:show" key through PrivacyLogger, and closes the dialog.
 */
package app.dialog;

import android.view.View;

import utils.EventLogger;
import utils.PrivacyLogger;

public final class PolicyAcceptListener implements View.OnClickListener {
    public final PolicyDialog policyDialog;

    public PolicyAcceptListener(PolicyDialog policyDialog) {
        this.policyDialog = policyDialog;
    }

    @Override
    public final void onClick(View view) {
        EventLogger.logEvent("policy_page_confirm");
        PrivacyLogger.putInt(this.policyDialog.activity, 1, "sp:privacy:show");
        this.policyDialog.dismiss();
    }
}
