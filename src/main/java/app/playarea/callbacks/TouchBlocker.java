/*
 * Touch listener that returns true for every event, consuming every touch so the view it is set on
 * does no handling of its own.
 */
package app.playarea.callbacks;

import android.view.MotionEvent;
import android.view.View;

public final class TouchBlocker implements View.OnTouchListener
{
    @Override
    public final boolean onTouch(View v, MotionEvent event)
    {
        return true;
    }
}
