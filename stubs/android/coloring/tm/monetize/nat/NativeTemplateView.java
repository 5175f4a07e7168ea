// Stands in for the monetize SDK's native ad template view: shows the ad it is given.
package android.coloring.tm.monetize.nat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

import ads.AdTemplateStyle;

public class NativeTemplateView extends FrameLayout {
    public NativeAd nativeAd;

    public NativeTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(AdTemplateStyle style) {
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        removeAllViews();
        TextView label = new TextView(getContext());
        label.setText("Ad");
        addView(label);
    }
}
