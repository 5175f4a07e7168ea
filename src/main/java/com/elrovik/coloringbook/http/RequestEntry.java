package com.elrovik.coloringbook.http;

/**
 * A request to replay: the static RequestClient method taking a RequestCallback, and that callback.
 */
public final class RequestEntry {
    public final String methodName;
    public final RequestClient.RequestCallback callback;

    public RequestEntry(String methodName, RequestClient.RequestCallback callback) {
        this.methodName = methodName;
        this.callback = callback;
    }
}
