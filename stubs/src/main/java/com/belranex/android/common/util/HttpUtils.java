// Stand-in for the belranex common library (com.belranex.android.common, not served): blocking HTTP calls over OkHttp; each
// returns null when the request cannot be made.
package com.belranex.android.common.util;

import com.belranex.android.common.entity.HttpRequest;
import com.belranex.android.common.entity.HttpResponse;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class HttpUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    private HttpUtils() {
    }

    public static HttpResponse httpGet(String url) {
        return execute(new Request.Builder().url(url).get().build());
    }

    public static HttpResponse httpPostJson(HttpRequest request) {
        return post(request, "application/json; charset=utf-8");
    }

    public static HttpResponse httpPostString(HttpRequest request) {
        return post(request, "text/plain; charset=utf-8");
    }

    private static HttpResponse post(HttpRequest request, String type) {
        RequestBody body = RequestBody.create(MediaType.parse(type), request.getBody());
        return execute(new Request.Builder().url(request.getUrl()).post(body).build());
    }

    private static HttpResponse execute(Request request) {
        try (Response response = CLIENT.newCall(request).execute()) {
            return new HttpResponse(response.code(), response.body() == null ? "" : response.body().string());
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}
