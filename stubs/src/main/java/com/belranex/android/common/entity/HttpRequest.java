// Stand-in for the belranex common library (com.belranex.android.common, not served): a POST request (URL and body).
package com.belranex.android.common.entity;

import org.json.JSONObject;

public class HttpRequest {

    private final String url;
    private final String body;

    public HttpRequest(String url, JSONObject body) {
        this(url, body == null ? "" : body.toString());
    }

    public HttpRequest(String url, String body) {
        this.url = url;
        this.body = body == null ? "" : body;
    }

    public String getUrl() {
        return url;
    }

    public String getBody() {
        return body;
    }
}
