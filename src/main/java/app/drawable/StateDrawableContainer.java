/*
 * Picks one child drawable from a list according to the current view state. Each child has a
 * stored state set, and on every state change the first child whose set matches is selected, with
 * the wildcard entry as the fallback. ContainerStateList holds those state sets beside the
 * children kept by ContainerState. Its newDrawable builds fresh containers that share the state
 * sets until mutate copies them.
 */
package app.drawable;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.StateSet;

@SuppressLint("RestrictedAPI")
public class StateDrawableContainer extends BaseDrawableContainer {
    public ContainerStateList state;
    public boolean mutated;

    public StateDrawableContainer(ContainerStateList constantState, Resources resources) {
        // The passed state is copied into a new list owned by this instance, and the child for the
        // initial state is selected at once, so a new container shows the right child without
        // waiting for a state change.
        setConstantState(new ContainerStateList(constantState, this, resources));
        this.onStateChange(this.getState());
    }

    @Override
    public final void applyTheme(Resources.Theme theme) {
        super.applyTheme(theme);
        this.onStateChange(this.getState());
    }

    @Override
    public ContainerState cloneConstantState() {
        return createState();
    }

    @Override
    public void setConstantState(ContainerState newState) {
        containerState = newState;
        // When a child is already selected, the child at the same index is fetched from the new
        // state and prepared for display, so swapping states keeps the same position visible.
        int index = this.currentIndex;
        if (index >= 0) {
            Drawable drawable = newState.getChild(index);
            currentDrawable = drawable;
            if (drawable != null) {
                initializeDrawableForDisplay(drawable);
            }
        }
        lastDrawable = null;
        if (newState instanceof ContainerStateList) {
            this.state = (ContainerStateList) newState;
        }
    }

    public ContainerStateList createState() {
        return new ContainerStateList(this.state, this, null);
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    public Drawable mutate() {
        // Only the first call copies anything; later calls return this unchanged, so the shared
        // state sets are cloned once.
        if (!this.mutated) {
            super.mutate();
            this.state.mutate();
            this.mutated = true;
        }
        return this;
    }

    @Override
    public boolean onStateChange(int[] stateSet) {
        boolean changed = super.onStateChange(stateSet);
        // Example: with state sets {pressed} then {} and a view state of {enabled}, index 0 fails
        // and the empty set at index 1 matches anything, so child 1 is chosen. Because the first
        // match wins, list order matters. If not even the wildcard matches, -1 is passed to
        // selectDrawable.
        int index = this.state.indexOfStateSet(stateSet);
        if (index < 0) {
            index = this.state.indexOfStateSet(StateSet.WILD_CARD);
        }

        return this.selectDrawable(index) || changed;
    }

    public StateDrawableContainer() {
    }

    public static class ContainerStateList extends ContainerState {
        public int[][] stateSets;

        public ContainerStateList(ContainerStateList original, StateDrawableContainer owner, Resources resources) {
            super(original, owner, resources);
            if (original != null) {
                // Copies share the original's outer array until mutate gives each of them private
                // arrays.
                this.stateSets = original.stateSets;
            } else {
                // A new list starts with one null slot for each child slot.
                this.stateSets = new int[this.children.length][];
            }

        }

        @Override
        public void mutate(){
            int[][] current = this.stateSets;
            int[][] copies = new int[current.length][];

            // Each inner array is cloned, so later edits to one instance's state sets do not leak
            // into other containers built from the same constant state; null slots stay null.
            for (int i = current.length - 1; i >= 0; --i) {
                int[] stateSet = this.stateSets[i];
                copies[i] = stateSet != null ? stateSet.clone() : null;
            }

            this.stateSets = copies;
        }

        public final int indexOfStateSet(int[] stateSet) {
            int[][] sets = this.stateSets;
            int count = this.childCount;

            for (int i = 0; i < count; ++i) {
                if (StateSet.stateSetMatches(sets[i], stateSet)) {
                    return i;
                }
            }

            return -1;
        }

        @Override
        public Drawable newDrawable() {
            return new StateDrawableContainer(this, null);
        }

        @Override
        public Drawable newDrawable(Resources resources) {
            return new StateDrawableContainer(this, resources);
        }
    }
}
