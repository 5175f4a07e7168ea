/*
 * Each update raises a count kept in the private "badge" preferences and broadcasts it with the
 * app's package and launcher class name. A launcher that handles this broadcast shows the number
 * as a badge.
 */
package analytics;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Counts the pushes shown and hands the count to the home screen's badge.
 */
public final class BadgeCounter {
    public static BadgeCounter instance;

    public final Context context;
    public final SharedPreferences preferences;

    public BadgeCounter(Context context) {
        // The application context is kept, so a counter made from an activity does not hold onto
        // that activity.
        this.context = context.getApplicationContext();
        this.preferences = context.getSharedPreferences("badge", Context.MODE_PRIVATE);
    }

    public void update() {
        // A stored 4 becomes 5, and 5 is both saved and broadcast. A missing value starts from 0.
        int count = preferences.getInt("count", 0) + 1;
        preferences.edit().putInt("count", count).apply();
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", "com.elrovik.coloringbook.Launcher");
        context.sendBroadcast(intent);
    }
}
