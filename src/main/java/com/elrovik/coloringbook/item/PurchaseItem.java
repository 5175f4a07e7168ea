/*
 * Couples an integer state with a billing-library Purchase. The constructor stores both through
 * the setters without checks, and either value can be replaced later through the same setters.
 */
package com.elrovik.coloringbook.item;

import com.android.billingclient.api.Purchase;

public class PurchaseItem
{

    public Purchase purchase;
    public int state;

    public PurchaseItem(final int state, final Purchase purchase)
    {
        setState(state);
        setPurchase(purchase);
    }

    public Purchase getPurchase()
    {
        return purchase;
    }

    public int getState()
    {
        return state;
    }

    public void setPurchase(final Purchase purchase)
    {
        this.purchase = purchase;
    }

    public void setState(final int state)
    {
        this.state = state;
    }

}
