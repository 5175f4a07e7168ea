package utils;

import com.elrovik.coloringbook.orm.MyArt;

/** Keeps a picture's MyArt in the store. */
public final class WorkStore {
    public static void save(MyArt art) {
        androidx.activity.o_2.saveArt(art);
    }
}
