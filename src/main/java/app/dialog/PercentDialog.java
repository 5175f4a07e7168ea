/*
 * Two-button dialog that states what remains of the given percent, highlighted in a coloured font,
 * and adds a banner ad on show. The button handlers get this dialog and an index. dismiss clears
 * the button and session fields after closing.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ads.AdManager;
import app.playarea.callbacks.MultiCallback;
import session.Session;
import widget.ClickBinder;

public final class PercentDialog extends Dialog implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;
    public final Activity activity;
    public Button negativeButton;
    public Button positiveButton;
    public final int percent;
    public Session session;
    public listeners.CancelListener cancelListener;

    public PercentDialog(Activity activity, int percent) {
        super(activity, 2131952471);
        this.activity = activity;
        this.percent = percent;
    }

    @Override // android.app.Dialog
    public final void dismiss() {
        super.dismiss();
        this.positiveButton = null;
        this.negativeButton = null;
        this.session = null;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }

    @Override // android.app.Dialog
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558482);
        this.positiveButton = (Button) findViewById(2131362156);
        this.negativeButton = (Button) findViewById(2131362155);
        TextView textView = (TextView) findViewById(2131362157);
        // The remainder is floored at 1: a percent of 70 gives 30, while 100 or 120 give 1 rather
        // than 0 or -20.
        int i = Math.max(1, 100 - this.percent);
        // The number and a percent sign are wrapped in a font tag, inserted as the string
        // resource's only format argument, and the result is parsed by Html.fromHtml.
        textView.setText(Html.fromHtml(String.format(this.activity.getString(2131886277), "<font size=\"16\" color=\"#ffdd38\">" + i + "%</font>")));
        new ClickBinder().bind(this.positiveButton, new DialogCallbacks(this, 5));
        new ClickBinder().bind(this.negativeButton, new MultiCallback(this, 2));
    }

    @Override // android.app.Dialog
    public final void show() {
        super.show();
        // Runs after super.show() so the banner container inflated in onCreate exists.
        AdManager.showBanner(this.activity, (LinearLayout) findViewById(2131362368));
    }
}
