package app.dialog;

import android.app.Activity;
import android.os.Bundle;

import ads.AdEventListener;

import app.playarea.callbacks.MultiCallback;

import com.elrovik.coloringbook.R;

import widget.ClickBinder;

/**
 * Offers a rewarded ad; its button goes through MultiCallback, and the ad's result goes to listener.
 */
public final class RewardDialog extends BaseDialog {
    public final Activity activity;
    public final AdEventListener listener;

    public RewardDialog(Activity activity, AdEventListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.reward_dialog);
        new ClickBinder().bind(findViewById(R.id.reward_watch), new MultiCallback(this, 1));
    }
}
