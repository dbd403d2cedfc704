/*
 * Reads the whole response body into a string with OkGo's StringConvert and then closes the
 * response.
 */
package com.renberia.watch.net;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Response;

/**
 * 默认的字符串回调，读取后关闭响应
 */
public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
    }

    @Override
    public String convertSuccess(Response response) {
        String s = StringConvert.create().convertSuccess(response);
        // The body is already held as a string, so closing here loses nothing.
        response.close();
        return s;
    }
}
