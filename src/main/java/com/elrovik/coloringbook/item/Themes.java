/*
 * Groups a list of CommonData entries with an id, a link, a package name and a tag. The list
 * starts empty, and setLink can fill both the link and the package name from one combined string.
 */
package com.elrovik.coloringbook.item;

import java.util.ArrayList;
import java.util.List;

public class Themes
{

    public List<CommonData> datas = new ArrayList<>();

    public String id;

    public String link;

    public String packageName;

    public int tag = 0;

    public List<CommonData> getDatas()
    {
        return this.datas;
    }

    public String getId()
    {
        return this.id;
    }

    public String getLink()
    {
        return this.link;
    }

    public String getPackageName()
    {
        return this.packageName;
    }

    public int getTag()
    {
        return this.tag;
    }

    /**
     * A null argument is ignored, so the current list stays in place; that list is an empty
     * ArrayList unless one was set before. A non-null list is stored as given, so later changes to
     * it show up here.
     */
    public void setDatas(final List<CommonData> list)
    {
        if (list != null) {
            this.datas = list;
        }
    }

    public void setId(final String id)
    {
        this.id = id;
    }

    /**
     * Accepts either a plain link or "packageName|link"; the second form also sets the package name.
     */
    public void setLink(final String link)
    {
        try {
            // split takes a regex, so the bar is escaped. "pkg|url" yields ["pkg", "url"] and sets
            // both fields, while "url" yields one element and is stored whole. With "a|b|c" the
            // link is "b", the package is "a" and "c" is dropped.
            final String[] arr = link.split("\\|");
            if (arr.length < 2) {
                this.link = link;
            } else {
                this.link = arr[1];
                this.packageName = arr[0];
            }
        } catch (final Exception e) {
            // A null link makes split throw; the exception is printed and both fields keep their
            // previous values.
            e.printStackTrace();
        }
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
