/*
 * Runnable that sends message 8003 to the PlayArea handler, with 8001 before it and 8002 after it
 * when showLoading is set. It then refreshes DataRefresher slots 1 and 3 and posts
 * UINotifyEvent(2) on the default EventBus. Errors in these steps are printed, not thrown.
 */
package app.playarea.callbacks;

import com.elrovik.coloringbook.PlayArea;
import com.elrovik.coloringbook.item.UINotifyEvent;

public final class PlayAreaResetTask implements Runnable {
    public final PlayArea playArea;
    public final boolean keepOpen;
    public final boolean showLoading;

    public PlayAreaResetTask(PlayArea playArea, boolean keepOpen, boolean showLoading) {
        this.playArea = playArea;
        this.keepOpen = keepOpen;
        this.showLoading = showLoading;
    }

    @Override
    public final void run() {
        PlayArea playArea = this.playArea;
        playArea.getClass();
        try {
            if (this.showLoading) {
                playArea.handler.sendEmptyMessage(8001);
            }
            playArea.handler.sendEmptyMessage(8003);
            if (this.showLoading) {
                playArea.handler.sendEmptyMessage(8002);
            }
            utils.DataRefresher.refresh(1);
            utils.DataRefresher.refresh(3);
            org.greenrobot.eventbus.EventBus.getDefault().post(new UINotifyEvent(2));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // The activity finishes only when both flags are false, and it still finishes after a
        // caught error because this check sits outside the try.
        if (!this.keepOpen && !this.showLoading) {
            playArea.finish();
        }
    }
}
