/*
 * Draws, sizes, tints and reports opacity through one selected child drawable taken from a
 * ContainerState that several containers can share. selectDrawable hides the old child and brings
 * the new one in line with the container's visibility, state, level and bounds, then invalidates.
 * mutate uses the subclass hooks cloneConstantState and setConstantState to give this container
 * its own state with mutated children. Calls made while no child is selected do nothing, and
 * opacity is then transparent.
 */
package app.drawable;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Shows one of its state's children at a time; subclasses choose which through selectDrawable.
 */
public abstract class BaseDrawableContainer extends Drawable {
    /**
     * Must be installed before selectDrawable runs, since that method reads its childCount.
     */
    public ContainerState containerState;
    /**
     * -1 means nothing is selected, so selectDrawable(-1) on a fresh container returns false.
     */
    public int currentIndex = -1;
    public Drawable currentDrawable;
    public Drawable lastDrawable;
    /**
     * Makes mutate clone the state at most once per container.
     */
    private boolean baseMutated;

    /**
     * Called by mutate to get a copy of the state; the copy's children are mutated before
     * setConstantState installs it.
     */
    public abstract ContainerState cloneConstantState();

    public abstract void setConstantState(ContainerState newState);

    /**
     * A newly selected child may have been hidden or sized for another owner, so it takes on the
     * container's current values; setVisible restarts it.
     */
    public void initializeDrawableForDisplay(Drawable d) {
        d.setVisible(isVisible(), true);
        d.setState(getState());
        d.setLevel(getLevel());
        d.setBounds(getBounds());
    }

    public boolean selectDrawable(int index) {
        // Reselecting the current index changes nothing and returns false, so no redraw is
        // requested.
        if (index == currentIndex) {
            return false;
        }
        if (currentDrawable != null) {
            currentDrawable.setVisible(false, false);
        }
        // Any index outside 0 to childCount-1 clears the selection: with childCount 3, index 3
        // leaves currentDrawable null and currentIndex -1. A slot in range may still hold null.
        if (index >= 0 && index < containerState.childCount) {
            currentDrawable = containerState.getChild(index);
            currentIndex = index;
            if (currentDrawable != null) {
                initializeDrawableForDisplay(currentDrawable);
            }
        } else {
            currentDrawable = null;
            currentIndex = -1;
        }
        // Both a new child and a cleared selection need a redraw; true tells the caller the
        // selection changed.
        invalidateSelf();
        return true;
    }

    @Override
    public boolean onStateChange(int[] state) {
        // True only when the current child reports that the new state changed it, which is what
        // makes Drawable redraw.
        return currentDrawable != null && currentDrawable.setState(state);
    }

    @Override
    public Drawable mutate() {
        if (!baseMutated) {
            ContainerState clone = cloneConstantState();
            clone.mutate();
            setConstantState(clone);
            baseMutated = true;
        }
        return this;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        if (currentDrawable != null) {
            currentDrawable.setBounds(bounds);
        }
    }

    @Override
    public Drawable getCurrent() {
        return currentDrawable;
    }

    @Override
    public void draw(Canvas canvas) {
        if (currentDrawable != null) {
            currentDrawable.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (currentDrawable != null) {
            currentDrawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (currentDrawable != null) {
            currentDrawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return currentDrawable != null ? currentDrawable.getOpacity() : PixelFormat.TRANSPARENT;
    }

    /** The children and their count, shared by containers built from one state. */
    public abstract static class ContainerState extends Drawable.ConstantState {
        public Drawable[] children;
        public int childCount;

        public ContainerState(ContainerState original, BaseDrawableContainer owner, Resources resources) {
            if (original != null) {
                // The array is copied, so slots can change without touching the original, but the
                // child drawables themselves are shared until mutate runs.
                children = original.children.clone();
                childCount = original.childCount;
            } else {
                // A new state starts with ten empty slots and childCount 0.
                children = new Drawable[10];
            }
        }

        public final Drawable getChild(int index) {
            // No check against childCount; selectDrawable does the range check before calling
            // this.
            return children[index];
        }

        public void mutate() {
            for (int i = 0; i < childCount; i++) {
                // Every slot below childCount must hold a child here, as each one is called
                // without a null check.
                children[i].mutate();
            }
        }

        @Override
        public int getChangingConfigurations() {
            int configs = 0;
            for (int i = 0; i < childCount; i++) {
                // The children's flags are combined with OR: children reporting 0x1 and 0x4 give
                // 0x5.
                configs |= children[i].getChangingConfigurations();
            }
            return configs;
        }
    }
}
