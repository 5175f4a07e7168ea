/*
 * Copies each animated float from a ValueAnimator into the ColorPickView's progress field and
 * invalidates the view, so every animation frame makes the view redraw with the new progress
 * value.
 */
package app.coloring.myart;

import android.animation.ValueAnimator;

import com.elrovik.coloringbook.Views.ColorPickView;

public final class ColorPickAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final ColorPickView pickView;

    public ColorPickAnimatorListener(ColorPickView colorPickView) {
        this.pickView = colorPickView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        pickView.progress = floatValue;
        pickView.invalidate();
    }
}
