/*
 * Receives exactly one of the two results per executed request, on OkHttp's thread.
 */
package com.sdk.bds.http;

/**
 * Answer of a request: the body on a 2xx, else the failure.
 */
public interface StringCallback {

    void onSuccess(String result);

    void onError(Exception e);
}
