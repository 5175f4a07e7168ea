package callbacks;

/** Hears the start of an automatic replay of a painting. */
public interface AutoPlayListener {
    void onAutoPlay();
}
