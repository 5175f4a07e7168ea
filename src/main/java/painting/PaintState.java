package painting;

/** The painting in progress: its model, the selected colour and the last hinted region. */
public final class PaintState {
    public final PaintModel model;
    public String currentColor;
    public int hintIndex = -1;

    public PaintState(PaintModel model) {
        this.model = model;
    }
}
