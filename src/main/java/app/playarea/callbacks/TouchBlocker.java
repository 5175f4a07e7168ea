package app.playarea.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.elrovik.coloringbook.PlayArea;

/**
 * Returns true for every event, marking each touch as consumed.
 */
public final class TouchBlocker implements View.OnTouchListener
{
    @Override
    public final boolean onTouch(View v, MotionEvent event)
    {
        int tag = PlayArea.REQUEST_CODE;
        return true;
    }
}
