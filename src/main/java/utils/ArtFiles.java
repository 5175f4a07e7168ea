/*
 * Saves a picture's files in a "ColoringBook" folder under the shared pictures directory.
 * saveImage decodes the stored preview, can stamp the app name on a copy, and writes it as a PNG.
 * copyFile copies an export file to the item's "_art.png" path. Both register the written file
 * with the media scanner so it is indexed in the media store. toByteStream and copy are byte
 * helpers used here and by FileUtil.
 */
package utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.os.Environment;

import androidx.activity.o_2;

import com.elrovik.coloringbook.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A picture's saved files: the image in the shared pictures folder and the copy of its export.
 */
public final class ArtFiles {

    public static File folder() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ColoringBook");
        // Runs on every call of the path getters below and creates the folder when it is not there
        // yet.
        dir.mkdirs();
        return dir;
    }

    public static String getImagePath(String itemId) {
        // Example: item "cat12" gives Pictures/ColoringBook/cat12.png, and getDestPath gives
        // cat12_art.png in the same folder, so the two files never share a name.
        return new File(folder(), itemId + ".png").getPath();
    }

    public static String getDestPath(String itemId) {
        return new File(folder(), itemId + "_art.png").getPath();
    }

    /**
     * Writes the picture's preview image to path, with the app name stamped in a corner when
     * watermark is set. A missing preview writes nothing.
     */
    public static void saveImage(Context context, String path, String itemId, boolean watermark) {
        Bitmap preview = BitmapFactory.decodeStream(toByteStream(o_2.previewPath(context, itemId)));
        if (preview == null) {
            return;
        }
        // Drawing on a Canvas needs a mutable bitmap, so the decoded preview is copied into a
        // mutable ARGB_8888 bitmap first.
        Bitmap image = preview.copy(Bitmap.Config.ARGB_8888, true);
        if (watermark) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(0x80000000);
            // The text size follows the image width, so a 1000-pixel-wide image gets 50-pixel
            // text. With right alignment at 97% of width and height, the text ends 3% in from the
            // right edge and its baseline sits 3% above the bottom.
            paint.setTextSize(image.getWidth() / 20f);
            paint.setTextAlign(Paint.Align.RIGHT);
            new Canvas(image).drawText(context.getString(R.string.app_name), image.getWidth() * 0.97f, image.getHeight() * 0.97f, paint);
        }
        try (OutputStream out = new FileOutputStream(path)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            // Returning here skips the scan, so the media scanner is told only about files written
            // without an exception.
            return;
        }
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    /**
     * The file's bytes, or null when it can't be read.
     */
    public static ByteArrayInputStream toByteStream(String path) {
        // The whole file is read into memory, so the caller gets a stream with no open file behind
        // it. Any exception, including a missing file, gives null.
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return new ByteArrayInputStream(out.toByteArray());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Copies the export at source to the item's destination path.
     */
    public static void copyFile(Context context, String source, String itemId) throws Exception {
        String dest = getDestPath(itemId);
        // The try-with-resources closes both streams before the scan runs. An exception propagates
        // to the caller and skips the scan.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(dest)) {
            copy(in, out);
        }
        MediaScannerConnection.scanFile(context, new String[]{dest}, null, null);
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        // Stops at the first read that returns no bytes; the end of the stream gives -1. Neither
        // stream is flushed or closed here, because the callers own them.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }
}
