/*
 * Lists each theme from ThemesFactory as a ThemeHost row in a vertical RecyclerView. onCreateView
 * builds the list, setupViews (run by BaseFragment once the view exists) attaches an adapter over
 * the themes field and does the first load, and onVisibilityChanged refills that field and
 * notifies the adapter.
 */
package app.screen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.UpdateManager;

import com.elrovik.coloringbook.item.Themes;
import com.elrovik.coloringbook.item.ThemesFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * The Category page: one row per theme of ThemesFactory. The page reloads when flag 2 is set.
 */
public class CategoryFragment extends BaseFragment {
    public RecyclerView list;
    /**
     * The adapter reads this copy; when the factory returns null it is simply left empty.
     */
    public final List<Themes> themes = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        return list;
    }

    @Override
    public void setupViews() {
        list.setAdapter(new RecyclerView.Adapter<ThemeHost>() {
            @Override
            public ThemeHost onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ThemeHost(parent.getContext());
            }

            @Override
            public void onBindViewHolder(ThemeHost holder, int position) {
                holder.bind(themes.get(position));
            }

            @Override
            public int getItemCount() {
                return themes.size();
            }
        });
        onVisibilityChanged(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // hasUpdate reports flag 2 only once for this fragment, so a resume reloads only after a
        // new notifyUpdate(2).
        if (UpdateManager.getInstance().hasUpdate(this, 2)) onVisibilityChanged(true);
    }

    /** Shown again: the themes are read afresh, as a new catalogue may have come in. */
    @Override
    public void onVisibilityChanged(boolean isVisible) {
        // Hidden pages and calls made before onCreateView, while list is null, do nothing.
        if (!isVisible || list == null) return;
        List<Themes> current = ThemesFactory.getInstance().getThemes();
        themes.clear();
        if (current != null) themes.addAll(current);
        list.getAdapter().notifyDataSetChanged();
    }
}
