// Stands in for Google Play Billing's SkuDetails: a SKU and its price.
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku, price;

    SkuDetails(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }
}
