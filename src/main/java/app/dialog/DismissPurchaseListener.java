/*
 * Click handler for PurchaseDialog's close button; the dismiss it triggers also unregisters that
 * dialog from EventBus.
 */
package app.dialog;

import android.view.View;

public final class DismissPurchaseListener implements View.OnClickListener {
    public final PurchaseDialog dialog;

    public DismissPurchaseListener(PurchaseDialog purchaseDialog) {
        this.dialog = purchaseDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
