package artview;

/**
 * Follows the art view it belongs to while active; released with the screen.
 */
public final class ArtTracker {
    public boolean active = true;
    public boolean released;

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final void release() {
        this.active = false;
        this.released = true;
    }
}
