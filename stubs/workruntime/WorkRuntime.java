// Stands in for WorkManager's WorkManagerImpl: holds the work database.
package workruntime;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

public class WorkRuntime {
    public final WorkDatabase database;

    public WorkRuntime(Context context) {
        database = new WorkDatabase(context);
    }
}
