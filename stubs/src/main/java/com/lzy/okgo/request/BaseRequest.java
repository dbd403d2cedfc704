// Stand-in for OkGo 2.x (com.lzy.okgo), which no registry serves: one request, set up by chained
// calls and sent by execute; the answer reaches the callback on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest> {

    protected final String url;
    protected Object tag;
    protected final HttpParams params = new HttpParams();
    protected final HttpHeaders headers = new HttpHeaders();

    protected BaseRequest(String url) {
        this.url = url;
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
        final Call call = OkGo.getInstance().getOkHttpClient().newCall(request);
        final Handler delivery = OkGo.getInstance().getDelivery();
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
}
