// Stand-in for OkGo 2.x (com.lzy.okgo), which no registry serves: a GET, its parameters in the query.
package com.lzy.okgo.request;

import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request.Builder newRequest() {
        return new Request.Builder().url(urlWithQuery()).get();
    }
}
