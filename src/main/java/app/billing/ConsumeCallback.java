/*
 * Finishes a consumable purchase after Play Billing reports the consume result. On code 0 with a
 * purchased state it logs success, grants hints by looking up the sku in the shared
 * BillingRequestQueue catalogue and posts a type-4 PurchaseEntity. Any other purchase state is
 * logged as "exc" with the state and sku, and a non-zero code does nothing.
 */
package app.billing;

import androidx.activity.o_2;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.elrovik.coloringbook.item.PurchaseItem;
import com.elrovik.coloringbook.item.ShopItem;

import utils.EventLogger;

public final class ConsumeCallback  implements ConsumeResponseListener {
    public final BillingManager manager;
    public final Purchase purchase;
    public final String sku;

    public ConsumeCallback(BillingManager manager, Purchase purchase, String sku) {
        this.manager = manager;
        this.purchase = purchase;
        this.sku = sku;
    }


    @Override
    public final void onConsumeResponse( BillingResult result, String purchaseToken) {
        if (result.getResponseCode() == 0) {
            PurchaseItem item = new PurchaseItem(0, purchase);
            if (purchase.getPurchaseState() == 1) {
                EventLogger.logEvent("pay_success", sku);
                if (sku.equals("premium")) {
                    o_2.k1(manager.context);
                }
                // Each catalogue entry with a matching sku adds its asset quantity; for example,
                // "hints_pack2" passes 25 to o_2.addHints. An sku that is not in the catalogue
                // grants nothing, but the event is still posted.
                for (Object o : BillingRequestQueue.getInstance().items) {
                    ShopItem shopItem = (ShopItem) o;
                    if (sku.equals(shopItem.getSku())) o_2.addHints(shopItem.getAsset().getQuantity());
                }
                manager.postEvent(4, item);
            } else {
                EventLogger.logEvent("exc", "PurchaseState ERR:" + purchase.getPurchaseState() + "," + sku);
            }

        }
    }
}
