/*
 * Plain data item whose public fields describe one linked entry: an id, an image, a name and a
 * package. Each field is read and written through plain accessors, and the tag stays 0 until it is
 * set.
 */
package com.elrovik.coloringbook.item;

public class MoreData implements IItemBase
{

    public int id;

    public String image;

    public String link;

    public String name;

    public String packageName;

    public int tag = 0;

    public int getId()
    {
        return this.id;
    }

    public String getImage()
    {
        return this.image;
    }

    public String getLink()
    {
        return this.link;
    }

    public String getName()
    {
        return this.name;
    }

    public String getPackageName()
    {
        return this.packageName;
    }

    public int getTag()
    {
        return this.tag;
    }

    @Override
    public String getVersion()
    {
        // Always returns null, so a caller that reads a version from this item through IItemBase
        // gets no value.
        return null;
    }

    public void setId(final int id)
    {
        this.id = id;
    }

    public void setImage(final String image)
    {
        this.image = image;
    }

    public void setLink(final String link)
    {
        this.link = link;
    }

    public void setName(final String name)
    {
        this.name = name;
    }

    public void setPackageName(final String packageName)
    {
        this.packageName = packageName;
    }

    public void setTag(final int tag)
    {
        this.tag = tag;
    }
}
