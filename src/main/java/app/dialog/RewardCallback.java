package app.dialog;

import ads.AdEventListener;

/**
 * Closes the reward dialog when its ad ends and hands the result on to the dialog's listener.
 */
public final class RewardCallback extends AdEventListener {
    public final RewardDialog dialog;

    public RewardCallback(RewardDialog rewardDialog) {
        this.dialog = rewardDialog;
    }

    @Override
    public void onResult(int result, String errorMsg) {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onResult(result, errorMsg);
        }
    }
}
