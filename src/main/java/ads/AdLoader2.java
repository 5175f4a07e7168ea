package ads;

import android.app.Activity;

/**
 * The activity, and the cell width of its art grid, that a rewarded-ad popup belongs to.
 */
public final class AdLoader2 {
    public final Activity activity;
    public final int width;

    public AdLoader2(Activity activity, int width) {
        this.activity = activity;
        this.width = width;
    }
}
