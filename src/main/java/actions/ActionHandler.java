package actions;

import android.view.View;

/** Binds a view's click to an action. */
public final class ActionHandler {
    public interface OnActionListener {
        void onAction();
    }

    public static void bind(View view, final OnActionListener listener) {
        view.setOnClickListener(v -> listener.onAction());
    }
}
