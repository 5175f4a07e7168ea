/*
 * Renders a parsed PaintModel as numbered regions that the user paints by tapping. loadArt parses
 * on a worker thread, and onSvgLoaded then builds paintState, copies the palette and restores the
 * saved ids and colour. Painting a region updates its filled flag, playbackData, its colour's list
 * in regionsByColor and that colour's done count, and resetFill undoes all four. A single matrix,
 * which fits the picture to the view and optionally zooms about a focus point, drives drawing,
 * panning and tap hit-testing. Playback and export reuse the same draw routine.
 */
package com.elrovik.coloringbook.Views;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import artview.ArtTracker;
import callbacks.AutoPlayListener;
import listeners.LoadListener;
import listeners.PaintProgressListener;
import painting.PaintModel;
import painting.PaintState;
import svg.loader.ColorPair;
import svg.loader.ColorRepository;
import svg.loader.SvgLoadTask;
import svg.loader.SvgView;

/**
 * The colouring view: shows a picture's regions, painted ones in their colour and the rest plain
 * with their palette number, those of the selected colour in the shading gradient chosen in
 * Settings; a tap on an unpainted region of the selected colour paints it.
 * playbackData keeps the painted region ids in painting order, which is the saved state and what
 * playback replays.
 */
public class OilPaintImageView extends SvgView {
    /**
     * Null until a picture with regions has loaded.
     */
    public PaintState paintState;
    public ArtTracker tracker;
    public Player player = new Player();
    public PlaybackThread playbackThread;
    public final List<Integer> playbackData = new ArrayList<>();
    /**
     * Delay in ms between playback steps.
     */
    public int playbackSpeed = 50;
    /** The palette, in its shown order. */
    public final List<PaintModel.ColorItem> colors = new ArrayList<>();
    /** Runs after each region the user paints. */
    public Runnable onFill;
    /**
     * At 1 or below the picture is only fitted to the view, and the focus point is ignored.
     */
    public float zoom = 1f;
    /**
     * Focus point in picture units, kept at the view's centre while zoomed.
     */
    public float focusX;
    public float focusY;
    /**
     * Number of playback entries lit, or -1 when not playing. It is volatile because
     * PlaybackThread writes it while the UI thread reads it in onDraw and onTouchEvent.
     */
    private volatile int playShown = -1;
    private boolean preview;
    /** The shading gradient's two colours, read when a picture loads. */
    private int[] shading;
    /**
     * Held from loadArt until onSvgLoaded can apply them.
     */
    private String pendingFilled;
    private String pendingPick;
    private LoadListener loadListener;
    private PaintProgressListener progressListener;
    private AutoPlayListener autoPlayListener;
    private float downX, downY, lastX, lastY;
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public OilPaintImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        line.setStyle(Paint.Style.STROKE);
        line.setColor(0xff8a8a8a);
        text.setTextAlign(Paint.Align.CENTER);
        text.setColor(0xff707070);
    }

    /**
     * Parses the SVG off the main thread, then applies the filled ids and the colour and reports
     * to listener: 1 when loaded, -1 when the picture has no regions. A preview takes no touches.
     */
    public void loadArt(InputStream stream, boolean preview, String filledIds, String pickColor, LoadListener listener) {
        this.preview = preview;
        pendingFilled = filledIds;
        pendingPick = pickColor;
        loadListener = listener;
        new Thread(new SvgLoadTask(new LoadCallback(this), stream)).start();
    }

    @Override
    public void onSvgLoaded() {
        PaintModel model = svg;
        // A picture with no regions reports -1 and leaves paintState as it was.
        if (model == null || model.regions.isEmpty()) {
            if (loadListener != null) loadListener.onLoadResult(-1);
            return;
        }
        paintState = new PaintState(model);
        ColorPair pair = ColorRepository.getInstance().getSelectedColors(getContext());
        // parseColor throws on a stored colour it cannot read, and the load then stops before the
        // listener hears anything.
        shading = new int[]{Color.parseColor(pair.first), Color.parseColor(pair.second)};
        colors.clear();
        colors.addAll(model.colors);
        // Aims for about three seconds of playback. 60 regions give 50 ms a step; 400 regions give
        // 7, which is raised to the 15 ms floor.
        playbackSpeed = Math.max(15, 3000 / model.regions.size());
        setFilledIds(pendingFilled);
        selectColor(pendingPick);
        if (loadListener != null) loadListener.onLoadResult(1);
    }

    public void setFilledIds(String ids) {
        // Always starts from a blank picture, so a null or empty string leaves nothing painted.
        resetFill();
        if (paintState == null || TextUtils.isEmpty(ids)) return;
        // Ids are region indexes, comma separated with optional spaces, so "3, 0, 7" paints 3, 0
        // and 7 in that order. Out-of-range ids are skipped and a non-number throws
        // NumberFormatException. A repeated id is painted again, adding a second playbackData
        // entry.
        for (String id : ids.split(",")) {
            int i = Integer.parseInt(id.trim());
            if (i >= 0 && i < paintState.model.regions.size()) paint(paintState.model.regions.get(i));
        }
    }

    public String getFilledIds() {
        // Keeps painting order, e.g. "4,1,9", and setFilledIds reads it back.
        return TextUtils.join(",", playbackData);
    }

    public void resetFill() {
        playbackData.clear();
        if (paintState == null) return;
        PaintModel model = paintState.model;
        // Each colour's list is emptied and then refilled in model order, so it again holds every
        // region of that colour without duplicates.
        for (List<PaintModel.Region> list : model.regionsByColor.values()) list.clear();
        for (PaintModel.ColorItem item : model.colors) item.done = 0;
        for (PaintModel.Region r : model.regions) {
            r.filled = false;
            model.regionsByColor.get(r.color).add(r);
        }
        invalidate();
    }

    /** Orders the palette by the given comma-separated colours; others keep their place after them. */
    public void setAllSortColors(String sorted) {
        if (TextUtils.isEmpty(sorted)) return;
        final List<String> order = Arrays.asList(sorted.split(","));
        // The sort is stable, so colours missing from the list share the rank order.size() and
        // keep their relative order. For example, "b,a" turns [a,c,b] into [b,a,c].
        Collections.sort(colors, (a, b) -> rank(order, a) - rank(order, b));
    }

    private static int rank(List<String> order, PaintModel.ColorItem item) {
        int i = order.indexOf(item.color);
        return i < 0 ? order.size() : i;
    }

    public String getAllSortColors() {
        List<String> list = new ArrayList<>();
        for (PaintModel.ColorItem item : colors) list.add(item.color);
        return TextUtils.join(",", list);
    }

    public void selectColor(String color) {
        if (paintState == null) return;
        // Stored lower-cased; draw and tap compare it exactly with each region's colour string.
        paintState.currentColor = color == null ? null : color.toLowerCase();
        paintState.hintIndex = -1;
        invalidate();
    }

    public int getAllPathCount() {
        return paintState == null ? 0 : paintState.model.regions.size();
    }

    public int getPaintedPathCount() {
        return playbackData.size();
    }

    public void setPaintProgressListener(PaintProgressListener listener) {
        progressListener = listener;
    }

    public void setAutoPlayListener(AutoPlayListener listener) {
        autoPlayListener = listener;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
        invalidate();
    }

    /** Zooms in on a point of the picture. */
    public static void focusOn(OilPaintImageView view, PointF point) {
        view.focusX = point.x;
        view.focusY = point.y;
        // Never zooms out: zoom 5 stays 5, while zoom 1 becomes 3.
        view.setZoom(Math.max(view.zoom, 3f));
    }

    /**
     * Updates filled, playbackData, regionsByColor and the done count together. It does not check
     * filled itself.
     */
    private void paint(PaintModel.Region r) {
        r.filled = true;
        playbackData.add(r.id);
        paintState.model.regionsByColor.get(r.color).remove(r);
        paintState.model.colorItem(r.color).done++;
    }

    private Matrix matrix() {
        PaintModel model = paintState.model;
        float w = getWidth(), h = getHeight();
        // Fits the picture while keeping its aspect. A 200x100 picture in a 400x400 view gets
        // scale 2 and is centred with 100 px above and below.
        float s = Math.min(w / model.width, h / model.height);
        Matrix m = new Matrix();
        m.setScale(s, s);
        m.postTranslate((w - model.width * s) / 2, (h - model.height * s) / 2);
        // When zoomed, the focus point is first moved to the view's centre and everything then
        // scales about that centre, so the focus stays centred.
        if (zoom > 1f) {
            float[] p = {focusX, focusY};
            m.mapPoints(p);
            m.postTranslate(w / 2 - p[0], h / 2 - p[1]);
            m.postScale(zoom, zoom, w / 2, h / 2);
        }
        return m;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (paintState == null) {
            super.onDraw(canvas);
            return;
        }
        Matrix m = matrix();
        canvas.save();
        canvas.concat(m);
        // mapRadius(1) gives the overall scale, which draw uses to keep strokes and numbers a
        // constant size on screen.
        draw(canvas, m.mapRadius(1f), !preview, playShown, fill, line, text);
        canvas.restore();
    }

    /** Draws the regions; while playback shows its first shown regions (shown >= 0), only those are lit. */
    private void draw(Canvas canvas, float scale, boolean numbers, int shown, Paint fill, Paint line, Paint text) {
        PlaybackThread playing = playbackThread;
        // During playback only the first shown ids of the thread's copy are lit, and each region's
        // filled flag is ignored.
        Set<Integer> lit = shown >= 0 && playing != null ? new HashSet<>(playing.data.subList(0, shown)) : null;
        // Dividing by the scale cancels the canvas scaling. At scale 3 the stroke is 0.4 picture
        // units, which is still 1.2 px on screen.
        line.setStrokeWidth(1.2f / scale);
        text.setTextSize(14f * getResources().getDisplayMetrics().density / scale);
        // Numbers are 1-based positions in the current palette order, so re-sorting renumbers
        // them. A colour not in the palette shows 0.
        List<String> palette = Arrays.asList(getAllSortColors().split(","));
        for (PaintModel.Region r : paintState.model.regions) {
            boolean on = lit == null ? r.filled : lit.contains(r.id);
            // Only unpainted regions of the selected colour are shaded, and only when numbers are
            // drawn, so never in previews or exports.
            boolean shade = numbers && !on && r.color.equals(paintState.currentColor);
            Rect b = shade ? r.area.getBounds() : null;
            fill.setShader(shade ? new LinearGradient(b.left, b.top, b.right, b.bottom, shading[0], shading[1], Shader.TileMode.CLAMP) : null);
            // Painted regions use their own colour. Unpainted ones are light grey in the editor
            // and white in previews and exports. When a shader is set, the gradient replaces the
            // colour.
            fill.setColor(on ? Color.parseColor(r.color) : numbers && !shade ? 0xfff4f4f4 : Color.WHITE);
            canvas.drawPath(r.path, fill);
            canvas.drawPath(r.path, line);
            if (numbers && !on) {
                canvas.drawText(String.valueOf(palette.indexOf(r.color) + 1), r.center.x, r.center.y - (text.ascent() + text.descent()) / 2, text);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // While previewing, before a picture loads or during playback, touches go to the
        // superclass, so nothing is painted or panned.
        if (preview || paintState == null || playShown >= 0) return super.onTouchEvent(e);
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (zoom > 1f) {
                    float s = matrix().mapRadius(1f);
                    // Finger movement is divided by the scale to move the focus in picture units.
                    // Subtracting it makes the picture follow the finger.
                    focusX -= (x - lastX) / s;
                    focusY -= (y - lastY) / s;
                    invalidate();
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                // A release within 20 px of the press counts as a tap; longer drags only pan.
                if (Math.hypot(x - downX, y - downY) < 20) tap(x, y);
                break;
        }
        return true;
    }

    private void tap(float x, float y) {
        Matrix inverse = new Matrix();
        matrix().invert(inverse);
        float[] p = {x, y};
        inverse.mapPoints(p);
        List<PaintModel.Region> regions = paintState.model.regions;
        // Searches from the last region, the one drawn on top, and stops at the first hit even if
        // that region cannot be painted.
        for (int i = regions.size() - 1; i >= 0; i--) {
            PaintModel.Region r = regions.get(i);
            if (!r.area.contains((int) p[0], (int) p[1])) continue;
            if (!r.filled && r.color.equals(paintState.currentColor)) {
                paint(r);
                invalidate();
                if (progressListener != null) progressListener.onPathPainted();
                if (onFill != null) onFill.run();
            }
            return;
        }
        // A tap that hits no region resets the zoom to 1.
        setZoom(1f);
    }

    /**
     * Writes the painted picture, whatever playback shows, as a PNG to path on a worker thread with
     * Paints of its own, with the app's name as a watermark when asked; reports 10011, or -10011
     * with the error, to handler.
     */
    public void exportImage(final Application app, final Handler handler, String itemId, final String path, final boolean watermark) {
        // The Paints are copied so the worker never changes the ones onDraw uses.
        final Paint fill = new Paint(this.fill), line = new Paint(this.line), text = new Paint(this.text);
        new Thread(() -> {
            Message msg = Message.obtain();
            msg.what = 10011;
            try {
                PaintModel model = paintState.model;
                // The longest side becomes 1024 px, so a 300x200 picture exports at 1024x683.
                float s = 1024f / Math.max(model.width, model.height);
                Bitmap bitmap = Bitmap.createBitmap(Math.round(model.width * s), Math.round(model.height * s), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Color.WHITE);
                canvas.save();
                canvas.scale(s, s);
                // With -1 and no numbers, only filled regions are drawn, without shading or
                // labels.
                draw(canvas, s, false, -1, fill, line, text);
                canvas.restore();
                if (watermark) {
                    Paint mark = new Paint(Paint.ANTI_ALIAS_FLAG);
                    mark.setTextSize(bitmap.getHeight() / 30f);
                    mark.setColor(0x80000000);
                    mark.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(app.getApplicationInfo().loadLabel(app.getPackageManager()).toString(), bitmap.getWidth() - 16, bitmap.getHeight() - 16, mark);
                }
                File file = new File(path);
                // When path has no parent, getParentFile returns null, and the resulting exception
                // is reported as -10011.
                file.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                bitmap.recycle();
            } catch (Exception e) {
                msg.what = -10011;
                msg.obj = e.getMessage();
            }
            handler.sendMessage(msg);
        }).start();
    }

    /** Stops playback and drops the listeners. */
    public void recycle() {
        // Interrupting ends the playback loop, and its thread then sets playShown back to -1.
        player.release();
        loadListener = null;
        progressListener = null;
        onFill = null;
    }

    /** Shows the painted regions again one by one, in painting order. */
    public final class PlaybackThread extends Thread {
        public final List<Integer> data;
        public final int speed;

        public PlaybackThread(List<Integer> data, int speed) {
            // The ids are copied, so painting during playback does not change what is replayed.
            this.data = new ArrayList<>(data);
            this.speed = speed;
        }

        @Override
        public void run() {
            try {
                // Runs size+1 steps, from none lit to all lit, each speed ms apart. Three ids at
                // 50 ms take about 200 ms.
                for (int i = 0; i <= data.size(); i++) {
                    playShown = i;
                    postInvalidate();
                    Thread.sleep(speed);
                }
            } catch (InterruptedException ignored) {
            }
            // Reached after the last step or an interrupt; it restores normal drawing and touch
            // handling.
            playShown = -1;
            postInvalidate();
        }
    }

    /** Replays the painting; with auto set the AutoPlayListener hears the start. */
    public final class Player {
        public void play(boolean auto) {
            // Stops any running playback before a new one starts from the current order and speed.
            release();
            if (paintState == null) return;
            playbackThread = new PlaybackThread(playbackData, playbackSpeed);
            if (auto && autoPlayListener != null) autoPlayListener.onAutoPlay();
            playbackThread.start();
        }

        public void release() {
            if (playbackThread != null) playbackThread.interrupt();
        }
    }
}
