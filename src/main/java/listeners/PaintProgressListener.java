package listeners;

/** Hears each path the user paints. */
public interface PaintProgressListener {
    void onPathPainted();
}
