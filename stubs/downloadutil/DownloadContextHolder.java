// Stand-in for the file downloader's context holder (FileDownloadHelper.holdContext).
package downloadutil;

import android.content.Context;

public final class DownloadContextHolder {
    public static Context appContext;
}
