// Stand-in for the Yandex Div select widget: a click opens its popup (recorded as shown).
package com.yandex.div.internal.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class SelectView extends TextView {
    public boolean popupShown;

    public SelectView(Context context) {
        super(context);
    }

    public static void e(SelectView view, View clicked) {
        view.popupShown = true;
    }
}
