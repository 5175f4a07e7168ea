package svg.loader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import painting.PaintModel;

/**
 * An image view that shows a parsed SVG: SvgLoadTask parses off the main thread into svg, then
 * onSvgLoaded runs on the main thread.
 */
public abstract class SvgView extends ImageView {
    public final Context context;
    public volatile PaintModel svg;

    public SvgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public abstract void onSvgLoaded();

    /** Ties one load to its view. */
    public static final class LoadCallback {
        public final SvgView view;

        public LoadCallback(SvgView view) {
            this.view = view;
        }
    }
}
