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

import app.dialog.InfoDialog;

import com.elrovik.coloringbook.PlayArea;
import com.elrovik.coloringbook.http.RequestClient;
import com.elrovik.coloringbook.item.AppConfig;
import com.elrovik.coloringbook.item.CommonData;
import com.elrovik.coloringbook.item.MoreData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The Home page: the catalogue's pictures (highest index first), then its more-apps entries. A
 * picture opens PlayArea; a more-apps entry opens its InfoDialog.
 */
public class HomeFragment extends BaseFragment {
    public RecyclerView list;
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
        onDataResponse(0);
    }

    @Override
    public void onDataResponse(int cmd) {
        if (list == null) return;
        List<CommonData> pictures = new ArrayList<>(AppConfig.getIns().getDatas());
        Collections.sort(pictures);
        items.clear();
        items.addAll(pictures);
        items.addAll(AppConfig.getIns().getMores());
        list.getAdapter().notifyDataSetChanged();
    }

    public static TextView cell(Context context) {
        TextView cell = new TextView(context);
        int size = (int) (context.getResources().getDisplayMetrics().density * 150);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(-1, size);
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
            cell.setText("\u2605 " + ((MoreData) item).getName());
        }
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                if (item instanceof CommonData) {
                    context.startActivity(new Intent(context, PlayArea.class).putExtra("itemId", ((CommonData) item).getItemId()));
                } else {
                    MoreData more = (MoreData) item;
                    new InfoDialog((android.app.Activity) context, more.getPackageName(), more.getLink(), RequestClient.SERVER + more.getImage()).show();
                }
            }
        });
    }
}
