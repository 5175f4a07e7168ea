package svg.loader;

/** A picture file that is not the SVG subset SvgParser reads. */
public final class SvgParseException extends Exception {
    public SvgParseException(String message) {
        super(message);
    }
}
