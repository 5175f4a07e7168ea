package storage;

import android.os.Environment;

/**
 * Whether shared storage is mounted for reading and writing.
 */
public final class StorageState {

    public static boolean isAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
