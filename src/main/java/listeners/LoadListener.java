package listeners;

/** Hears how a picture load ended: -1 retry, -2 give up, any other value loaded. */
public interface LoadListener {
    void onLoadResult(int result);
}
