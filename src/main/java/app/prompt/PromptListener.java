/*
 * Every click calls callback.onAction, whatever button which names; the callback is called without
 * a null check, so it must be non-null.
 */
package app.prompt;

import android.app.Activity;
import android.content.DialogInterface;

/** Hands the prompt's OK on to the callback. */
public final class PromptListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final PromptActions.Callback callback;

    public PromptListener(Activity activity, PromptActions.Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.onAction();
    }
}
