// Stands in for WorkManager's WorkDatabase: the SystemIdInfo and Preference tables in SQLite.
package androidx.work.impl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import roomdb.SqlDatabase;
import workdb.PreferenceStoreImpl;
import workdb.SystemIdStore;

public class WorkDatabase extends SqlDatabase {
    private final SystemIdStore systemIds = new SystemIdStore(this);
    private final PreferenceStoreImpl preferences = new PreferenceStoreImpl(this);

    public WorkDatabase(Context context) {
        super(new SQLiteOpenHelper(context, "androidx.work.workdb", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE SystemIdInfo (work_spec_id TEXT PRIMARY KEY, system_id INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE Preference (key TEXT PRIMARY KEY, long_value INTEGER)");
            }

            // onUpgrade does nothing here, whereas WorkManager's Room database migrates its schema
            // between versions.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase());
    }

    public SystemIdStore k() {
        return systemIds;
    }

    public PreferenceStoreImpl j() {
        return preferences;
    }

    public void c() {
        beginTransaction();
    }

    public void h() {
        setTransactionSuccessful();
    }

    public void f() {
        endTransaction();
    }
}
