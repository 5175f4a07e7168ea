/*
 * Shows the play-area dialog with the reward text and a claim button. Claiming closes the dialog,
 * logs which event applies and then runs listener; fromProgress chooses between
 * "progress_reward_claim" and "reward_claim".
 */
package dialog;

import android.os.Bundle;
import android.widget.TextView;

import com.elrovik.coloringbook.R;

import actions.ActionHandler;
import app.dialog.BaseDialog;
import com.elrovik.coloringbook.PlayArea;

/** Offers the free reward for reaching half of a picture; claiming it runs the listener. */
public final class ProgressRewardDialog extends BaseDialog {
    public ActionHandler.OnActionListener listener;
    public boolean fromProgress;

    public ProgressRewardDialog(PlayArea playArea) {
        super(playArea);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.playarea_dialog);
        ((TextView) findViewById(R.id.playarea_dialog_text)).setText(R.string.playarea_reward);
        TextView button = findViewById(R.id.playarea_dialog_button);
        button.setText(R.string.playarea_claim);
        ActionHandler.bind(button, () -> {
            dismiss();
            utils.EventLogger.logEvent(fromProgress ? "progress_reward_claim" : "reward_claim");
            // With no listener set, claiming only closes the dialog and logs the event.
            if (listener != null) listener.onAction();
        });
    }
}
