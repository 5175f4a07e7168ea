/*
 * Fills with a diagonal gradient from firstColor at the top left to secondColor at the bottom
 * right. When radius is not positive it draws a rounded rectangle filling the view; otherwise it
 * draws a centred disc. The setters only store values, so a redraw needs invalidate.
 */
package com.elrovik.coloringbook.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * A gradient of two colours: a round swatch of the given radius, with a ring unitWidth wide
 * around it while selected; with no radius it fills the view as the preview.
 */
public class ShadingEffectView extends View {
    public int radius;
    public int unitWidth;
    public int firstColor = Color.LTGRAY;
    public int secondColor = Color.GRAY;
    public boolean showSelected;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShadingEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setUnitWidth(int unitWidth) {
        this.unitWidth = unitWidth;
    }

    public void setColors(int first, int second) {
        firstColor = first;
        secondColor = second;
    }

    public void setIsShowSelected(boolean selected) {
        showSelected = selected;
    }

    public int[] getColor() {
        return new int[]{firstColor, secondColor};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(new LinearGradient(0, 0, w, h, firstColor, secondColor, Shader.TileMode.CLAMP));
        if (radius <= 0) {
            // The corner radius is an eighth of the height: an 80 px view gets 10 px corners.
            canvas.drawRoundRect(0, 0, w, h, h / 8f, h / 8f, paint);
            return;
        }
        // While selected, the disc shrinks by two ring widths, leaving a gap one unit wide before
        // the ring. With radius 40 and unitWidth 4, the disc has radius 32 and the ring covers 36
        // to 40.
        float inner = showSelected ? radius - 2 * unitWidth : radius;
        canvas.drawCircle(w / 2f, h / 2f, inner, paint);
        if (showSelected) {
            // The shader is cleared so the ring is flat secondColor. onDraw sets the shader again
            // at the start of the next draw.
            paint.setShader(null);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(unitWidth);
            paint.setColor(secondColor);
            canvas.drawCircle(w / 2f, h / 2f, radius - unitWidth / 2f, paint);
        }
    }
}
