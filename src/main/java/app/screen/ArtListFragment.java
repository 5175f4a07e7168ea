/*
 * Shows a grid of artworks for one tab: index 0 lists items with status "inprogress" and any other
 * index lists "completed" ones. onCreateView inflates the layout and reads the tab index from the
 * arguments. setupViews builds a two- or three-column grid whose cell width comes from the screen
 * width, and refreshList reloads the adapter's items. The list reloads when its page is selected,
 * and on resume when UpdateManager reports update code 3.
 */
package app.screen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import ads.AdManager;
import app.adapter.ArtAdapter;
import app.adapter.SpacingItemDecoration;
import app.util.UpdateManager;

import com.elrovik.coloringbook.R;
import com.elrovik.coloringbook.widget.ArtRecycleView;

import ads.AdLoader2;
import database.StoreHolder;

import java.util.ArrayList;
import java.util.List;

import utils.EventLogger;

public class ArtListFragment extends BaseFragment {
    /**
     * Read from the "index" argument in onCreateView, so the arguments must be set or that call
     * throws.
     */
    public int tabIndex = 0;
    public View rootView;
    public ArtRecycleView recyclerView;
    public ArtAdapter adapter;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_list, container, false);
        tabIndex = getArguments().getInt("index");
        return rootView;
    }

    @Override
    public final void setupViews() {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        // Tablets get three columns and other devices get two.
        int spanCount = EventLogger.isTablet(getContext()) ? 3 : 2;
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setEmptyView(rootView.findViewById(R.id.ll_empty_holder));
        int screenWidth = AdManager.screenWidth(getActivity());
        // Worked example: screenWidth 1080, spanCount 2, and the dpToPx calls returning 18 and 30
        // gives 18 + 30*2 = 78. The cell width is then (1080 - 78) / 2 = 501. The division rounds
        // down.
        int paddingHorizontal = AdManager.dpToPx(getContext(), 6.0F) + AdManager.dpToPx(getContext(), 10.0F) * spanCount;
        int width = (screenWidth - paddingHorizontal) / spanCount;
        recyclerView.addItemDecoration(new SpacingItemDecoration(EventLogger.dpToPx(getContext(), 5.0F)));
        // The third argument is true only on tab 0.
        adapter = new ArtAdapter(getActivity(), width, tabIndex == 0);
        adapter.setHasStableIds(true);
        // Built with the same cell width as the adapter; the instance is not kept in a field.
        new AdLoader2(getActivity(), width);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        refreshList();
    }

    @Override
    public final void onVisibilityChanged(boolean isVisible) {
    }

    @Override
    public final void onPageSelected(int position) {
        refreshList();
    }

    /**
     * Safe to call before setupViews, because it returns early. When the store is
     * null the list is emptied instead of loaded.
     */
    public final void refreshList() {
        if (recyclerView == null) {
            return;
        }
        List appItems;
        // Tab 0 selects in-progress items, and every other value selects completed ones.
        if (tabIndex == 0) {
            // A null store gives an empty list, which clears the adapter and lets the empty view
            // show.
            appItems = StoreHolder.store == null ? new ArrayList<>() : androidx.activity.o_2.artsWithStatus("inprogress");
        } else {
            appItems = StoreHolder.store == null ? new ArrayList<>() : androidx.activity.o_2.artsWithStatus("completed");
        }
        // Clears and refills the adapter's own list in place instead of handing it a new list.
        adapter.items.clear();
        adapter.items.addAll(appItems);
        adapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads only when UpdateManager reports a pending update of code 3 for this fragment,
        // not on every resume.
        if (UpdateManager.getInstance().hasUpdate(this, 3)) {
            refreshList();
        }
    }
}
