/*
 * Holds a parsed picture as numbered regions in the order SvgParser adds them. Each add creates a
 * Region whose id is its index in regions, files it under its colour in regionsByColor and counts
 * it in that colour's palette entry. Colours are kept as the exact strings given, so "#ffffff" and
 * "#FFFFFF" would make two entries; SvgParser normalises fills to lowercase "#rrggbb" to avoid
 * this.
 */
package painting;

import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A picture as regions to paint: each region has its fill colour; regionsByColor keeps, per colour,
 * the regions still unpainted; colors is the palette in the order of first use.
 */
public final class PaintModel {
    /**
     * Width and height come from the svg element's viewBox size, or its width and height
     * attributes.
     */
    public final float width;
    public final float height;
    public final List<Region> regions = new ArrayList<>();
    public final Map<String, List<Region>> regionsByColor = new LinkedHashMap<>();
    public final List<ColorItem> colors = new ArrayList<>();

    public PaintModel(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void add(String color, Path path) {
        // The id equals the region's position in regions, so regions.get(id) finds it again.
        Region region = new Region(regions.size(), color, path);
        regions.add(region);
        List<Region> list = regionsByColor.get(color);
        // The first region of a colour creates both its list and its palette entry, which is why
        // colors follows first-use order.
        if (list == null) {
            regionsByColor.put(color, list = new ArrayList<>());
            colors.add(new ColorItem(color));
        }
        list.add(region);
        // total counts all regions of the colour, e.g. three "#ff0000" shapes give total 3.
        colorItem(color).total++;
    }

    /**
     * Linear search over the palette; returns null for a colour never added.
     */
    public ColorItem colorItem(String color) {
        for (ColorItem item : colors) {
            if (item.color.equals(color)) return item;
        }
        return null;
    }

    public static final class Point {
        public final float x;
        public final float y;

        public Point(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    public static final class Region {
        public final int id;
        public final String color;
        public final Path path;
        public final android.graphics.Region area = new android.graphics.Region();
        public final Point center;
        public boolean filled;

        public Region(int id, String color, Path path) {
            this.id = id;
            this.color = color;
            this.path = path;
            RectF bounds = new RectF();
            path.computeBounds(bounds, true);
            // The centre of the bounding box, which can fall outside the shape itself, e.g. the
            // hole of a ring.
            center = new Point(bounds.centerX(), bounds.centerY());
            // The clip rectangle is the bounds rounded outward plus one pixel, e.g. bounds (2.3,
            // 4.7, 10.2, 12.0) give (2, 4, 12, 13), so area holds the whole path as integer
            // pixels.
            area.setPath(path, new android.graphics.Region((int) Math.floor(bounds.left), (int) Math.floor(bounds.top),
                    (int) Math.ceil(bounds.right) + 1, (int) Math.ceil(bounds.bottom) + 1));
        }
    }

    /** A palette entry; pending marks a pick made before the picture has loaded. */
    public static final class ColorItem {
        public final String color;
        public boolean selected;
        public boolean pending;
        /**
         * Set by add; done is left for the painting code to advance.
         */
        public int total;
        public int done;

        public ColorItem(String color) {
            this.color = color;
        }
    }
}
