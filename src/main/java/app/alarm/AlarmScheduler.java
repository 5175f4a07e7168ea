/*
 * Schedules and cancels exact wake-up alarms for work items keyed by workSpecId. scheduleAlarm
 * reuses the system id already stored for the item, or reserves a new one from a persisted counter
 * and stores the pairing, then hands off to setExactAlarm. The system id serves as the
 * PendingIntent request code. cancelAlarm and setExactAlarm build their intent with the same call
 * on the workSpecId, so for one id both refer to the same PendingIntent.
 */
package app.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.work.impl.WorkDatabase;
import androidx.work.n_2;

import roomdb.SqlDatabase;

import workdb.PreferenceEntry;
import workdb.PreferenceStoreImpl;
import workdb.SystemIdEntry;
import workdb.SystemIdStore;

import workruntime.WorkRuntime;

import workutils.IdAllocator;

public final class AlarmScheduler {
    public static final String TAG;

    static {
        TAG = n_2.e("Alarms");
    }

    public static void cancelAlarm(Context context, int systemId, String workSpecId) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_NO_CREATE makes getService return null, rather than create an intent, when none
        // matches this request code and intent, so cancel runs only for an alarm that exists;
        // FLAG_IMMUTABLE is added on API 23 and above.
        PendingIntent service = PendingIntent.getService(context, systemId, androidx.work.impl.background.systemalarm.a_2.a(context, workSpecId), Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_NO_CREATE);
        if (service != null && alarmManager != null) {
            n_2.c().a(TAG, String.format("Cancelling existing alarm with (workSpecId, systemId) (%s, %s)", workSpecId, systemId));
            alarmManager.cancel(service);
        }
    }

    public static void scheduleAlarm(Context context, WorkRuntime workRuntime, String workSpecId, long triggerAtMillis) {
        WorkDatabase database = workRuntime.database;
        SystemIdStore systemIdStore = (SystemIdStore) database.k();
        SystemIdEntry existingEntry = systemIdStore.find(workSpecId);
        // An item with a stored system id keeps it: the old alarm is cancelled and the new one
        // reuses that request code.
        if (existingEntry != null) {
            cancelAlarm(context, existingEntry.systemId, workSpecId);
            setExactAlarm(context, workSpecId, existingEntry.systemId, triggerAtMillis);
            return;
        }
        // Reserve the stored id and advance the counter, wrapping to 0 at Integer.MAX_VALUE.
        int nextAlarmManagerId;
        // Callers in this process that lock IdAllocator.class cannot both read the same counter
        // value before one of them writes the next.
        synchronized (IdAllocator.class) {
            database.c();
            try {
                // Example: a stored 41 gives id 41 and stores 42; no stored value gives id 0 and
                // stores 1.
                Long storedId = ((PreferenceStoreImpl) database.j()).getLong("next_alarm_manager_id");
                if (storedId != null) {
                    nextAlarmManagerId = storedId.intValue();
                } else {
                    nextAlarmManagerId = 0;
                }
                int followingId = nextAlarmManagerId != Integer.MAX_VALUE ? nextAlarmManagerId + 1 : 0;
                ((PreferenceStoreImpl) database.j()).put(new PreferenceEntry("next_alarm_manager_id", followingId));
                database.h();
            } finally {
                // f() sits in finally so it runs even when the read or the write throws.
                database.f();
            }
        }
        SystemIdEntry newEntry = new SystemIdEntry(workSpecId, nextAlarmManagerId);
        SqlDatabase storeDatabase = systemIdStore.database;
        storeDatabase.assertNotSuspendingTransaction();
        storeDatabase.beginTransaction();
        try {
            systemIdStore.insertAdapter.insert(newEntry);
            storeDatabase.setTransactionSuccessful();
        } finally {
            // endTransaction runs in finally, so the transaction closes even if the insert throws.
            storeDatabase.endTransaction();
        }
        setExactAlarm(context, workSpecId, nextAlarmManagerId, triggerAtMillis);
    }

    public static void setExactAlarm(Context context, String workSpecId, int systemId, long triggerAtMillis) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent service = PendingIntent.getService(context, systemId, androidx.work.impl.background.systemalarm.a_2.a(context, workSpecId), flags);
        if (alarmManager != null) {
            // RTC_WAKEUP treats triggerAtMillis as wall-clock epoch milliseconds and wakes the
            // device; FLAG_UPDATE_CURRENT above updates an existing matching intent in place.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, service);
        }
    }
}
