/*
 * Runnable that dismisses its PercentDialog when run, so the dismissal can be posted as a task.
 */
package app.dialog;

public final class DismissPercentTask implements Runnable {
    public final PercentDialog dialog;

    public DismissPercentTask(PercentDialog percentDialog) {
        this.dialog = percentDialog;
    }

    @Override
    public final void run() {
        this.dialog.dismiss();
    }
}
