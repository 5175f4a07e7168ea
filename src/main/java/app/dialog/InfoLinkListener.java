/*
 * Click handler for InfoDialog's action card that opens the dialog's link, logs its tracking id
 * and closes the dialog.
 */
package app.dialog;

import android.view.View;

import utils.EventLogger;
import util.LinkOpener;

public final class InfoLinkListener implements View.OnClickListener {
    public final InfoDialog dialog;

    public InfoLinkListener(InfoDialog infoDialog) {
        this.dialog = infoDialog;
    }

    @Override
    public final void onClick(View view) {
        InfoDialog infoDialog = this.dialog;
        // If opening the link throws, the event is not logged and the dialog stays open.
        try {
            LinkOpener.open(infoDialog.activity, infoDialog.link);
            EventLogger.logEvent("track_link_click", infoDialog.trackingId);
            infoDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
