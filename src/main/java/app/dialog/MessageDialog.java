/*
 * Non-cancelable dialog that shows a message with confirm and cancel text views. Each view is
 * bound through ClickBinder to a handler given this dialog and an index. dismiss closes the window
 * first and then clears the views and session.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import listeners.IndexedClickListener;
import session.Session;
import widget.ClickBinder;

public final class MessageDialog extends Dialog {
    public static final int DEFAULT_VALUE = 0;
    public TextView cancelText;
    public TextView confirmText;
    public Session session;
    public final String message;

    public MessageDialog(Activity activity, String message) {
        super(activity, 2131952471);
        this.message = message;
    }

    @Override // android.app.Dialog
    public final void dismiss() {
        super.dismiss();
        this.confirmText = null;
        this.cancelText = null;
        this.session = null;
    }

    @Override // android.app.Dialog
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558472);
        setCancelable(false);
        // An exception here is only printed, and the bindings below then run with whichever views
        // were found before it.
        try {
            this.confirmText = (TextView) findViewById(2131362096);
            this.cancelText = (TextView) findViewById(2131362094);
            ((TextView) findViewById(2131362095)).setText(this.message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        new ClickBinder().bind(this.confirmText, new IndexedClickListener(this, 3));
        new ClickBinder().bind(this.cancelText, new DialogCallbacks(this, 4));
    }
}
