package app.dialog;

import android.app.Activity;
import android.os.Bundle;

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
            // Feature 1 removes the title; it must come before setContentView, and a failure is
            // only logged.
            requestWindowFeature(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(2131558473);
        findViewById(2131362670).setOnClickListener(new ActionClickListener(this, 1));
        setOnKeyListener(new BackKeyListener(this));
    }

    @Override // android.app.Dialog
    public final void show() {
        super.show();
        // Set after show: full width, height wrapped to content.
        getWindow().setLayout(-1, -2);
    }
}
