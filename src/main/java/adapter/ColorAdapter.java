/*
 * Shows the palette in a RecyclerView, one swatch per colour, each with a ring showing how many of
 * that colour's parts are done. A tap calls select, which marks that item, redraws every swatch
 * and passes the position and colour to the picker's selectPath. The item list is shared with its
 * owner, which changes the counts and then notifies the adapter.
 */
package adapter;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elrovik.coloringbook.Views.ColorPickView;

import java.util.List;

import ads.AdManager;
import app.coloring.myart.ColorPickAnimatorListener;
import app.playarea.callbacks.HintListener;
import painting.PaintModel;

/** The palette: one ColorPickView per colour; a click selects that colour. */
public final class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<PaintModel.ColorItem> items;
    public final HintListener picker;

    public ColorAdapter(List<PaintModel.ColorItem> items, HintListener picker) {
        this.items = items;
        this.picker = picker;
    }

    /** Marks the item selected (pending while the picture still loads) and selects its colour. */
    public void select(int position) {
        // Clearing both flags on every item leaves at most one selected swatch.
        for (PaintModel.ColorItem item : items) item.selected = item.pending = false;
        PaintModel.ColorItem item = items.get(position);
        item.selected = true;
        // The selection stays pending while the picker's play area reports it is not yet loaded.
        item.pending = !picker.playArea.loaded;
        notifyDataSetChanged();
        picker.selectPath(position, item.color);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ColorPickView view = new ColorPickView(parent.getContext());
        // A 52 dp square with a margin of one eighth of it. At density 2, that is 104 px with 13
        // px margins.
        int size = AdManager.dpToPx(parent.getContext(), 52);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(size / 8, size / 8, size / 8, size / 8);
        view.setLayoutParams(params);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        PaintModel.ColorItem item = items.get(position);
        ColorPickView view = (ColorPickView) holder.itemView;
        // Without the zero check, 0/0 in float would give NaN. For example, 3 done of 12 gives
        // 0.25.
        float target = item.total == 0 ? 0 : (float) item.done / item.total;
        // A swatch that keeps its colour animates its ring to the new share; a rebound one jumps.
        if (item.color.equals(view.color) && view.progress != target) {
            ValueAnimator animator = ValueAnimator.ofFloat(view.progress, target);
            animator.addUpdateListener(new ColorPickAnimatorListener(view));
            animator.start();
        } else {
            view.progress = target;
        }
        view.color = item.color;
        view.label = String.valueOf(position + 1);
        view.selected = item.selected;
        view.invalidate();
        // The position is read at click time, so it is still right after the list has shifted.
        view.setOnClickListener(v -> select(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
