package listeners;

/**
 * Told when PercentDialog's cancel button is pressed.
 */
public interface CancelListener {
    void onCancel();
}
