// Stand-in for OkGo 2.x (com.lzy.okgo), which no registry serves: a DELETE with a body.
package com.lzy.okgo.request;

import okhttp3.Request;

public class DeleteRequest extends BaseBodyRequest<DeleteRequest> {

    public DeleteRequest(String url) {
        super(url);
    }

    @Override
    protected Request.Builder newRequest() {
        return new Request.Builder().url(url).method("DELETE", body());
    }
}
