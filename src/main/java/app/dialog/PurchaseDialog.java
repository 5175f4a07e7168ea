/*
 * Full-screen, non-cancelable offer that shows the premium price and starts a purchase. onCreate
 * registers with EventBus and either uses product details already held in BillingRequestQueue or
 * requests them from the shared BillingManager. Replies arrive through onPurchaseResponse on the
 * main thread; it binds the price, shows toasts, or closes the dialog after a purchase or restore.
 * dismiss unregisters, so events are handled only from the first show until dismiss.
 */
package app.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import app.billing.BillingManager;
import app.billing.BillingRequestQueue;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.elrovik.coloringbook.item.PurchaseEntity;
import com.elrovik.coloringbook.item.PurchaseItem;
import com.ironsource.sdk.mediation.R;

import java.util.ArrayList;
import java.util.List;

import listeners.IndexedClickListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import utils.EventLogger;
import util.ViewDelayer;

public final class PurchaseDialog extends BaseDialog {
    public final Activity activity;
    public ImageView closeButton;
    public LinearLayout buyButton;
    public TextView priceText;
    /**
     * Premium product picked by BillingRequestQueue.findPremiumSku; bindPrice reads it, so it must
     * be set first.
     */
    public SkuDetails skuDetails;

    public PurchaseDialog(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        this.activity = fragmentActivity;
        setContentView(2131558475);
        setCancelable(false);
    }

    /**
     * May run twice, once from the cached path and again on a code 2 event; each call replaces the
     * buy listener and starts the close-button delay again.
     */
    public final void bindPrice() {
        this.priceText.setText(this.skuDetails.getPrice());
        this.buyButton.setOnClickListener(new View.OnClickListener() {
            @Override  // android.view.View.OnClickListener
            public final void onClick(View view) {
                // BillingManager is a lazily created shared instance, so the click creates it if
                // none exists yet.
                if (BillingManager.instance == null) {
                    BillingManager.instance = new BillingManager(activity);
                }
                BillingManager billingManagerInstance = BillingManager.instance;
                Activity activity = PurchaseDialog.this.activity;
                SkuDetails skuDetails = PurchaseDialog.this.skuDetails;
                try {
                    BillingFlowParams billingFlowParamsBuild = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                    BillingResult billingResultLaunchBillingFlow = billingManagerInstance.billingClient.launchBillingFlow(activity, billingFlowParamsBuild);
                    // The launch result's response code is passed to BillingManager.postEvent
                    // along with 0.
                    BillingManager.postEvent(0, billingResultLaunchBillingFlow.getResponseCode());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The close button is handed to ViewDelayer with a 2500 delay only once a price is bound.
        ViewDelayer.showDelayed(2500, this.closeButton);
    }

    @Override // android.app.Dialog
    public final void dismiss() {
        super.dismiss();
        // Pairs with the register in onCreate, so a dismissed dialog receives no further purchase
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override // app.dialog.BaseDialog, android.app.Dialog
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // -1 is MATCH_PARENT, so the window fills the screen in both directions.
        getWindow().setLayout(-1, -1);
        // EventBus needs the @Subscribe method below to accept this object; registration comes
        // before the product query is sent.
        EventBus.getDefault().register(this);
        this.closeButton = (ImageView) findViewById(R.id.close);
        this.priceText = (TextView) findViewById(2131362541);
        this.buyButton = (LinearLayout) findViewById(2131362540);
        this.closeButton.setOnClickListener(new DismissPurchaseListener(this));
        // A null or empty cached list, as on a first open, falls through to a fresh query;
        // otherwise the price is bound at once and no query is sent.
        if ((List) BillingRequestQueue.getInstance().entries != null && ((List) BillingRequestQueue.getInstance().entries).size() != 0) {
            this.skuDetails = BillingRequestQueue.getInstance().findPremiumSku();
            bindPrice();
            return;
        }
        if (BillingManager.instance == null) {
            BillingManager.instance = new BillingManager(activity);
        }
        BillingManager billingManagerInstance = BillingManager.instance;
        // Details are requested for the premium product and five hint packs; the premium one is
        // picked out later.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("premium");
        arrayList.add("hints_pack1");
        arrayList.add("hints_pack2");
        arrayList.add("hints_pack3");
        arrayList.add("hints_pack4");
        arrayList.add("hints_pack5");
        // With no billing client the query is skipped, and the price stays unbound until a code 2
        // event arrives.
        if (billingManagerInstance.billingClient != null) {
            SkuDetailsParams.Builder builderNewBuilder = SkuDetailsParams.newBuilder();
            builderNewBuilder.setSkusList(arrayList).setType("inapp");
            billingManagerInstance.billingClient.querySkuDetailsAsync(builderNewBuilder.build(), new IndexedClickListener(billingManagerInstance, 2));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseResponse(PurchaseEntity purchaseEntity) {
        if (purchaseEntity == null) {
            return;
        }
        purchaseEntity.getCode();
        int code = purchaseEntity.getCode();
        Activity activity = this.activity;
        // Codes handled: 1 shows a toast, 2 carries a product list, 4 a purchase item, 5 a
        // restore; any other code is ignored.
        if (code != 1) {
            if (code != 2) {
                if (code != 4) {
                    // Acts only when o_2.M0 returns false for this context; otherwise the event is
                    // dropped.
                    if (code == 5 && !androidx.activity.o_2.M0(getContext())) {
                        androidx.activity.o_2.k1(getContext());
                        getContext();
                        EventLogger.logSimpleEvent("pay_restore");
                        dismiss();
                        return;
                    }
                    return;
                }
                PurchaseItem purchaseItem = (PurchaseItem) purchaseEntity.getParams();
                Purchase purchase = purchaseItem.getPurchase();
                String str = (String) purchase.getSkus().get(0);
                // Item state 0 with purchase state 1, the billing library's purchased value, shows
                // a toast and closes the dialog; only the "premium" product also calls o_2.k1.
                if (purchaseItem.getState() == 0 && purchase.getPurchaseState() == 1) {
                    Toast.makeText(activity, 2131886186, 1).show();
                    if (str.equals("premium")) {
                        androidx.activity.o_2.k1(getContext());
                    }
                    dismiss();
                    return;
                }
                return;
            }
            // The list replaces the shared queue's entries, so a later dialog can take the cached
            // path.
            this.buyButton.setClickable(true);
            BillingRequestQueue.getInstance().entries = (List) purchaseEntity.getParams();
            this.skuDetails = BillingRequestQueue.getInstance().findPremiumSku();
            bindPrice();
            return;
        }
        Toast.makeText(activity, 2131886271, 1).show();
    }
}
