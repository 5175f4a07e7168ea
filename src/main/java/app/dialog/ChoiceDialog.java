/*
 * Two-button dialog whose buttons are wired through ClickBinder to handlers that each receive this
 * dialog and an index. onCreate runs on the first show and finds the buttons. dismiss closes the
 * window and then clears the button and session fields.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import listeners.IndexedClickListener;
import session.Session;
import widget.ClickBinder;

public final class ChoiceDialog extends Dialog implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;
    public final Activity activity;
    public Button negativeButton;
    public Button positiveButton;
    public Session session;

    public ChoiceDialog(Activity activity) {
        super(activity, 2131952471);
        this.activity = activity;
    }

    @Override // android.app.Dialog
    public final void dismiss() {
        // The window closes before the fields are cleared, so from this point on the buttons and
        // session are null and handlers must not rely on them.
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
        setContentView(2131558483);
        this.positiveButton = (Button) findViewById(2131362156);
        this.negativeButton = (Button) findViewById(2131362155);
        new ClickBinder().bind(this.positiveButton, new IndexedClickListener(this, 4));
        new ClickBinder().bind(this.negativeButton, new DialogCallbacks(this, 6));
    }

    @Override // android.app.Dialog
    public final void show() {
        super.show();
    }
}
