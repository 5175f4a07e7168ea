/*
 * Non-cancelable card that shows a remote image, three bullet lines and an action card that opens
 * link and logs trackingId. onCreate wires the close and action views, starts the Glide image
 * load, and posts ShowInfoTask, which after 2000 ms hands the action card to ViewDelayer. show
 * adds a banner ad into the layout.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.ironsource.sdk.mediation.R;

import ads.AdManager;
import image.ImageKey;

public final class InfoDialog extends BaseDialog {
    public final Activity activity;
    public CardView card;
    public final String imageUrl;
    public final String link;
    /**
     * Sent with the link-click event by InfoLinkListener.
     */
    public final String trackingId;
    public WebView webView;

    public InfoDialog(Activity activity, String trackingId, String link, String imageUrl) {
        super(activity);
        this.link = link;
        this.trackingId = trackingId;
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    /**
     * Puts a dash before a string resource: a resource reading "Fast" becomes "- Fast".
     */
    public final String formatBullet(int i) {
        return String.format("- %s", this.activity.getString(i));
    }

    @Override // android.app.Dialog
    public final void dismiss() {
        super.dismiss();
    }

    @Override // app.dialog.BaseDialog, android.app.Dialog
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558474);
        setCancelable(false);
        View closeView = findViewById(2131362098);
        this.webView = (WebView) findViewById(2131362291);
        this.card = (CardView) findViewById(R.id.action_button);
        ((TextView) findViewById(2131362002)).setText(2131886196);
        // The Handler uses the looper of the thread running onCreate, so ShowInfoTask runs there;
        // card is assigned above, before the task can read it.
        new Handler().postDelayed(new ShowInfoTask(this), 2000L);
        closeView.setOnClickListener(new CloseInfoListener(this));
        this.card.setOnClickListener(new InfoLinkListener(this));
        ImageView imageView = (ImageView) findViewById(2131362097);
        RequestManager requestManager = Glide.with(imageView);
        // The same drawable serves as the placeholder while loading and as the image shown when
        // loading fails.
        RequestBuilder<Bitmap> requestBuilder = requestManager.asBitmap().error(2131230951).placeholder(2131230951);
        // The ImageKey signature is mixed into Glide's cache key, so a cached bitmap is reused
        // only when both the URL and this key match.
        requestBuilder.signature(new ImageKey(this.imageUrl, this.activity)).load(this.imageUrl).into(imageView);
        TextView textView = (TextView) findViewById(2131362084);
        TextView textView2 = (TextView) findViewById(2131362085);
        TextView textView3 = (TextView) findViewById(2131362086);
        textView.setText(formatBullet(2131886331));
        textView2.setText(formatBullet(2131886330));
        textView3.setText(formatBullet(2131886195));
    }

    @Override // android.app.Dialog
    public final void show() {
        super.show();
        // super.show() runs first so onCreate has inflated the layout that holds the banner
        // container.
        AdManager.showBanner(this.activity, (LinearLayout) findViewById(2131362368));
    }
}
