package androidx.activity;

/**
 * String joining helper.
 */
public final class p_2 {

    public static String i(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }
}
