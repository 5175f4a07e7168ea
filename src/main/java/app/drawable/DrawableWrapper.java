/*
 * Presents another Drawable as if it were itself by forwarding drawing, sizing, padding, opacity,
 * state, level, alpha, color filter, tint and hotspot calls to the wrapped instance. It also
 * registers as the wrapped drawable's callback, so invalidation and animation scheduling raised by
 * the child are raised again on the wrapper and reach whatever view or container hosts it. Tint,
 * hotspot and auto-mirror calls go through DrawableCompat, which applies them in a form that works
 * across platform versions.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableWrapper extends Drawable implements Drawable.Callback {
    /**
     * Every forwarding method dereferences this field, so the wrapper must be built with a
     * non-null drawable.
     */
    public Drawable wrapped;

    public DrawableWrapper(Drawable drawable) {
        if (this.wrapped != null) {
            this.wrapped.setCallback(null);
        }
        this.wrapped = drawable;
        if (drawable != null) {
            // Becoming the child's callback is what routes the child's invalidate and schedule
            // requests into invalidateDrawable, scheduleDrawable and unscheduleDrawable below.
            drawable.setCallback(this);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        this.wrapped.draw(canvas);
    }

    @Override
    public final int getChangingConfigurations() {
        return this.wrapped.getChangingConfigurations();
    }

    @Override
    public final android.graphics.drawable.Drawable getCurrent() {
        return this.wrapped.getCurrent();
    }

    @Override
    public final int getIntrinsicHeight() {
        return this.wrapped.getIntrinsicHeight();
    }

    @Override
    public final int getIntrinsicWidth() {
        return this.wrapped.getIntrinsicWidth();
    }

    @Override
    public final int getMinimumHeight() {
        return this.wrapped.getMinimumHeight();
    }

    @Override
    public final int getMinimumWidth() {
        return this.wrapped.getMinimumWidth();
    }

    @Override
    public final int getOpacity() {
        return this.wrapped.getOpacity();
    }

    @Override
    public final boolean getPadding(android.graphics.Rect padding) {
        return this.wrapped.getPadding(padding);
    }

    @Override
    public final int[] getState() {
        return this.wrapped.getState();
    }

    @Override
    public final Region getTransparentRegion() {
        return this.wrapped.getTransparentRegion();
    }

    @Override
    public final void invalidateDrawable(android.graphics.drawable.Drawable who) {
        // The child's repaint request is turned into a repaint request for the wrapper, because
        // the host only watches the wrapper.
        this.invalidateSelf();
    }

    @Override
    public final boolean isAutoMirrored() {
        return DrawableCompat.isAutoMirrored(this.wrapped);
    }

    @Override
    public final boolean isStateful() {
        return this.wrapped.isStateful();
    }

    @Override
    public final void jumpToCurrentState() {
        this.wrapped.jumpToCurrentState();
    }

    @Override
    public final void onBoundsChange(android.graphics.Rect bounds) {
        // Setting bounds on the wrapper triggers this hook, so the child always draws in the
        // wrapper's rectangle.
        this.wrapped.setBounds(bounds);
    }

    @Override
    public final boolean onLevelChange(int level) {
        // The child's result tells the framework whether the level change altered its look, and
        // that decides whether the wrapper is redrawn.
        return this.wrapped.setLevel(level);
    }

    @Override
    public final void scheduleDrawable(android.graphics.drawable.Drawable who, Runnable what, long when) {
        // Runnables are passed up with the wrapper as their owner, so the host schedules and
        // unschedules them against the drawable it knows about.
        this.scheduleSelf(what, when);
    }

    @Override
    public final void setAlpha(int alpha) {
        this.wrapped.setAlpha(alpha);
    }

    @Override
    public final void setAutoMirrored(boolean mirrored) {
        DrawableCompat.setAutoMirrored(this.wrapped, mirrored);
    }

    @Override
    public final void setChangingConfigurations(int configs) {
        this.wrapped.setChangingConfigurations(configs);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.wrapped.setColorFilter(colorFilter);
    }

    @Override
    public final void setDither(boolean dither) {
        this.wrapped.setDither(dither);
    }

    @Override
    public final void setFilterBitmap(boolean filter) {
        this.wrapped.setFilterBitmap(filter);
    }

    @Override
    public void setHotspot(float x, float y) {
        DrawableCompat.setHotspot(this.wrapped, x, y);
    }

    @Override
    public void setHotspotBounds(int left, int top, int right, int bottom) {
        DrawableCompat.setHotspotBounds(this.wrapped, left, top, right, bottom);
    }

    @Override
    public boolean setState(int[] stateSet) {
        // Calling the child directly instead of super leaves the wrapper's own state array
        // untouched, which is why getState and isStateful also answer from the child.
        return this.wrapped.setState(stateSet);
    }

    @Override
    public final void setTint(int tintColor) {
        DrawableCompat.setTint(this.wrapped, tintColor);
    }

    @Override
    public final void setTintList(android.content.res.ColorStateList tint) {
        DrawableCompat.setTintList(this.wrapped, tint);
    }

    @Override
    public final void setTintMode(android.graphics.PorterDuff.Mode tintMode) {
        DrawableCompat.setTintMode(this.wrapped, tintMode);
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        return super.setVisible(visible, restart) || this.wrapped.setVisible(visible, restart);
    }

    @Override
    public final void unscheduleDrawable(android.graphics.drawable.Drawable who, Runnable what) {
        this.unscheduleSelf(what);
    }
}
