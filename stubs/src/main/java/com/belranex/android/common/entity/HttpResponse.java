// Stand-in for the belranex common library (com.belranex.android.common, not served): an HTTP answer.
package com.belranex.android.common.entity;

public class HttpResponse {

    private final int statusCode;
    private final String responseBody;

    public HttpResponse(int statusCode, String responseBody) {
        this.statusCode = statusCode;
        this.responseBody = responseBody;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
