/*
 * Builds one Category row in code: a header with the theme's title and a "More" link, above a
 * horizontally scrolling strip of picture cells. The adapter calls bind for each theme it shows;
 * bind rebuilds the strip from scratch and reuses HomeFragment's filter, cell and click handling.
 */
package app.screen;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrovik.coloringbook.item.CommonData;
import com.elrovik.coloringbook.item.Themes;

/**
 * A theme's row on the Category page: its name, a "more" link when it has a package, and its
 * pictures (less those the hide-coloured switch leaves out).
 */
public final class ThemeHost extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final Context context;
    public final TextView title;
    public final TextView more;
    public final LinearLayout pictures;
    /**
     * Set by bind, so it stays null until the first bind.
     */
    public Themes theme;

    public ThemeHost(Context context) {
        super(new LinearLayout(context));
        this.context = context;
        LinearLayout row = (LinearLayout) itemView;
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new androidx.recyclerview.widget.RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout header = new LinearLayout(context);
        title = new TextView(context);
        title.setTextSize(20);
        title.setTextColor(Color.BLACK);
        // Zero width with weight 1 makes the title take up the remaining space, which pushes the
        // More link to the right edge.
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        more = new TextView(context);
        more.setText("More \u203a");
        more.setTextColor(Color.rgb(255, 111, 97));
        more.setOnClickListener(new ThemeMoreClickListener(this));
        header.addView(more);
        header.setPadding(24, 24, 24, 0);
        row.addView(header);
        pictures = new LinearLayout(context);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.addView(pictures);
        row.addView(scroll);
    }

    public void bind(Themes theme) {
        this.theme = theme;
        title.setText(theme.getId());
        // A theme without a package name gets no More link.
        more.setVisibility(theme.getPackageName() == null ? View.GONE : View.VISIBLE);
        // A recycled row drops the previous theme's cells before the new ones are added.
        pictures.removeAllViews();
        for (CommonData data : theme.getDatas()) {
            if (!HomeFragment.shown(context, data)) continue;
            TextView cell = HomeFragment.cell(context);
            HomeFragment.bind(cell, data);
            // cell() is sized for a full-width grid slot; here it is made square at its 150 dp
            // height, for example 300 by 300 px at density 2.0.
            int size = cell.getLayoutParams().height;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(12, 12, 12, 12);
            pictures.addView(cell, params);
        }
    }
}
