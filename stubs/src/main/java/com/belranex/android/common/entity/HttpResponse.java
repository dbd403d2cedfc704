// Stand-in for the belranex common library (com.belranex.android.common, not served): an HTTP answer's body.
package com.belranex.android.common.entity;

public class HttpResponse {

    private final String responseBody;

    public HttpResponse(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
