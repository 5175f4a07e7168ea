/*
 * Builds an alert with the prompt message and a single OK button whose click goes to the given
 * listener; cancelable decides whether it can be dismissed otherwise.
 */
package app.prompt;

import android.app.Activity;
import android.app.AlertDialog;

import com.elrovik.coloringbook.R;

/** Shows how to colour a picture. */
public final class PromptDialog extends AlertDialog {
    public PromptDialog(Activity activity, boolean cancelable, PromptListener listener) {
        super(activity);
        setCancelable(cancelable);
        setMessage(activity.getString(R.string.prompt_message));
        setButton(BUTTON_POSITIVE, activity.getString(R.string.ok), listener);
    }
}
