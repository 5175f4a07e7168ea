/*
 * Full-screen, non-cancelable policy prompt. A link text opens WebPageDialog through
 * PolicyLinkListener, and the accept button closes the prompt through PolicyAcceptListener. The
 * accept button is handed to DelayedShowTask 500 ms after creation, and each show logs a
 * page-enter event.
 */
package app.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import utils.EventLogger;

import com.ironsource.sdk.mediation.R;

public final class PolicyDialog extends BaseDialog {
    public final Activity activity;

    /**
     * Content is set here, so the views exist before onCreate; the window is centred.
     */
    public PolicyDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setContentView(2131558627);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.CENTER;
        getWindow().setAttributes(attributes);
        setCancelable(false);
    }

    @Override // app.dialog.BaseDialog, android.app.Dialog
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The window fills the screen.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        try {
            // Any failure in this block is only printed, so a missing view leaves the later views
            // unwired and the delayed task unposted.
            findViewById(2131362001).setVisibility(View.GONE);
            ((TextView) findViewById(2131362002)).setText(R.string.accept);
            ((TextView) findViewById(2131362454)).setOnClickListener(new PolicyLinkListener(this));
            View acceptButton = findViewById(R.id.action_button);
            acceptButton.setOnClickListener(new PolicyAcceptListener(this));
            // The Handler uses the looper of the thread running onCreate.
            new Handler().postDelayed(new DelayedShowTask(acceptButton), 500L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // android.app.Dialog
    public final void show() {
        super.show();
        // Logged on every show call, not only the first.
        EventLogger.logEvent("policy_page_enter");
    }
}
