/*
 * Opens a link with an ACTION_VIEW intent in a new task. Text without "://" is taken as a package
 * name and tried first as a market URI, then as the Play Store web page.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a web link, or the store page of a package name.
 */
public final class LinkOpener {

    public static void open(Context context, String link) {
        if (link == null || link.isEmpty()) return;
        if (link.contains("://")) {
            start(context, link);
        } else if (!start(context, "market://details?id=" + link)) {
            start(context, "https://play.google.com/store/apps/details?id=" + link);
        }
    }

    private static boolean start(Context context, String uri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            // Any exception from building or starting the intent counts as a failed start.
            return false;
        }
    }
}
