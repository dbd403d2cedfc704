package com.renberia.watch.utils;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;
import com.renberia.watch.common.User;
import com.renberia.watch.net.PresenterCallback;

/**
 * OkGo requests of the older screens, each carrying the signed-in user's token. One class for the
 * names they import from util and utils.
 */
public class HttpRequestFactory {

    private static final HttpRequestFactory INSTANCE = new HttpRequestFactory();

    public static HttpRequestFactory getInstance() {
        return INSTANCE;
    }

    public static OkGo getOkGo() {
        return OkGo.getInstance();
    }

    /**
     * "Authorization: <type> <token>" while a token is held.
     */
    private static HttpHeaders tokenHeaders() {
        HttpHeaders headers = new HttpHeaders();
        String token = User.getAccessToken();
        String type = User.getTokenType();
        if (!TextUtils.isEmpty(token)) {
            headers.put("Authorization", TextUtils.isEmpty(type) ? token : type + " " + token);
        }
        return headers;
    }

    public static GetRequest get(String url) {
        return OkGo.get(url).headers(tokenHeaders());
    }

    public static PostRequest post(String url) {
        return OkGo.post(url).headers(tokenHeaders());
    }

    public static PutRequest put(String url) {
        return OkGo.put(url).headers(tokenHeaders());
    }

    public static DeleteRequest delete(String url) {
        return OkGo.delete(url).headers(tokenHeaders());
    }

    /**
     * Sends the params (may be null) as the query of a GET or the form body of the other methods,
     * tagged so that cancelTag(tag) can stop it, and hands the reply to the callback.
     */
    public static void send(BaseRequest request, HttpParams params, Object tag, PresenterCallback<?> callback) {
        if (params != null) {
            request.params(params);
        }
        request.tag(tag).execute(callback.getCallback());
    }

    /**
     * Whether a PresenterCallback error code means the request itself failed (no answer, -400, or
     * an HTTP error status) rather than an answer with an error return code; the callback hears
     * both through onError, and an answer then also through onSuccess.
     */
    public static boolean isRequestFailure(int code) {
        return code < 0 || code >= 400 && code < 600;
    }

    public void cancelTag(Object tag) {
        OkGo.getInstance().cancelTag(tag);
    }

    public void cancelAll() {
        OkGo.getInstance().getOkHttpClient().dispatcher().cancelAll();
    }
}
