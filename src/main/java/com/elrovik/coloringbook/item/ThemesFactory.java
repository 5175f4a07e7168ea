/*
 * Lazily created, shared holder for the theme list. setThemes stores the caller's list itself and
 * shuffles it in place, so the caller sees the new order too, and getThemes returns it in random
 * order.
 */
package com.elrovik.coloringbook.item;

import java.util.Collections;
import java.util.List;

public class ThemesFactory
{

    public static ThemesFactory instance;

    public List<Themes> themes;

    public static synchronized ThemesFactory getInstance()
    {
        if (instance == null) {
            instance = new ThemesFactory();
        }
        return instance;
    }

    public List<Themes> getThemes()
    {
        return themes;
    }

    public void setThemes(final List<Themes> list)
    {
        this.themes = list;
        Collections.shuffle(this.themes);
    }
}
