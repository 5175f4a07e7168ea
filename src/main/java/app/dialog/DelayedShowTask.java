/*
 * Runnable that passes its view to ViewDelayer.showDelayed with a 2500 delay; PolicyDialog posts
 * it for the accept button.
 */
package app.dialog;

import android.view.View;

import util.ViewDelayer;

public final class DelayedShowTask implements Runnable {
    public final View view;

    public DelayedShowTask(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        ViewDelayer.showDelayed(2500, this.view);
    }
}
