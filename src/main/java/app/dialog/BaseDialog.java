/*
 * Shared base for InfoDialog, PolicyDialog and PurchaseDialog that applies one dialog theme and
 * keeps the constructing context for subclasses.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public abstract class BaseDialog extends Dialog {
    public final Context context;

    public interface Callback {
    }

    public BaseDialog(Context context) {
        super(context, 2131952471);
        this.context = context;
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
