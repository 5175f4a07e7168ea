// Stands in for Google Play Billing's BillingClient. No store is reached and the app stays
// unpaid: SKU details come back with prices, a launched flow ends as USER_CANCELED (or
// ITEM_ALREADY_OWNED for an owned SKU), nothing is owned, and only a test's own
// deliverPurchase(...) hands a purchase to the listener. Answers arrive on the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
    public interface BillingResponseCode {
        /**
         * Only four of Play Billing's response codes are defined here, with the library's own
         * values.
         */
        int OK = 0, USER_CANCELED = 1, ITEM_ALREADY_OWNED = 7, ITEM_NOT_OWNED = 8;
    }

    private static final String[][] PRICES = {{"premium", "$4.99"}, {"hints_pack1", "$0.99"},
            {"hints_pack2", "$1.99"}, {"hints_pack3", "$3.99"}, {"hints_pack4", "$9.99"}, {"hints_pack5", "$19.99"}};

    private static BillingClient last;

    private final PurchasesUpdatedListener listener;
    /** Purchases handed in by deliverPurchase and not yet consumed, by SKU. */
    private final Map<String, Purchase> owned = new HashMap<>();

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
        last = this;
    }

    /**
     * The context is ignored and no connection to Play is made, so no startConnection call is
     * needed before the other methods.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** For tests only: the last built client's listener receives this purchase as bought. */
    public static void deliverPurchase(Purchase purchase) {
        last.owned.put(purchase.getSkus().get(0), purchase);
        last.listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), Collections.singletonList(purchase));
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void querySkuDetailsAsync(final SkuDetailsParams params, final SkuDetailsResponseListener l) {
        final List<SkuDetails> details = new ArrayList<>();
        for (String[] p : PRICES) {
            if (params.skus.contains(p[0])) details.add(new SkuDetails(p[0], p[1]));
        }
        post(new Runnable() {
            @Override
            public void run() {
                l.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
            }
        });
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final int code = owned.containsKey(params.skuDetails.getSku())
                ? BillingResponseCode.ITEM_ALREADY_OWNED : BillingResponseCode.USER_CANCELED;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchasesUpdated(new BillingResult(code), null);
            }
        });
        return new BillingResult(BillingResponseCode.OK);
    }

    private Purchase find(String token) {
        for (Purchase p : owned.values()) {
            if (p.getPurchaseToken().equals(token)) return p;
        }
        return null;
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener l) {
        Purchase p = find(params.purchaseToken);
        if (p != null) owned.remove(p.getSkus().get(0));
        final int code = p != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        post(new Runnable() {
            @Override
            public void run() {
                l.onConsumeResponse(new BillingResult(code), params.purchaseToken);
            }
        });
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener l) {
        Purchase p = find(params.purchaseToken);
        if (p != null) p.acknowledged = true;
        final int code = p != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        post(new Runnable() {
            @Override
            public void run() {
                l.onAcknowledgePurchaseResponse(new BillingResult(code));
            }
        });
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Does nothing, and build() below checks neither this call nor the listener, while Play
         * Billing's build() throws IllegalArgumentException when pending purchases are not enabled
         * or no listener is set.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
