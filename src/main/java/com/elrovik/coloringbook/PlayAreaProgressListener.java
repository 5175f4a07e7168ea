/*
 * Forwards download events to a PlayArea's UI handler as messages: 5001 with a whole percent for
 * progress, 5002 on failure and 5003 on completion. Each send is skipped while the handler is
 * null, and prepare and cancel events are ignored.
 */
package com.elrovik.coloringbook;

import android.os.Message;

import download.DownloadTaskListener;

public final class PlayAreaProgressListener extends DownloadTaskListener {

    public final PlayArea area;

    public PlayAreaProgressListener(PlayArea playArea) {
        this.area = playArea;
    }

    @Override
    public final void notifyComplete() {
        if (this.area.uiHandler == null) return;
        this.area.uiHandler.sendEmptyMessage(5003);
    }

    @Override
    public final void notifyFailed() {
        if (this.area.uiHandler == null) return;
        this.area.uiHandler.sendEmptyMessage(5002);
    }

    @Override
    public final void onPrepared() {
    }

    @Override
    public final void onCancelled() {

    }

    @Override
    public final void notifyProgress(int cur, int max) {
        // Progress below 1% is dropped. For example, cur 3 of max 400 gives 0.75 and is skipped,
        // while 250 of 400 gives 62.5, sent as arg1 62.
        double percent = 1.0 * cur / max * 100;// percent 0 -> 100
        if (percent < 1)
            return; // ignore first 1%

        if (this.area.uiHandler == null) return;
        Message msg = Message.obtain();
        msg.what = 5001;
        msg.arg1 = (int) percent;

        this.area.uiHandler.sendMessage(msg);
    }
}
