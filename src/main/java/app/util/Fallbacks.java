package app.util;

import java.util.UUID;

public final class Fallbacks {
    /** Stands in for a device value that could not be read: a random one. */
    public static String fallback() {
        return UUID.randomUUID().toString();
    }
}
