/*
 * Loads whole text files into strings. readFile looks in the app's files directory and readAsset
 * in the packaged assets, and both pass their stream to read, which copies it through
 * ArtFiles.copy and decodes the bytes as UTF-8.
 */
package util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads a text file of the app's files directory (null when missing) or of its assets.
 */
public final class FileUtil {
    public static String readFile(Context context, String name) throws IOException {
        File file = new File(context.getFilesDir(), name);
        // A missing file gives null rather than an exception, but a file that exists and can't be
        // opened still throws.
        return file.exists() ? read(new FileInputStream(file)) : null;
    }

    public static String readAsset(Context context, String path) throws IOException {
        return read(context.getAssets().open(path));
    }

    public static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            utils.ArtFiles.copy(in, out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
