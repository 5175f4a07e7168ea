/*
 * Runnable that dismisses its MessageDialog when run, so the dismissal can be posted as a task.
 */
package app.dialog;

public final class DismissMessageTask implements Runnable {
    public final MessageDialog messageDialog;

    public DismissMessageTask(MessageDialog messageDialog) {
        this.messageDialog = messageDialog;
    }

    @Override
    public final void run() {
        this.messageDialog.dismiss();
    }
}
