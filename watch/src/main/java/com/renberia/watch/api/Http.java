/*
 * Runs one blocking HTTP call through a shared OkHttpClient and returns the response body as text.
 * A non-2xx response raises HttpException carrying the status code. An IOException from a call
 * that was cancelled becomes CancelException, and any other IOException propagates unchanged.
 */
package com.renberia.watch.api;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Blocking HTTP text download (WatchAPI.downLoadString runs it on a pool thread).
 */
public class Http {

    /**
     * One static client for all instances, so OkHttp's connection pool and threads are reused
     * across calls.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public String getString(Request request) throws IOException, CancelException, HttpException {
        // The request body is always null, so the method must be one OkHttp allows without a body,
        // such as GET; with POST, build() throws.
        okhttp3.Call call = client.newCall(new okhttp3.Request.Builder().url(request.url).method(request.method, null).build());
        // try-with-resources closes the response and its body on every path, including the
        // HttpException thrown below.
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) {
                throw new HttpException(response.message(), response.code());
            }
            ResponseBody body = response.body();
            // An absent body yields an empty string rather than null.
            return body == null ? "" : body.string();
        } catch (IOException e) {
            // Tells a cancelled call apart from a network failure; it is checked only after an
            // IOException.
            if (call.isCanceled()) {
                throw new CancelException();
            }
            throw e;
        }
    }

    public static class Request {
        final String method;
        final String url;

        public Request(String method, String url) {
            this.method = method;
            this.url = url;
        }
    }

    public static class CancelException extends Exception {
    }

    public static class HttpException extends Exception {
        private final int responseCode;

        public HttpException(String message, int responseCode) {
            super(message);
            this.responseCode = responseCode;
        }

        public int getResponseCode() {
            return responseCode;
        }
    }
}
