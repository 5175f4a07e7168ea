package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import ads.AdHolder;
import key.SignatureKey;
import options.ImageOptions;
import signature.ConfigKey;
import signature.SignatureCache;
import signature.VersionKey;
import util.EventLogger;

public final class AdPopupDialog extends Dialog {
    public final Activity activity;
    public Callback ad;
    public ImageView imageView;
    public boolean rewarded;
    public CountDownTimer timer;
    /**
     * Count shown by AdCountdownTimer, lowered once per tick.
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
        // The timer is cancelled first so no tick or finish runs on a closed dialog.
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Closing with an ad that was never shown logs popclose.
        if (this.ad != null && !this.rewarded) {
            Activity activity = ((AdHolder) this.ad).loader.activity;
            EventLogger.logEvent("pic_video_popclose", androidx.appcompat.widget.n_2.f);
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
        super.show();
        Activity activity = this.activity;
        RequestManager requestManager = Glide.getRetriever(activity).get(activity);
        Integer resourceId = 2131231036;
        Context managerContext = requestManager.context;
        Glide glide = requestManager.glide;
        RequestBuilder requestBuilder = new RequestBuilder<>(glide, requestManager, Drawable.class, managerContext);
        RequestBuilder loadedBuilder = requestBuilder.B(resourceId);
        // The cache key depends on the app version and the current night mode
        Context context = requestBuilder.context;
        String packageName = context.getPackageName();
        ConcurrentHashMap keys = SignatureCache.keys;
        SignatureKey signatureKey = (SignatureKey) keys.get(packageName);
        // Computed once per package name; if two threads race, putIfAbsent keeps whichever key was
        // stored first.
        if (signatureKey == null) {
            PackageInfo packageInfo;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
                packageInfo = null;
            }
            // Without package info a random UUID is used, so the key holds only for this process.
            String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
            VersionKey versionKey = new VersionKey(version);
            signatureKey = (SignatureKey) keys.putIfAbsent(packageName, versionKey);
            if (signatureKey == null) {
                signatureKey = versionKey;
            }
        }
        // 0x30 is the night mode mask, so switching dark mode yields a new key.
        int nightMode = context.getResources().getConfiguration().uiMode & 0x30;
        ConfigKey configKey = new ConfigKey(nightMode, signatureKey);
        loadedBuilder.apply((ImageOptions) new ImageOptions().withSignature(configKey)).into(this.imageView);
    }
}
