package utils;

import android.content.Context;
import android.os.Vibrator;

/** A short vibration on a button press, while the vibration setting (p_vibrator_open) is on. */
public final class ClickFeedback {
    public static final ClickFeedback instance = new ClickFeedback();
    public Context context;

    public void play() {
        if (context == null || !PrivacyLogger.getBoolean(context, "p_vibrator_open", true)) return;
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) vibrator.vibrate(20);
    }
}
