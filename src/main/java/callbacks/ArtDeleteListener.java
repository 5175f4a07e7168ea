package callbacks;

/** Hears that a picture of a list was deleted. */
public interface ArtDeleteListener {
    void onArtDeleted();
}
