/*
 * Changes a view's visibility later by posting a runnable to the view with postDelayed.
 * showDelayed makes the view VISIBLE and hideAfter makes it GONE.
 */
package util;

import android.view.View;

/**
 * Shows or hides a view after a delay.
 */
public final class ViewDelayer {

    public static void showDelayed(int delayMs, View view) {
        setVisibilityLater(delayMs, view, View.VISIBLE);
    }

    public static void hideAfter(int delayMs, View view) {
        setVisibilityLater(delayMs, view, View.GONE);
    }

    private static void setVisibilityLater(int delayMs, final View view, final int visibility) {
        // A null view is ignored, so callers need not check it.
        if (view == null) return;
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(visibility);
            }
        }, delayMs);
    }
}
