/*
 * Checks that DrawableWrapper passes calls on to a StateDrawableContainer whose child is chosen by
 * state. It also checks that XfermodePaint sets the BlendMode matching the PorterDuff mode it is
 * built with. The container is assembled by hand from a ContainerStateList whose parallel arrays
 * pair each child with a state set, and childCount says how many slots are in use.
 */
package app.drawable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.BlendMode;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.StateSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.paint.XfermodePaint;

@RunWith(RobolectricTestRunner.class)
public class DrawablesTest {
    @Test
    public void wrapperForwardsToContainerThatPicksTheMatchingChild() {
        Drawable pressed = new ColorDrawable(Color.RED);
        Drawable other = new ColorDrawable(Color.BLUE);
        StateDrawableContainer.ContainerStateList states = new StateDrawableContainer.ContainerStateList(null, null, null);
        // Slot order matters. The pressed set comes first and the wildcard last, so the wildcard
        // catches only states the pressed entry does not match.
        states.children[0] = pressed;
        states.stateSets[0] = new int[]{android.R.attr.state_pressed};
        states.children[1] = other;
        states.stateSets[1] = StateSet.WILD_CARD;
        states.childCount = 2;
        DrawableWrapper wrapper = new DrawableWrapper(states.newDrawable());

        // No state has been set yet, so only the wildcard child matches.
        assertSame(other, wrapper.getCurrent());
        wrapper.setState(new int[]{android.R.attr.state_pressed});
        assertSame(pressed, wrapper.getCurrent());
        // Bounds set while pressed reach the pressed child. After switching back, the other child
        // carries the same bounds, so a newly chosen child takes on the wrapper's bounds.
        wrapper.setBounds(1, 2, 30, 40);
        assertEquals(wrapper.getBounds(), pressed.getBounds());
        wrapper.setState(new int[]{android.R.attr.state_enabled});
        assertSame(other, wrapper.getCurrent());
        assertEquals(wrapper.getBounds(), other.getBounds());
        // Alpha set on the wrapper lands on the child currently shown.
        wrapper.setAlpha(0);
        assertEquals(0, other.getAlpha());
    }

    @Test
    public void paintCarriesItsMode() {
        // Both constructors are checked, the second with an extra int argument of 0.
        assertEquals(BlendMode.SRC_IN, new XfermodePaint(PorterDuff.Mode.SRC_IN).getBlendMode());
        assertEquals(BlendMode.CLEAR, new XfermodePaint(PorterDuff.Mode.CLEAR, 0).getBlendMode());
    }
}
