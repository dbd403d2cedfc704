// Stand-in for OkGo 2.x (com.lzy.okgo), which no registry serves: one request, set up by chained
// calls and sent by execute; the answer reaches the callback on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.SystemClock;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class BaseRequest<R extends BaseRequest> {

    /** Answers kept for FIRST_CACHE_THEN_REQUEST, by cache key. */
    private static final Map<String, CachedAnswer> CACHE = new ConcurrentHashMap<>();

    protected final String url;
    protected Object tag;
    protected final HttpParams params = new HttpParams();
    protected final HttpHeaders headers = new HttpHeaders();
    protected long connTimeOut;
    protected String cacheKey;
    protected CacheMode cacheMode;

    protected BaseRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R headers(HttpHeaders headers) {
        this.headers.put(headers);
        return (R) this;
    }

    public R connTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    /** null keeps the mode set on OkGo. */
    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    /** The OkHttp request for this method, url and parameters; headers and tag come on top. */
    protected abstract Request.Builder newRequest();

    protected HttpUrl urlWithQuery() {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) builder.addQueryParameter(entry.getKey(), value);
        }
        return builder.build();
    }

    public <T> void execute(final AbsCallback<T> callback) {
        callback.onBefore(this);
        Request.Builder builder = newRequest().tag(tag);
        HttpHeaders all = new HttpHeaders();
        all.put(OkGo.getInstance().getCommonHeaders());
        all.put(headers);
        for (Map.Entry<String, String> header : all.headersMap.entrySet()) builder.header(header.getKey(), header.getValue());
        final Request request = builder.build();
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        if (connTimeOut > 0) client = client.newBuilder().connectTimeout(connTimeOut, TimeUnit.MILLISECONDS).build();
        final Call call = client.newCall(request);
        final Handler delivery = OkGo.getInstance().getDelivery();
        CacheMode mode = cacheMode != null ? cacheMode : OkGo.getInstance().getCacheMode();
        final boolean useCache = mode == CacheMode.FIRST_CACHE_THEN_REQUEST && cacheKey != null;
        if (useCache) {
            CachedAnswer cached = CACHE.get(cacheKey);
            long cacheTime = OkGo.getInstance().getCacheTime();
            if (cached != null && (cacheTime < 0 || SystemClock.elapsedRealtime() - cached.time <= cacheTime)) {
                try {
                    final T t = callback.convertSuccess(cached.toResponse(request));
                    delivery.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onCacheSuccess(t, call);
                        }
                    });
                } catch (final Exception e) {
                    delivery.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onCacheError(call, e);
                        }
                    });
                }
            }
        }
        call.enqueue(new Callback() {
            private int retries;

            @Override
            public void onFailure(Call failed, IOException e) {
                if (!failed.isCanceled() && retries < OkGo.getInstance().getRetryCount()) {
                    retries++;
                    failed.clone().enqueue(this);
                    return;
                }
                deliverError(callback, delivery, failed, null, e);
            }

            @Override
            public void onResponse(Call answered, Response response) {
                if (!response.isSuccessful()) {
                    deliverError(callback, delivery, answered, response, new IllegalStateException("HTTP " + response.code()));
                    return;
                }
                try {
                    if (useCache) {
                        ResponseBody body = response.body();
                        CachedAnswer answer = new CachedAnswer(response.code(), body.contentType(), body.bytes());
                        CACHE.put(cacheKey, answer);
                        response = answer.toResponse(request);
                    }
                    final T t = callback.convertSuccess(response);
                    final Response done = response;
                    delivery.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(t, answered, done);
                            callback.onAfter(t, null);
                        }
                    });
                } catch (Exception e) {
                    deliverError(callback, delivery, answered, response, e);
                }
            }
        });
    }

    private static <T> void deliverError(final AbsCallback<T> callback, Handler delivery, final Call call, final Response response, final Exception e) {
        delivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, response, e);
                callback.onAfter(null, e);
            }
        });
    }

    private static class CachedAnswer {
        final int code;
        final MediaType contentType;
        final byte[] bytes;
        final long time = SystemClock.elapsedRealtime();

        CachedAnswer(int code, MediaType contentType, byte[] bytes) {
            this.code = code;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        Response toResponse(Request request) {
            return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("OK")
                    .body(ResponseBody.create(contentType, bytes)).build();
        }
    }
}
