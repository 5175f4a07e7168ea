/*
 * Non-cancelable popup that shows a Glide-loaded image while AdCountdownTimer ticks. Callers set
 * ad and timer, and the timer lowers countdown and sets rewarded. dismiss is the common exit: it
 * stops the timer and logs a close event unless the rewarded ad was opened.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import ads.AdHolder;
import ads.AdPlacements;
import utils.EventLogger;

public final class AdPopupDialog extends Dialog {
    public final Activity activity;
    /**
     * Declared as Callback, but every read casts it to AdHolder, so only AdHolder instances may be
     * assigned.
     */
    public Callback ad;
    public ImageView imageView;
    public boolean rewarded;
    public CountDownTimer timer;
    /**
     * Count shown by the timer, lowered from 5 and held at 0.
     */
    public int countdown = 5;

    public interface Callback {
    }

    public AdPopupDialog(Activity activity) {
        super(activity, 2131952471);
        this.rewarded = false;
        this.activity = activity;
    }

    @Override // android.app.Dialog
    public final void dismiss() {
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Only a close without an opened ad is logged; a null ad logs nothing.
        if (this.ad != null && !this.rewarded) {
            Activity activity = ((AdHolder) this.ad).loader.activity;
            EventLogger.logEvent("pic_video_popclose", AdPlacements.videoReward);
        }
        super.dismiss();
    }

    @Override // android.app.Dialog
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558477);
        setCancelable(false);
        this.imageView = (ImageView) findViewById(2131362287);
    }

    @Override // android.app.Dialog
    public final void show() {
        // super.show() runs onCreate on the first show, so imageView is found before Glide loads
        // into it.
        super.show();
        Activity activity = this.activity;
        RequestManager requestManager = Glide.with(activity);
        Integer resourceId = 2131231036;
        // Glide keys a resource by the app version and the current night mode.
        requestManager.load(resourceId).into(this.imageView);
    }
}
