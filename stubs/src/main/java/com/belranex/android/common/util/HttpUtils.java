// Stand-in for the belranex common library (com.belranex.android.common, not served): its HTTP calls reach only the
// vendor's account and pay service, so the stand-in answers in that service's place, on this device, for a user who
// has not paid: user info without a charge page, checkbuy not activated, buy without diamonds (the charge page
// follows), anything else refused. No call leaves the device.
package com.belranex.android.common.util;

import com.belranex.android.common.entity.HttpRequest;
import com.belranex.android.common.entity.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class HttpUtils {

    private HttpUtils() {
    }

    public static HttpResponse httpGet(String url) {
        return answer(url, "");
    }

    public static HttpResponse httpPostJson(HttpRequest request) {
        return answer(request.getUrl(), request.getBody());
    }

    public static HttpResponse httpPostString(HttpRequest request) {
        return answer(request.getUrl(), request.getBody());
    }

    private static HttpResponse answer(String url, String body) {
        try {
            JSONObject sent = body.startsWith("{") ? new JSONObject(body) : new JSONObject();
            String path = url.replaceFirst("\\?.*", "");
            JSONObject out = new JSONObject().put("status", "0");
            if (path.endsWith("/account/getuserinfo")) {
                out.put("data", new JSONObject().put("watch_userid", sent.optInt("watch_userid"))).put("chargeurl", "");
            } else if (path.endsWith("/account/checkbuy")) {
                out.put("data", new JSONObject().put("activate", 0))
                        .put("buyitem", sent.optString("buyitem")).put("message", "未购买");
            } else if (path.endsWith("/account/buy")) {
                out.put("data", new JSONObject().put("result", -1).put("err_msg", "钻石不足"));
            } else {
                out.put("status", "-1").put("message", "未购买").put("ret", -1).put("msg", "未购买");
            }
            return new HttpResponse(out.toString());
        } catch (JSONException e) {
            return null;
        }
    }
}
