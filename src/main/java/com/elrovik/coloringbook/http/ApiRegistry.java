package com.elrovik.coloringbook.http;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * The API clients and when each last made a request.
 */
public final class ApiRegistry {
    public static ApiRegistry instance;

    public final LinkedHashMap<String, ApiClientInfo> clients = new LinkedHashMap<>();
    public final HashMap<String, Long> lastRequest = new HashMap<>();

    public ApiRegistry() {
        // The catalogue is due for a refresh every six hours (event code 3).
        clients.put("config", new ApiClientInfo(RequestClient.class, 6 * 3600000L, 3));
    }

    public static synchronized ApiRegistry getInstance() {
        if (instance == null) instance = new ApiRegistry();
        return instance;
    }

    /** True, and the time noted, when the client has not made a request within interval ms. */
    public synchronized boolean isTimeForRequest(String client, long interval) {
        long now = System.currentTimeMillis();
        Long last = lastRequest.get(client);
        if (last != null && now - last < interval) return false;
        lastRequest.put(client, now);
        return true;
    }
}
