/*
 * Runnable that dismisses its ChoiceDialog when run, so the dismissal can be posted as a task.
 */
package app.dialog;

public final class DismissChoiceTask implements Runnable {
    public final ChoiceDialog dialog;

    public DismissChoiceTask(ChoiceDialog choiceDialog) {
        this.dialog = choiceDialog;
    }

    @Override
    public final void run() {
        this.dialog.dismiss();
    }
}
