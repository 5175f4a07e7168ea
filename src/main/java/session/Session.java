package session;

/**
 * What a confirm dialog reports: its confirm or its cancel button.
 */
public interface Session {
    void onConfirmed();

    void onCancel();
}
