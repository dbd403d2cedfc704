// Stand-in for OkGo 2.x (com.lzy.okgo), which no registry serves: a POST with a body.
package com.lzy.okgo.request;

import okhttp3.Request;

public class PostRequest extends BaseBodyRequest<PostRequest> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected Request.Builder newRequest() {
        return new Request.Builder().url(url).method("POST", body());
    }
}
