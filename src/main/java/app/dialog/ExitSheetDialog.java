/*
 * Bottom sheet tied to an activity. Releasing back closes the sheet and finishes the activity
 * through BackKeyListener, while a touch outside only cancels the sheet. One view's click goes to
 * ActionClickListener with this sheet and index 1.
 */
package app.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.screen.ActionClickListener;

public final class ExitSheetDialog extends BottomSheetDialog {
    public static final int DEFAULT_VALUE = 0;
    public final Activity activity;

    public ExitSheetDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override // android.app.Dialog
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        try {
            // The title is removed; it must come before setContentView, and a failure is
            // only logged.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(2131558473);
        findViewById(2131362670).setOnClickListener(new ActionClickListener(this, 1));
        // BackKeyListener consumes every key, so setCancelable(true) only matters for touches
        // outside the sheet, not for the back key.
        setOnKeyListener(new BackKeyListener(this));
    }

    @Override // android.app.Dialog
    public final void show() {
        super.show();
        // This runs after super.show(), which runs onCreate on the first show, so the sheet spans
        // the screen width and wraps its content height once the content is in place.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
