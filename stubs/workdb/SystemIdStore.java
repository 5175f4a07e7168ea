// Stands in for WorkManager's SystemIdInfoDao: system ids by work spec in the SystemIdInfo table.
package workdb;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import roomdb.SqlDatabase;

public class SystemIdStore {
    public final SqlDatabase database;
    public final InsertAdapter insertAdapter = new InsertAdapter();

    public SystemIdStore(SqlDatabase database) {
        this.database = database;
    }

    public SystemIdEntry find(String workSpecId) {
        try (Cursor c = database.db.rawQuery("SELECT system_id FROM SystemIdInfo WHERE work_spec_id = ?", new String[]{workSpecId})) {
            return c.moveToFirst() ? new SystemIdEntry(workSpecId, c.getInt(0)) : null;
        }
    }

    public final class InsertAdapter {
        public void insert(SystemIdEntry entry) {
            ContentValues values = new ContentValues();
            values.put("work_spec_id", entry.workSpecId);
            values.put("system_id", entry.systemId);
            database.db.insertWithOnConflict("SystemIdInfo", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }
}
