package utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

import ads.AdManager;

/**
 * Event logging (to android.util.Log) and small app utilities.
 */
public final class EventLogger {

    public static final String TAG = "EventLogger";

    /** Time of the last accepted click, shared by the screens that ignore fast repeats. */
    public static long lastClickTime;

    public static void logEvent(String event) {
        Log.i(TAG, event);
    }

    public static void logEvent(String event, String value) {
        Log.i(TAG, event + ": " + value);
    }

    public static void logEventValue(String event, String value) {
        logEvent(event, value);
    }

    public static void logEventWithValue(String event, String value) {
        logEvent(event, value);
    }

    public static void logEventWithId(String event, String id) {
        logEvent(event, id);
    }

    public static void log(String event, String value) {
        logEvent(event, value);
    }

    public static void logSimpleEvent(String event) {
        logEvent(event);
    }

    /** Logs the code and hands it on as a DataResponseEvent to the screens that wait for it. */
    public static void logEventCode(int code) {
        logEvent("event_code", String.valueOf(code));
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.elrovik.coloringbook.item.DataResponseEvent(code));
    }

    public static String stackTraceString(Throwable t) {
        StringWriter writer = new StringWriter();
        t.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    public static String stackTraceOf(Throwable t) {
        return stackTraceString(t);
    }

    public static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static int dpToPx(Context context, float dp) {
        return AdManager.dpToPx(context, dp);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Decodes a bitmap from the app's assets; null when it cannot be read. */
    public static Bitmap loadAssetBitmap(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    /** Deletes a picture's record and its preview and export files. */
    public static void removeArt(Context context, String itemId) {
        androidx.activity.o_2.deleteArt(itemId);
        new File(androidx.activity.o_2.previewPath(context, itemId)).delete();
        new File(androidx.activity.o_2.exportPath(context, itemId)).delete();
    }
}
