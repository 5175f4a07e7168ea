/*
 * Fills a two-column grid of TextView cells with catalogue pictures followed by more-apps entries,
 * all held in one mixed items list. setupViews installs an adapter over items and does the first
 * load; afterwards onResume and onVisibilityChanged reload only when UpdateManager reports flag 1
 * as new for this fragment. ThemeHost also uses the static helpers shown, cell and bind, so both
 * pages filter, size and open pictures the same way.
 */
package app.screen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.activity.o_2;

import app.dialog.InfoDialog;
import app.util.UpdateManager;

import com.elrovik.coloringbook.PlayArea;
import com.elrovik.coloringbook.http.RequestClient;
import com.elrovik.coloringbook.item.AppConfig;
import com.elrovik.coloringbook.item.CommonData;
import com.elrovik.coloringbook.item.MoreData;
import com.elrovik.coloringbook.orm.MyArt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import utils.PrivacyLogger;

/**
 * The Home page: the catalogue's pictures (highest index first, less those the hide-coloured
 * switch leaves out), then its more-apps entries. A picture opens PlayArea; a more-apps entry opens
 * its InfoDialog. The page reloads when flag 1 is set.
 */
public class HomeFragment extends BaseFragment {
    public RecyclerView list;
    /**
     * Holds CommonData and MoreData objects only; bind tells them apart by type and casts anything
     * that is not CommonData to MoreData.
     */
    public final List<Object> items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new GridLayoutManager(inflater.getContext(), 2));
        return list;
    }

    @Override
    public void setupViews() {
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(cell(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                bind((TextView) holder.itemView, items.get(position));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        // The first load runs without checking the flag; onDataResponse does not read its cmd
        // argument.
        onDataResponse(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume goes through the flag check instead of reloading outright.
        onVisibilityChanged(true);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        // hasUpdate stores the count this fragment has seen, so a flag it has already reloaded for
        // does not trigger a second reload.
        if (isVisible && UpdateManager.getInstance().hasUpdate(this, 1)) onDataResponse(0);
    }

    @Override
    public void onDataResponse(int cmd) {
        // Before onCreateView the list is null and nothing loads.
        if (list == null) return;
        List<CommonData> pictures = new ArrayList<>();
        for (CommonData data : AppConfig.getIns().getDatas()) {
            if (shown(list.getContext(), data)) pictures.add(data);
        }
        // Sorting uses CommonData's natural order and covers only the pictures; the more-apps
        // entries follow them in the order AppConfig returns.
        Collections.sort(pictures);
        items.clear();
        items.addAll(pictures);
        items.addAll(AppConfig.getIns().getMores());
        list.getAdapter().notifyDataSetChanged();
    }

    /** False for a picture that the hide-coloured switch leaves out: one completed in the store. */
    public static boolean shown(Context context, CommonData data) {
        // With p_hide_colored_open off, which is the default, every picture is shown.
        if (!PrivacyLogger.getBoolean(context, "p_hide_colored_open", false)) return true;
        MyArt art = o_2.findArt(data.getItemId());
        // A picture is left out only when o_2.findArt returns a MyArt whose status is exactly
        // "completed"; one never opened or still "inprogress" stays.
        return art == null || !"completed".equals(art.getStatus());
    }

    public static TextView cell(Context context) {
        TextView cell = new TextView(context);
        // 150 dp in pixels: at density 2.0 the cell is 300 px tall and as wide as its grid column.
        int size = (int) (context.getResources().getDisplayMetrics().density * 150);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size);
        // The margins are raw pixels, not dp.
        params.setMargins(12, 12, 12, 12);
        cell.setLayoutParams(params);
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(18);
        cell.setTextColor(Color.DKGRAY);
        cell.setBackgroundColor(Color.rgb(255, 236, 230));
        return cell;
    }

    /** Shows a picture or a more-apps entry in the cell and opens it on a tap. */
    public static void bind(final TextView cell, final Object item) {
        if (item instanceof CommonData) {
            cell.setText(((CommonData) item).getMsg());
        } else {
            // A star before the name marks a more-apps entry.
            cell.setText("\u2605 " + ((MoreData) item).getName());
        }
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                if (item instanceof CommonData) {
                    // PlayArea reads this itemId extra to find the picture's file and its MyArt.
                    context.startActivity(new Intent(context, PlayArea.class).putExtra("itemId", ((CommonData) item).getItemId()));
                } else {
                    MoreData more = (MoreData) item;
                    // The cell's context is cast to Activity, so the cell must sit inside an
                    // activity's views; the image address is RequestClient.SERVER followed by the
                    // entry's image.
                    new InfoDialog((android.app.Activity) context, more.getPackageName(), more.getLink(), RequestClient.SERVER + more.getImage()).show();
                }
            }
        });
    }
}
