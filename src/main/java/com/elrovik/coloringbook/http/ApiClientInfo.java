package com.elrovik.coloringbook.http;

/**
 * An API client, how often it may request (ms) and the event code logged when it is due.
 */
public final class ApiClientInfo {
    public final Class<?> clientClass;
    public final long interval;
    public final int eventCode;

    public ApiClientInfo(Class<?> clientClass, long interval, int eventCode) {
        this.clientClass = clientClass;
        this.interval = interval;
        this.eventCode = eventCode;
    }
}
