/*
 * Runnable posted by InfoDialog that hands the dialog's action card to ViewDelayer.showDelayed
 * with a 3000 delay.
 */
package app.dialog;

import util.ViewDelayer;

public final class ShowInfoTask implements Runnable {
    public final InfoDialog dialog;

    public ShowInfoTask(InfoDialog infoDialog) {
        this.dialog = infoDialog;
    }

    @Override
    public final void run() {
        ViewDelayer.showDelayed(3000, this.dialog.card);
    }
}
