/*
 * Animator listener that forwards the end of every animation to its PlayArea by calling
 * afterAnimation, while the start callback only defers to the adapter's default.
 */
package app.playarea.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.elrovik.coloringbook.PlayArea;

public final class AnimatorEndListener extends AnimatorListenerAdapter
{
    public final PlayArea playArea;

    public AnimatorEndListener(PlayArea playArea) {
        this.playArea = playArea;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.playArea.afterAnimation();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
    }
}
