// Stand-in for OkGo 2.x (com.lzy.okgo), which no registry serves: a response body read as text.
package com.lzy.okgo.convert;

import java.io.IOException;

import okhttp3.Response;

public class StringConvert {

    public static StringConvert create() {
        return new StringConvert();
    }

    public String convertSuccess(Response response) {
        try {
            return response.body() == null ? null : response.body().string();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
