/*
 * Action callback that ProgressStepListener attaches to the progress reward dialog: when the
 * action fires, it plays the shared click feedback and then calls PlayArea.claimProgressReward.
 */
package app.playarea.callbacks;

import com.elrovik.coloringbook.PlayArea;

import actions.ActionHandler;

public final class DialogCloseListener implements ActionHandler.OnActionListener
{
    public final PlayArea playArea;

    public DialogCloseListener(PlayArea playArea) {
        this.playArea = playArea;
    }


    @Override
    public final void onAction() {
        PlayArea playArea = this.playArea;
        // getClass() throws NullPointerException here if playArea is null, before any feedback
        // plays.
        playArea.getClass();
        utils.ClickFeedback.instance.play();
        playArea.claimProgressReward();
    }
}
