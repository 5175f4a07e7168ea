/*
 * Action handler bound to a PlayArea and a mode. Mode 1 starts a new playback thread on the paint
 * view, and every other mode spends a hint. Spending a hint cycles through the regions of the
 * paint state's current color and focuses the view on the next one, calls addHints(-1) and
 * refreshes the counter. It opens OutOfHintsDialog instead when z0().getHint() is not positive and
 * M0 returns false. selectPath sets a color and scrolls the color list toward its position.
 */
package app.playarea.callbacks;

import android.graphics.PointF;
import android.widget.TextView;

import com.elrovik.coloringbook.PlayArea;
import com.elrovik.coloringbook.Views.OilPaintImageView;

import java.util.List;

import actions.ActionHandler;
import dialog.OutOfHintsDialog;
import painting.PaintModel;
import painting.PaintState;

public final class HintListener implements ActionHandler.OnActionListener {
    public final int mode;
    public final PlayArea playArea;


    public HintListener(PlayArea playArea, int mode) {

        this.mode = mode;
        this.playArea = playArea;
    }

    /**
     * When newPosition is within 6 of both visible ends, the list only nudges; otherwise it jumps.
     * Example: first 3, last 8, new 7 gives 8-7=1, so it smooth-scrolls to 9. With new 3, 8-3=5
     * fails the first test, 3-3=0 passes the second, and it scrolls to 2. With new 20 it jumps
     * straight to 20.
     */
    public final void selectPath(int newPosition, String color) {
        PlayArea playArea = this.playArea;
        playArea.selectedColor = color;
        playArea.paintView.selectColor(color);
        if (Math.abs(newPosition - playArea.firstVisiblePosition) <= 6 && Math.abs(newPosition - playArea.lastVisiblePosition) <= 6) {
            int i = playArea.lastVisiblePosition;
            if (i - newPosition <= 1) {
                playArea.colorList.smoothScrollToPosition(i + 1);
            } else if (newPosition - playArea.firstVisiblePosition < 1 && newPosition - 1 >= 0) {
                playArea.colorList.smoothScrollToPosition(newPosition - 1);
            }
        } else {
            playArea.colorList.scrollToPosition(newPosition);
        }
    }

    @Override
    public final void onAction() {
        PlayArea playArea = this.playArea;
        switch (this.mode) {
            case 1: {
                playArea.getClass();
                utils.ClickFeedback.instance.play();
                OilPaintImageView oilPaintImageView = playArea.paintView;
                oilPaintImageView.getClass();
                // A Java Thread can be started only once, so each tap builds a fresh
                // PlaybackThread from the view's current data and speed.
                oilPaintImageView.playbackThread = oilPaintImageView.new PlaybackThread(oilPaintImageView.playbackData, oilPaintImageView.playbackSpeed);
                oilPaintImageView.playbackThread.start();
                return;
            }
            default: {
                playArea.getClass();
                utils.ClickFeedback.instance.play();
                // Either a positive hint count or a true M0 result lets the hint proceed; the
                // check runs before the count is changed.
                if (androidx.activity.o_2.z0().getHint() > 0 || androidx.activity.o_2.M0(playArea.getApplicationContext())) {
                    OilPaintImageView oilPaintImageView = playArea.paintView;
                    PaintState paintState = oilPaintImageView.paintState;
                    List<PaintModel.Region> list = paintState.model.regionsByColor.get(paintState.currentColor);
                    if (list != null && list.size() > 0) {
                        // The index advances before the lookup and wraps to 0. With 3 regions and
                        // index 2, the next tap moves to 3, wraps, and focuses region 0.
                        paintState.hintIndex++;
                        if (paintState.hintIndex >= list.size()) {
                            paintState.hintIndex = 0;
                        }
                        PaintModel.Region next = list.get(paintState.hintIndex);
                        if (next != null) {
                            PaintModel.Point star = next.center;
                            PointF pointF = new PointF(star.x, star.y);
                            OilPaintImageView.focusOn(oilPaintImageView, pointF);
                        }
                    }
                    // This runs whether or not a region was found and focused.
                    androidx.activity.o_2.addHints(-1);
                    TextView textView = playArea.hintCountText;
                    if (androidx.activity.o_2.M0(playArea.getApplicationContext())) {
                        textView.setText("∞");
                    } else {
                        int hint = androidx.activity.o_2.z0().getHint();
                        // A count of zero or less shows "+" instead of a number.
                        textView.setText(String.valueOf(hint <= 0 ? "+" : Integer.valueOf(hint)));
                    }
                    utils.EventLogger.logEvent("hint_use");
                    return;
                }
                // Errors while building or showing the dialog are printed, and the action still
                // returns normally.
                try {
                    OutOfHintsDialog outOfHintsDialog = new OutOfHintsDialog(playArea);
                    outOfHintsDialog.listener = new PlayAreaDialogListener(playArea);
                    outOfHintsDialog.show();
                    return;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
            }
        }
    }
}
