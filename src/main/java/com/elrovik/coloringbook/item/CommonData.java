/*
 * Serializable holder for one content entry, with string and int fields set and read through plain
 * accessors. Its natural order, from compareTo, sorts entries by index from highest to lowest.
 */
package com.elrovik.coloringbook.item;

import java.io.Serializable;

public class CommonData implements Serializable, Comparable
{

    private String date;

    private String flag;

    private String itemId;

    private String msg;

    /**
     * src starts at 2 unless it is set; index and diamond start at 0.
     */
    private int src = 2;

    private int tag;

    private String xtag;

    private int index = 0;

    private int diamond = 0;

    /**
     * Returns the other entry's index minus this one's. With this.index 3 and the other's 5 the
     * result is 2, so the other entry sorts first. An argument that is not a CommonData makes the
     * cast throw ClassCastException, and a null argument throws NullPointerException.
     */
    @Override
    public final int compareTo(final Object o)
    {
        return ((CommonData) o).getIndex() - this.index;
    }

    public String getDate()
    {
        return date;
    }

    public int getDiamond()
    {
        return diamond;
    }

    public String getFlag()
    {
        return flag;
    }

    public int getIndex()
    {
        return index;
    }

    public String getItemId()
    {
        return itemId;
    }

    public String getMsg()
    {
        return msg;
    }

    public int getSrc()
    {
        return src;
    }

    public int getTag()
    {
        return tag;
    }

    public String getXtag()
    {
        return xtag;
    }

    public void setDate(final String date)
    {
        this.date = date;
    }

    public void setDiamond(final int diamond)
    {
        this.diamond = diamond;
    }

    public void setFlag(final String flag)
    {
        this.flag = flag;
    }

    public void setIndex(final int index)
    {
        this.index = index;
    }

    public void setItemId(final String itemId)
    {
        this.itemId = itemId;
    }

    public void setMsg(final String msg)
    {
        this.msg = msg;
    }

    public void setSrc(final int src)
    {
        this.src = src;
    }

    public void setTag(final int tag)
    {
        this.tag = tag;
    }

    public void setXtag(final String xtag)
    {
        this.xtag = xtag;
    }
}
