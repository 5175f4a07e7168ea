/*
 * Listens for the rewarded-ad result; type 1 stores false under the item's "_watermark" key,
 * removes the stamp and marks the art for redraw, and other types change nothing.
 */
package app.coloring.myart;

import android.view.View;

import ads.AdEventListener;

import utils.EventLogger;
import utils.PrivacyLogger;

public final class WatermarkRemoveCallback extends AdEventListener {
    public final MyArtDetailDialog dialog;

    public WatermarkRemoveCallback(MyArtDetailDialog myArtDetailDialog) {
        this.dialog = myArtDetailDialog;
    }

    @Override
    public final void onResult(int type, String msg) {
        if (type == 1) {
            PrivacyLogger.setFlag(dialog.activity, this.dialog.itemId + "_watermark", false);
            dialog.isNeedStamp = false;
            // Makes the next save rewrite files that still carry the stamp.
            dialog.needReDrawPatterns = true;
            dialog.stampImg.setVisibility(View.GONE);
            EventLogger.logEvent("watermark_remove_success", this.dialog.itemId);
        }
    }
}
