/*
 * Describes one shop entry as an AssetsItem with a discount, a SKU string and a type code, all
 * public fields with matching accessors. Nothing here checks or derives values, so every field
 * keeps its Java default until it is set.
 */
package com.elrovik.coloringbook.item;

public class ShopItem
{

    public AssetsItem asset;
    public int discount;
    public String sku;
    public int type;

    public AssetsItem getAsset()
    {
        return asset;
    }

    public int getDiscount()
    {
        return discount;
    }

    public String getSku()
    {
        return sku;
    }

    public int getType()
    {
        return type;
    }

    public void setAsset(final AssetsItem asset)
    {
        this.asset = asset;
    }

    public void setDiscount(final int discount)
    {
        this.discount = discount;
    }

    public void setSku(final String sku)
    {
        this.sku = sku;
    }

    public void setType(final int type)
    {
        this.type = type;
    }
}
