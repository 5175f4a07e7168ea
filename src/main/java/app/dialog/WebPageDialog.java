/*
 * Full-screen dialog with a WebView that loads a fixed privacy page, and a close view that
 * dismisses it through DismissWebListener. PolicyLinkListener opens a new one on each click and
 * makes it cancelable.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

public final class WebPageDialog extends Dialog implements View.OnClickListener {

    public WebPageDialog(Activity activity) {
        super(activity, 2131952471);
    }

    @Override  // android.app.Dialog
    public final void dismiss() {
        super.dismiss();
    }

    @Override  // android.view.View.OnClickListener
    public final void onClick(View view) {
    }

    @Override  // android.app.Dialog
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558476);
        // The window fills the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // If the WebView lookup or load throws, the error is only printed and the close view stays
        // unwired.
        try {
            ((WebView) findViewById(2131362291)).loadUrl("https://privacy.example/");
            findViewById(2131362003).setOnClickListener(new DismissWebListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override  // android.app.Dialog
    public final void show() {
        super.show();
    }
}
