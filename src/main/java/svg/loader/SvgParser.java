/*
 * Streams an SVG with a pull parser and turns each supported filled shape into a PaintModel
 * region. The svg element fixes the picture size and a translation that moves the viewBox origin
 * to 0,0; every later shape is moved by it. Group fills are kept on a stack pushed at each g start
 * and popped at its end, so a shape without its own fill takes the nearest group's, or black at
 * top level. path turns path data into an android Path through tokens; any other exception is
 * wrapped as SvgParseException.
 */
package svg.loader;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import painting.PaintModel;

/**
 * Reads the plain SVG the pictures use: the svg element's viewBox (or width and height), and the
 * filled path, rect, circle and polygon elements, with a fill inherited from their groups. Path
 * data takes M, L, H, V, C, Q and Z, absolute and relative. Each filled shape becomes a region.
 */
public final class SvgParser {
    /**
     * Matches a single command letter or one number with optional sign, fraction and exponent;
     * commas and spaces match nothing, so "M10,-5.5e1" gives "M", "10" and "-5.5e1".
     */
    private static final Pattern TOKEN = Pattern.compile("[A-Za-z]|[-+]?(?:\\d+\\.?\\d*|\\.\\d+)(?:[eE][-+]?\\d+)?");

    public static PaintModel parse(InputStream stream) throws SvgParseException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(stream, null);
            PaintModel model = null;
            Matrix offset = new Matrix();
            ArrayDeque<String> fills = new ArrayDeque<>();
            for (int ev = parser.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = parser.next()) {
                // Checked before the start-tag filter so a group's fill leaves the stack at its
                // end tag; a self-closing g also produces both events, so pushes and pops stay
                // paired.
                if (ev == XmlPullParser.END_TAG && "g".equals(parser.getName())) fills.pop();
                if (ev != XmlPullParser.START_TAG) continue;
                String tag = parser.getName();
                if ("svg".equals(tag)) {
                    String box = parser.getAttributeValue(null, "viewBox");
                    // Example: viewBox "10 20 100 50" gives a 100 by 50 model; without viewBox,
                    // width "300px" and height "200px" give 300 by 200 at origin 0,0.
                    float[] v = box == null ? new float[]{0, 0, size(parser, "width"), size(parser, "height")} : numbers(box);
                    // A point at the viewBox corner (10, 20) lands on (0, 0) in the model.
                    offset.setTranslate(-v[0], -v[1]);
                    model = new PaintModel(v[2], v[3]);
                    continue;
                }
                // Any element, including a group, met before svg fails the parse.
                if (model == null) throw new SvgParseException("no svg element before <" + tag + ">");
                // A shape's own fill wins over the inherited one, e.g. a rect with fill "#f00"
                // inside a blue group gets "#ff0000".
                String fill = fill(parser, fills.isEmpty() ? "#000000" : fills.peek());
                // The group's resolved fill becomes the default for its children, so a group with
                // fill "none" makes unfilled children skipped.
                if ("g".equals(tag)) fills.push(fill);
                Path path = shape(parser, tag);
                // Tags other than path, rect, circle and polygon give null and add nothing, as do
                // shapes whose fill is "none".
                if (path == null || "none".equals(fill)) continue;
                path.transform(offset);
                model.add(fill, path);
            }
            if (model == null) throw new SvgParseException("no svg element");
            return model;
        } catch (SvgParseException e) {
            throw e;
        } catch (Exception e) {
            throw new SvgParseException(e.toString());
        }
    }

    private static float size(XmlPullParser parser, String name) {
        // Unit letters and percent signs are stripped, so "300px" reads 300; a missing attribute
        // throws.
        return Float.parseFloat(parser.getAttributeValue(null, name).replaceAll("[a-z%]", ""));
    }

    private static float attr(XmlPullParser parser, String name) {
        String v = parser.getAttributeValue(null, name);
        // Missing attributes count as 0, e.g. a rect without x and y starts at the origin.
        return v == null ? 0 : Float.parseFloat(v);
    }

    private static String fill(XmlPullParser parser, String inherited) {
        String v = parser.getAttributeValue(null, "fill");
        String style = parser.getAttributeValue(null, "style");
        // A fill inside style overrides the fill attribute.
        if (style != null) {
            Matcher m = Pattern.compile("fill\\s*:\\s*([^;]+)").matcher(style);
            if (m.find()) v = m.group(1).trim();
        }
        if (v == null) return inherited;
        if (v.equals("none")) return v;
        // Three-digit hex is doubled per digit, e.g. "#f80" becomes "#ff8800".
        if (v.length() == 4 && v.charAt(0) == '#') {
            v = "#" + v.charAt(1) + v.charAt(1) + v.charAt(2) + v.charAt(2) + v.charAt(3) + v.charAt(3);
        }
        // Alpha is masked off and hex written in lowercase, so "#80FF0000" and "red" both give
        // "#ff0000" and share one palette colour.
        return String.format("#%06x", Color.parseColor(v) & 0xffffff);
    }

    private static Path shape(XmlPullParser parser, String tag) throws SvgParseException {
        Path p = new Path();
        switch (tag) {
            case "path":
                return path(parser.getAttributeValue(null, "d"));
            case "rect":
                float x = attr(parser, "x"), y = attr(parser, "y");
                p.addRect(x, y, x + attr(parser, "width"), y + attr(parser, "height"), Path.Direction.CW);
                return p;
            case "circle":
                p.addCircle(attr(parser, "cx"), attr(parser, "cy"), attr(parser, "r"), Path.Direction.CW);
                return p;
            case "polygon":
                float[] v = numbers(parser.getAttributeValue(null, "points"));
                p.moveTo(v[0], v[1]);
                // Points are taken in pairs after the first; a trailing odd number is ignored,
                // e.g. "0,0 10,0 10,10" moves to (0,0), lines to (10,0) and (10,10), then closes.
                for (int i = 2; i + 1 < v.length; i += 2) p.lineTo(v[i], v[i + 1]);
                p.close();
                return p;
            default:
                return null;
        }
    }

    private static float[] numbers(String s) {
        List<String> t = tokens(s);
        float[] v = new float[t.size()];
        for (int i = 0; i < v.length; i++) v[i] = Float.parseFloat(t.get(i));
        return v;
    }

    private static List<String> tokens(String s) {
        List<String> t = new ArrayList<>();
        Matcher m = TOKEN.matcher(s);
        while (m.find()) t.add(m.group());
        return t;
    }

    /**
     * Reads tokens one command at a time; a run of numbers with no new letter repeats the last
     * command, as SVG allows. x, y track the current point and sx, sy the start of the current
     * subpath.
     */
    static Path path(String d) throws SvgParseException {
        Path p = new Path();
        List<String> t = tokens(d);
        float x = 0, y = 0, sx = 0, sy = 0;
        float[] f = new float[6];
        char c = 0;
        for (int k = 0; k < t.size(); ) {
            String s = t.get(k);
            if (Character.isLetter(s.charAt(0))) {
                c = s.charAt(0);
                k++;
                // Z has no arguments and sends the current point back to the subpath start, which
                // the next relative command builds on.
                if (c == 'Z' || c == 'z') {
                    p.close();
                    x = sx;
                    y = sy;
                    continue;
                }
            }
            // Argument counts: M, L 2; Q 4; H, V 1; C 6; anything else, including data that starts
            // with a number (c still 0) or letters such as A or S, gives -1.
            int argc = "MLmlQq".indexOf(c) >= 0 ? ("Qq".indexOf(c) >= 0 ? 4 : 2) : "HVhv".indexOf(c) >= 0 ? 1 : "Cc".indexOf(c) >= 0 ? 6 : -1;
            // Unknown commands and too few remaining numbers both fail here.
            if (argc < 0 || k + argc > t.size()) throw new SvgParseException("bad path data at '" + s + "'");
            for (int i = 0; i < argc; i++) f[i] = Float.parseFloat(t.get(k++));
            boolean rel = Character.isLowerCase(c);
            // Relative commands add the current point, e.g. at (10, 10) "l5 0" draws to (15, 10).
            float ox = rel ? x : 0, oy = rel ? y : 0;
            switch (Character.toUpperCase(c)) {
                case 'M':
                    p.moveTo(sx = x = ox + f[0], sy = y = oy + f[1]);
                    // Extra pairs after a moveto are lines, so "m10 10 5 0" moves to (10, 10) then
                    // lines to (15, 10).
                    c = rel ? 'l' : 'L';
                    break;
                case 'L':
                    p.lineTo(x = ox + f[0], y = oy + f[1]);
                    break;
                case 'H':
                    p.lineTo(x = ox + f[0], y);
                    break;
                case 'V':
                    p.lineTo(x, y = oy + f[0]);
                    break;
                case 'C':
                    p.cubicTo(ox + f[0], oy + f[1], ox + f[2], oy + f[3], x = ox + f[4], y = oy + f[5]);
                    break;
                // Only Q reaches the default case, since argc already rejected every other letter.
                default:
                    p.quadTo(ox + f[0], oy + f[1], x = ox + f[2], y = oy + f[3]);
            }
        }
        return p;
    }
}
