/*
 * Handles the Play Billing reply to acknowledging a purchase. When the reply code is 0 (OK) and
 * the purchase state is 1 (PURCHASED), it logs a "pay_success" event for the sku and posts a
 * type-4 PurchaseEntity wrapping a PurchaseItem through the manager.
 */
package app.billing;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.elrovik.coloringbook.item.PurchaseItem;

import utils.EventLogger;

public final class AcknowledgeCallback implements AcknowledgePurchaseResponseListener {
    public final BillingManager manager;
    public final Purchase purchase;
    public final String sku;

    public AcknowledgeCallback(BillingManager manager, Purchase purchase, String sku) {
        this.manager = manager;
        this.purchase = purchase;
        this.sku = sku;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult result) {
        // Any other reply, including one for a purchase that is still pending, posts nothing.
        if (result.getResponseCode() == 0 && purchase.getPurchaseState() == 1) {
                EventLogger.logEvent("pay_success", sku);

                PurchaseItem item = new PurchaseItem(result.getResponseCode(), purchase);
                manager.postEvent(4, item);
        }
    }
}
