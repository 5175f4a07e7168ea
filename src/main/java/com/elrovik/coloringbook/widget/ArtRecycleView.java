package com.elrovik.coloringbook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView that shows its empty view instead of itself while the adapter has no items. */
public class ArtRecycleView extends RecyclerView {
    public View emptyView;
    /**
     * Only a whole-set change (onChanged) re-checks emptiness here.
     */
    public final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }
    };

    public ArtRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmptyView(View view) {
        emptyView = view;
        updateEmptyView();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The old adapter loses this observer so its later changes stop toggling this view; the
        // new one gains it.
        Adapter old = getAdapter();
        if (old != null) old.unregisterAdapterDataObserver(observer);
        super.setAdapter(adapter);
        if (adapter != null) adapter.registerAdapterDataObserver(observer);
        // Re-checked at once because swapping adapters fires no change notification.
        updateEmptyView();
    }

    public void updateEmptyView() {
        // Does nothing until both the empty view and an adapter are set; since setEmptyView and
        // setAdapter each call this, either order works.
        if (emptyView == null || getAdapter() == null) return;
        boolean empty = getAdapter().getItemCount() == 0;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        // Exactly one of the two views is visible afterwards, e.g. 0 items shows only emptyView.
        setVisibility(empty ? GONE : VISIBLE);
    }
}
