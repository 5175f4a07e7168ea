/*
 * A prompt callback whose onAction does nothing when the prompt reports an action.
 */
package app.screen;

import app.prompt.PromptActions;

public final class DialogCallback implements PromptActions.Callback {
    public DialogCallback() {
    }

    @Override
    public final void onAction() {
    }
}
