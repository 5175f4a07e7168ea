package com.elrovik.coloringbook.tmbottomnavigation.notification;

/**
 * A tab's badge: its text (empty hides it), its text colour and its background colour (0 keeps the
 * default).
 */
public final class AHNotification {
    public String text = "";
    public int textColor;
    public int backgroundColor;
}
