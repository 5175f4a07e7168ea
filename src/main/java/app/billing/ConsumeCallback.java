package app.billing;

import androidx.activity.o_2;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.elrovik.coloringbook.item.PurchaseItem;

import analytics.Analytics;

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
                Analytics.instance.logEvent("pay_success", sku);
                if (sku.equals("premium")) {
                    o_2.k1(manager.context);
                }
                manager.postEvent(4, item);
            } else {
                Analytics.instance.logEvent("exc", "PurchaseState ERR:" + purchase.getPurchaseState() + "," + sku);
            }

        }
    }
}
