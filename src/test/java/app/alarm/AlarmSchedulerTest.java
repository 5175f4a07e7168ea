/*
 * Checks AlarmScheduler against Robolectric's shadow AlarmManager and the work database. Each work
 * spec keeps one system id and one alarm, and scheduling a spec again replaces its alarm. Ids come
 * from a counter stored in the database, and that counter wraps to 0 after Integer.MAX_VALUE.
 */
package app.alarm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import workdb.PreferenceEntry;
import workruntime.WorkRuntime;

@RunWith(RobolectricTestRunner.class)
public class AlarmSchedulerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));

    private int idOf(WorkRuntime runtime, String workSpecId) {
        // Returns the systemId stored in the database for the given spec.
        return runtime.database.k().find(workSpecId).systemId;
    }

    @Test
    public void setsExactAlarmsAndKeepsEachSpecsId() {
        WorkRuntime runtime = new WorkRuntime(context);
        AlarmScheduler.scheduleAlarm(context, runtime, "a", 5000);
        AlarmScheduler.scheduleAlarm(context, runtime, "b", 3000);
        AlarmScheduler.scheduleAlarm(context, runtime, "a", 9000);

        // Scheduling "a" a second time replaced its alarm instead of adding one, so three calls
        // leave two alarms.
        assertEquals(2, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm first = alarms.getNextScheduledAlarm();
        // The earliest alarm is b's at 3000. Its request code is b's system id, 1, because a took
        // 0 first.
        assertEquals(3000, first.getTriggerAtMs());
        assertEquals(1, shadowOf(first.operation).getRequestCode());
        assertEquals("b", shadowOf(first.operation).getSavedIntent().getStringExtra("KEY_WORKSPEC_ID"));
        // a keeps id 0 after its second scheduling, since its stored id is reused and no new one
        // is drawn.
        assertEquals(0, idOf(runtime, "a"));
        // The ids and the counter live in the database, not in the runtime.
        WorkRuntime reopened = new WorkRuntime(context);
        assertEquals(1, idOf(reopened, "b"));
        // Two ids handed out, 0 and 1, leave the stored counter at 2.
        assertEquals(Long.valueOf(2), reopened.database.j().getLong("next_alarm_manager_id"));
    }

    @Test
    public void counterWrapsAtMaxValue() {
        WorkRuntime runtime = new WorkRuntime(context);
        // Seeding the counter with Integer.MAX_VALUE makes "last" receive that value, and the next
        // draw wraps to 0 instead of going negative.
        runtime.database.j().put(new PreferenceEntry("next_alarm_manager_id", Integer.MAX_VALUE));
        AlarmScheduler.scheduleAlarm(context, runtime, "last", 1000);
        AlarmScheduler.scheduleAlarm(context, runtime, "wrapped", 1000);
        assertEquals(Integer.MAX_VALUE, idOf(runtime, "last"));
        assertEquals(0, idOf(runtime, "wrapped"));
    }
}
