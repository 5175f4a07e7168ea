/*
 * Shows the play-area dialog with an out-of-hints message and a watch button. Pressing the button
 * closes the dialog, then plays a rewarded video if one is ready, or shows a short not-ready toast
 * instead. A completed video grants one hint to the play area taken from the listener, not the one
 * given to the constructor, so listener must hold a PlayAreaDialogListener before the button is
 * pressed.
 */
package dialog;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.elrovik.coloringbook.PlayArea;
import com.elrovik.coloringbook.R;

import ads.AdEventListener;
import ads.AdManager;
import ads.AdPlacements;
import app.dialog.BaseDialog;
import app.playarea.callbacks.PlayAreaDialogListener;

/** Shown with no hints left: offers a rewarded video that gives one hint to the listener's play area. */
public final class OutOfHintsDialog extends BaseDialog {
    public BaseDialog.Callback listener;

    public OutOfHintsDialog(PlayArea playArea) {
        super(playArea);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.playarea_dialog);
        ((TextView) findViewById(R.id.playarea_dialog_text)).setText(R.string.playarea_out_of_hints);
        TextView button = findViewById(R.id.playarea_dialog_button);
        button.setText(R.string.playarea_watch);
        button.setOnClickListener(v -> {
            // Closed first, so the dialog is gone whether or not a video is available.
            dismiss();
            if (!AdManager.isRewardedReady()) {
                Toast.makeText(context, R.string.video_not_ready, Toast.LENGTH_SHORT).show();
                return;
            }
            final PlayArea playArea = ((PlayAreaDialogListener) listener).playArea;
            AdManager.showRewarded(playArea, new AdEventListener() {
                @Override
                public void onResult(int result, String errorMsg) {
                    // Only result 1 grants the hint; any other result or error message leaves the
                    // hint count alone.
                    if (result == 1) playArea.showHintReward(1);
                }
            }, AdPlacements.videoReward);
        });
    }
}
