/*
 * BaseDialog callback that only holds its PlayArea; HintListener attaches it to the out-of-hints
 * dialog.
 */
package app.playarea.callbacks;

import com.elrovik.coloringbook.PlayArea;

import app.dialog.BaseDialog;

public final class PlayAreaDialogListener implements BaseDialog.Callback {
    public final PlayArea playArea;

    public PlayAreaDialogListener(PlayArea playArea) {
        this.playArea = playArea;
    }
}
