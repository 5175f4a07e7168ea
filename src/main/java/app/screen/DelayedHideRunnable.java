/*
 * When run, asks ViewDelayer to hide the held card view after 3000 milliseconds.
 */
package app.screen;

import androidx.cardview.widget.CardView;

import util.ViewDelayer;

public final class DelayedHideRunnable implements Runnable {
    public final CardView cardView;

    public DelayedHideRunnable(CardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public final void run() {
        ViewDelayer.hideAfter(3000, this.cardView);
    }
}
