package com.elrovik.coloringbook.http;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Requests to the content server, whose address is the setting "content.server" (a system
 * property). Replies and failures reach the callback on the request's own thread.
 */
public final class RequestClient {
    public static final String SERVER = System.getProperty("content.server", "http://127.0.0.1:8765/");
    public static String requestServerAddress = SERVER + "config.json";

    public interface RequestCallback {
        void onSuccess(String body) throws Exception;

        void onFailure(Exception e);
    }

    public static void sendRequest(final String address, final RequestCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(10000);
                    if (connection.getResponseCode() != 200) throw new java.io.IOException("HTTP " + connection.getResponseCode());
                    try (InputStream in = connection.getInputStream()) {
                        callback.onSuccess(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    }
                } catch (Exception e) {
                    callback.onFailure(e);
                }
            }
        }).start();
    }

    /** Fetches the catalogue; RequestRegistry entries name this method to replay it. */
    public static void requestConfig(RequestCallback callback) {
        sendRequest(requestServerAddress, callback);
    }
}
