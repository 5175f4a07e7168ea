/*
 * Fills a grid with square cells of the given width, showing each picture's saved preview. The
 * items list is filled by the owner. A tap opens the detail dialog for that picture, marked
 * completed when this list is not the in-progress one. When the dialog reports a delete,
 * onArtDeleted reloads the list from the store for the same status and redraws it.
 */
package app.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.o_2;
import androidx.recyclerview.widget.RecyclerView;

import app.coloring.myart.MyArtDetailDialog;

import callbacks.ArtDeleteListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.elrovik.coloringbook.orm.MyArt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A square cell per picture with its preview; a tap opens the picture's detail dialog, and a
 * delete there reloads the list.
 */
public final class ArtAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ArtDeleteListener {
    public final List<MyArt> items = new ArrayList<>();
    public final Activity activity;
    public final int width;
    public final boolean inProgress;

    public ArtAdapter(Activity activity, int width, boolean inProgress) {
        this.activity = activity;
        this.width = width;
        this.inProgress = inProgress;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView cell = new ImageView(activity);
        cell.setLayoutParams(new RecyclerView.LayoutParams(width, width));
        cell.setBackgroundColor(Color.LTGRAY);
        cell.setPadding(2, 2, 2, 2);
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final String itemId = items.get(position).getItemId();
        File preview = new File(o_2.previewPath(activity, itemId));
        // The cache key includes the file's modification time, so a re-saved preview is not served
        // stale. A missing file gives 0.
        Glide.with(activity).load(preview).signature(new ObjectKey(preview.lastModified())).into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter passes itself as the delete listener, which ties the dialog back to
                // onArtDeleted.
                new MyArtDetailDialog(activity, itemId, !inProgress, ArtAdapter.this).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The store record's id is used as the item id.
        return items.get(position).id;
    }

    @Override
    public void onArtDeleted() {
        items.clear();
        // The status matches the list: "inprogress" or "completed", newest first.
        items.addAll(o_2.artsWithStatus(inProgress ? "inprogress" : "completed"));
        notifyDataSetChanged();
    }
}
