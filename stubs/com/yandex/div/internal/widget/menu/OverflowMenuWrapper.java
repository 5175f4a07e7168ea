// Stand-in for the Yandex Div SDK's OverflowMenuWrapper: a div view's overflow menu, opened from
// its anchor view.
package com.yandex.div.internal.widget.menu;

import android.view.View;
import android.widget.PopupMenu;

import java.util.ArrayList;
import java.util.List;

public class OverflowMenuWrapper {
    public final List<String> items = new ArrayList<>();
    public PopupMenu popup;

    /** The anchor's click: shows the menu's items under it. */
    public static void a(OverflowMenuWrapper wrapper, View anchor) {
        wrapper.popup = new PopupMenu(anchor.getContext(), anchor);
        for (String item : wrapper.items) wrapper.popup.getMenu().add(item);
        wrapper.popup.show();
    }
}
