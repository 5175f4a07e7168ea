package callbacks;

import android.view.View;

import com.elrovik.coloringbook.Completed;
import com.elrovik.coloringbook.Views.OilPaintImageView;

/**
 * Runnables posted with an owner and two values; type picks the body.
 */
public final class PostedTask implements Runnable {
    public final int type;
    public final Object owner, first, second;

    public PostedTask(Object owner, Object first, Object second, int type) {
        this.type = type;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    /**
     * Type 1: Completed's picture has loaded; its filled ids and colours are applied and the paint
     * view takes the cover's place. Nothing happens once the paint view is gone.
     */
    @Override
    public void run() {
        switch (type) {
            case 1: {
                Completed completed = (Completed) owner;
                OilPaintImageView paintView = completed.paintView;
                if (paintView != null) {
                    paintView.setFilledIds((String) first);
                    paintView.setAllSortColors((String) second);
                    completed.coverImage.setVisibility(View.GONE);
                }
                break;
            }
        }
    }
}
