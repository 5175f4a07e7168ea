/*
 * Adapts a view's click listener to the one-method Callback, so onAction runs on every click and
 * the clicked view is not passed on.
 */
package widget;

import android.view.View;

/**
 * Binds a view's click to a callback's onAction().
 */
public final class ClickBinder {

    public interface Callback {
        void onAction();
    }

    public final void bind(View view, final Callback callback) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onAction();
            }
        });
    }
}
