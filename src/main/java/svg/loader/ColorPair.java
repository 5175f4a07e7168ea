package svg.loader;

/** The two colour strings of a gradient. */
public final class ColorPair {
    public final String first;
    public final String second;

    public ColorPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
