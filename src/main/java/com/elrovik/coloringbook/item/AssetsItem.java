package com.elrovik.coloringbook.item;

/**
 * What a shop item grants: an asset type and its quantity.
 */
public class AssetsItem
{
    public int type;
    public int quantity;

    public int getType()
    {
        return type;
    }

    public void setType(final int type)
    {
        this.type = type;
    }

    public int getQuantity()
    {
        return quantity;
    }

    public void setQuantity(final int quantity)
    {
        this.quantity = quantity;
    }
}
