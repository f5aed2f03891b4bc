/*
 * Builds and sends HTTP requests through one shared OkHttpClient. doRequest starts an HttpRequest,
 * its setters add query parameters, headers and an optional body, and execute queues the call and
 * reports the result to a StringCallback. init must run before any execute, because execute reads
 * mClient, which stays null until then.
 */
package com.sdk.bds.http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * @Description 网络请求工具类, 持有唯一的 OkHttpClient
 */
public class HttpClientUtils {

    private static HttpClientUtils mInstance;

    private OkHttpClient mClient;

    private HttpClientUtils() {
    }

    public static HttpClientUtils getInstance() {
        if (mInstance == null) {
            synchronized (HttpClientUtils.class) {
                if (mInstance == null) {
                    mInstance = new HttpClientUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * The null check runs under synchronized, so concurrent or repeated calls create only one
     * client.
     */
    public synchronized void init() {
        if (mClient == null) {
            mClient = new OkHttpClient();
        }
    }

    public static HttpRequest doRequest(String url) {
        return new HttpRequest(url);
    }

    /**
     * One request: query params, headers, and a body that makes it a POST.
     */
    public static class HttpRequest {

        private final HttpUrl.Builder urlBuilder;
        private final Request.Builder requestBuilder = new Request.Builder();
        private RequestBody requestBody;

        private HttpRequest(String url) {
            // HttpUrl.get throws IllegalArgumentException on a malformed URL, so a bad address
            // fails here, before any setter runs.
            urlBuilder = HttpUrl.get(url).newBuilder();
        }

        public HttpRequest setParams(String key, String value) {
            // OkHttp percent-encodes the value; repeating a key adds a second parameter rather
            // than replacing the first.
            urlBuilder.addQueryParameter(key, value);
            return this;
        }

        public HttpRequest setHeaders(String key, String value) {
            // header replaces an earlier value of the same name.
            requestBuilder.header(key, value);
            return this;
        }

        public HttpRequest setRequestBody(RequestBody body) {
            this.requestBody = body;
            return this;
        }

        /**
         * Runs on OkHttp's dispatcher thread, never on the caller's.
         */
        public void execute(final StringCallback callback) {
            // The URL is built only now, so every parameter set between doRequest and execute is
            // included.
            requestBuilder.url(urlBuilder.build());
            if (requestBody != null) {
                // Without a body the request stays a GET.
                requestBuilder.post(requestBody);
            }
            getInstance().mClient.newCall(requestBuilder.build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callback.onError(e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        if (response.isSuccessful()) {
                            callback.onSuccess(response.body().string());
                        } else {
                            // A non-2xx answer is passed on as an error, for example HTTP 500, and
                            // its body is discarded.
                            callback.onError(new IOException("HTTP " + response.code()));
                        }
                    } finally {
                        // Closing in finally frees the connection even when a callback throws.
                        response.close();
                    }
                }
            });
        }
    }
}
