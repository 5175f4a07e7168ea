/*
 * Holds pending requests under string keys, in insertion order, in one lazily created shared
 * instance.
 */
package com.elrovik.coloringbook.http;

import java.util.LinkedHashMap;

/**
 * Requests waiting to be replayed, by key.
 */
public final class RequestRegistry {
    public static RequestRegistry instance;

    public final LinkedHashMap<String, RequestEntry> map = new LinkedHashMap<>();

    /**
     * Synchronized so that two threads calling it cannot create separate instances.
     */
    public static synchronized RequestRegistry getInstance() {
        if (instance == null) instance = new RequestRegistry();
        return instance;
    }
}
