/*
 * Paint progress listener that raises the PlayArea progress bar by one for each painted path. Once
 * progress reaches half of total, it opens the progress reward dialog, but only while the reward
 * badge is visible and rewards are enabled.
 */
package app.playarea.callbacks;

import android.view.View;

import com.elrovik.coloringbook.PlayArea;

import dialog.ProgressRewardDialog;
import listeners.PaintProgressListener;

public final class ProgressStepListener implements PaintProgressListener {
    public final PlayArea playArea;
    public final int total;

    public ProgressStepListener(PlayArea playArea, int total) {
        this.playArea = playArea;
        this.total = total;
    }

    public final void onPathPainted() {
        PlayArea playArea = this.playArea;
        int progress = playArea.progressBar.getProgress() + 1;
        playArea.progressBar.setProgress(progress);
        boolean showReward = true;
        // Hiding the badge right away makes this check fail on later paths, so the dialog opens
        // only once for each time the badge is shown. With a total of 40, the 20th path gives 0.5
        // and triggers it.
        if (((double) progress / this.total) < 0.5 || playArea.rewardBadge.getVisibility() != View.VISIBLE || !playArea.rewardEnabled) {
            showReward = false;
        }
        if (showReward) {
            playArea.rewardBadge.setVisibility(View.INVISIBLE);
            ProgressRewardDialog rewardDialog = new ProgressRewardDialog(playArea);
            // Back presses and outside touches cannot dismiss it; its DialogCloseListener claims
            // the reward when the dialog's action fires.
            rewardDialog.setCancelable(false);
            rewardDialog.fromProgress = true;
            rewardDialog.listener = new DialogCloseListener(playArea);
            rewardDialog.show();
            utils.EventLogger.logEventValue("progress_reward", playArea.imageName);
        }
    }
}
