package com.elrovik.coloringbook.orm;

/**
 * The user's assets, one record in the store.
 */
public class UserProperty {
    public long id;
    public int hint;
    public int bucket;
    public int diamond;
    public int gold;
    /** 1 once the user has paid. */
    public int vip;

    public int getHint() {
        return hint;
    }
}
