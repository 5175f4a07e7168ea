/*
 * Draws one swatch from its public fields. A filled disc sits two ring widths inside the view's
 * half-size. Around it is a light or dark outer ring, and an arc in the swatch colour sweeps
 * clockwise from the top by progress. A centred label or tick is drawn black or white to contrast
 * with the disc.
 */
package com.elrovik.coloringbook.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * One palette swatch: a disc of its colour with its number (a tick once done), a ring showing the
 * painted share (progress, 0 to 1), and a dark outline while selected.
 */
public final class ColorPickView extends View {
    public float progress;
    public String color;
    public String label = "";
    public boolean selected;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickView(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f, cx = getWidth() / 2f, cy = getHeight() / 2f;
        // The ring is a seventh of the radius. A 70 px view gives r 35, ring 5 and a disc of
        // radius 25.
        float ring = r / 7;
        // color must hold a colour string that parseColor accepts before the first draw.
        int c = Color.parseColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(c);
        canvas.drawCircle(cx, cy, r - 2 * ring, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ring);
        paint.setColor(selected ? 0xff333333 : 0xffe0e0e0);
        canvas.drawCircle(cx, cy, r - ring / 2, paint);
        paint.setColor(c);
        canvas.drawArc(new RectF(cx - r + ring / 2, cy - r + ring / 2, cx + r - ring / 2, cy + r - ring / 2), -90, 360 * progress, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(r * 0.8f);
        // When the weighted brightness is above 150 the text is black. Pure yellow scores about
        // 227 and gets black text; pure blue scores 28 and gets white.
        paint.setColor(Color.red(c) * 0.3 + Color.green(c) * 0.59 + Color.blue(c) * 0.11 > 150 ? Color.BLACK : Color.WHITE);
        canvas.drawText(progress >= 1f ? "\u2713" : label, cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
