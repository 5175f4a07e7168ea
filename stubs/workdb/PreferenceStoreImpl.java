// Stands in for WorkManager's PreferenceDao: longs by key in the Preference table.
package workdb;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import roomdb.SqlDatabase;

public class PreferenceStoreImpl {
    private final SqlDatabase database;

    public PreferenceStoreImpl(SqlDatabase database) {
        this.database = database;
    }

    public Long getLong(String key) {
        try (Cursor c = database.db.rawQuery("SELECT long_value FROM Preference WHERE key = ?", new String[]{key})) {
            return c.moveToFirst() && !c.isNull(0) ? c.getLong(0) : null;
        }
    }

    public void put(PreferenceEntry entry) {
        ContentValues values = new ContentValues();
        values.put("key", entry.key);
        values.put("long_value", entry.value);
        database.db.insertWithOnConflict("Preference", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
