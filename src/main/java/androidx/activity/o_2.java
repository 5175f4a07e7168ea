package androidx.activity;

import android.content.Context;

import com.elrovik.coloringbook.orm.MyArt;
import com.elrovik.coloringbook.orm.UserProperty;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import database.StoreHolder;
import store.Box;

/**
 * The pictures' files and the store's MyArt and UserProperty records.
 */
public final class o_2 {

    private static File artDir(Context context) {
        File dir = new File(context.getFilesDir(), "art");
        dir.mkdirs();
        return dir;
    }

    /** The picture's SVG file. */
    public static String svgPath(Context context, String itemId) {
        return new File(artDir(context), itemId + ".svg").getAbsolutePath();
    }

    /** The picture's preview image. */
    public static String previewPath(Context context, String itemId) {
        return new File(artDir(context), itemId + ".png").getAbsolutePath();
    }

    /** The picture's exported image. */
    public static String exportPath(Context context, String itemId) {
        return new File(artDir(context), itemId + "_export.png").getAbsolutePath();
    }

    private static Box<MyArt> arts() {
        return StoreHolder.store.boxFor(MyArt.class);
    }

    /** The record of a picture, or null. */
    public static MyArt findArt(String itemId) {
        for (MyArt art : arts().getAll()) {
            if (art.itemId != null && art.itemId.equals(itemId)) return art;
        }
        return null;
    }

    /** The records with the status ("inprogress" or "completed"), newest first. */
    public static List<MyArt> artsWithStatus(String status) {
        List<MyArt> list = new ArrayList<>();
        for (MyArt art : arts().getAll()) {
            if (status.equals(art.status)) list.add(art);
        }
        Collections.sort(list, new Comparator<MyArt>() {
            @Override
            public int compare(MyArt a, MyArt b) {
                return Long.compare(b.date, a.date);
            }
        });
        return list;
    }

    /** Saves a picture's record, replacing the earlier one of the same itemId. */
    public static synchronized void saveArt(MyArt art) {
        MyArt old = findArt(art.itemId);
        if (old != null && art.id == 0) art.id = old.id;
        arts().put(art);
    }

    public static synchronized void deleteArt(String itemId) {
        MyArt art = findArt(itemId);
        if (art != null) arts().remove(art.id);
    }

    /** The user's record; created on first use. */
    public static synchronized UserProperty z0() {
        Box<UserProperty> box = StoreHolder.store.boxFor(UserProperty.class);
        List<UserProperty> all = box.getAll();
        if (!all.isEmpty()) return all.get(0);
        UserProperty property = new UserProperty();
        box.put(property);
        return property;
    }

    /** Adds to the hint count and returns the new count. */
    public static synchronized int addHints(int add) {
        UserProperty property = z0();
        property.hint += add;
        StoreHolder.store.boxFor(UserProperty.class).put(property);
        return property.hint;
    }

    /** Whether the user has paid. */
    public static boolean M0(Context context) {
        return z0().vip == 1;
    }

    /** Records the payment; only a purchase or a restore calls this. */
    public static synchronized void k1(Context context) {
        UserProperty property = z0();
        property.vip = 1;
        StoreHolder.store.boxFor(UserProperty.class).put(property);
    }

    /** Today's date key. */
    public static String dateKey() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
