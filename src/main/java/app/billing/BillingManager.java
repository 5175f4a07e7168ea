/*
 * Owns the Play Billing client and sends each updated purchase down one of two paths by its first
 * sku. Skus other than "vip" and "premium" (compared ignoring case) are consumed, with the result
 * handled by ConsumeCallback. Those two skus are acknowledged through AcknowledgeCallback when
 * they are purchased and not yet acknowledged. Both callbacks report back through postEvent, which
 * wraps the result in a PurchaseEntity on the default EventBus.
 */
package app.billing;

import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.elrovik.coloringbook.item.PurchaseEntity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public final class BillingManager {

    public static BillingManager instance;

    public Context context;
    public BillingClient billingClient;

    public BillingManager(Context context) {
        // Keeping the application context rather than the caller's context means an activity
        // passed in is not retained by the manager or by its billing client.
        this.context = context.getApplicationContext();
        billingClient = BillingClient.newBuilder(this.context).setListener(purchaseListener).enablePendingPurchases().build();
    }

    public static void postEvent(int type, Object data) {
        EventBus.getDefault().post(new PurchaseEntity(type, data));
    }

    /**
     * Field initializers run before the constructor body, so this listener is already set when the
     * constructor hands it to the builder.
     */
    public final PurchasesUpdatedListener purchaseListener = new PurchasesUpdatedListener() {
        @Override
        public final void onPurchasesUpdated( BillingResult result, List<Purchase> list) {
            int responseCode = result.getResponseCode();

            // check result
            if (responseCode == 0 && list != null) {
                for (Purchase purchase : list) {
                    // Null entries and purchases with no sku are skipped, and only the first sku
                    // of each purchase decides which path it takes.
                    if (purchase == null || purchase.getSkus().isEmpty()) {
                        continue;
                    }
                    String sku = purchase.getSkus().get(0);
                    if (!sku.equalsIgnoreCase("vip") && !sku.equalsIgnoreCase("premium")) {
                        // consumable items are consumed so they can be bought again
                        ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                        ConsumeCallback consumeListener = new ConsumeCallback(BillingManager.this, purchase, sku);
                        BillingManager.this.billingClient.consumeAsync(params, consumeListener);
                        continue;
                    }
                    // Pending purchases and purchases that are already acknowledged are left
                    // alone, so an update never acknowledges the same purchase twice.
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                        BillingManager.this.billingClient.acknowledgePurchase(params, new AcknowledgeCallback(BillingManager.this, purchase, sku));
                    }
                }
            } else if (responseCode == 7) {
                EventBus.getDefault().post(new PurchaseEntity(5));
            }

        }
    };

}
