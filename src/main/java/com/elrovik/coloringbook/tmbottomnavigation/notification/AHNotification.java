package com.elrovik.coloringbook.tmbottomnavigation.notification;

/**
 * A tab's badge: b is its text (empty hides it), c its text colour and d its background colour
 * (0 keeps the default).
 */
public final class AHNotification {
    public String b = "";
    public int c;
    public int d;
}
