package com.elrovik.coloringbook.orm;

/**
 * A picture the user has started: its colouring state, kept in the store.
 */
public class MyArt {
    public long id;
    public int percent;
    public String pic_version;
    /** "inprogress" or "completed". */
    public String status;
    public String itemId;
    public String filledIds;
    public String pickColor;
    public String allSortColor;
    public String savePath;
    public long date;

    public String getItemId() {
        return itemId;
    }

    public String getStatus() {
        return status;
    }

    public String getFilledIds() {
        return filledIds;
    }

    public String getPickColor() {
        return pickColor;
    }

    public String getAllSortColor() {
        return allSortColor;
    }
}
