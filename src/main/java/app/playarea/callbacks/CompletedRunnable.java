/*
 * Loads the picture of a Completed screen when run, printing and swallowing any Exception so the
 * task never fails its caller.
 */
package app.playarea.callbacks;

import com.elrovik.coloringbook.Completed;

public final class CompletedRunnable implements Runnable {

    public final Completed completed;

    public CompletedRunnable(Completed completed){
        this.completed = completed;
    }

    @Override
    public void run() {
        try {
            completed.loadPicture();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
