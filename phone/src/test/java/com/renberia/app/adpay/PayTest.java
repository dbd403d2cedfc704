/*
 * Checks the payment client's request signing and response parsing without any network. The
 * signing test puts an app id and a secret into the package meta-data, builds a SignedRequest, and
 * recomputes the expected sign with the local md5 helper. The parsing test feeds three raw
 * responses to one JsonResponseCallback and compares the ordered results. Since the results are
 * checked straight after the calls, each parseResponse must deliver its callback before it
 * returns.
 */
package com.renberia.app.adpay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.qihoo.paycenter.bean.OrderPayInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.pay.SignedRequest;
import pay.net.callback.JsonResponseCallback;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayTest {

    /** The query lists the params by name; sign = md5(md5(url-encoded params & secret) + secret). */
    @Test
    public void signedRequestSignsItsParams() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Bundle meta = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        // The query's app_id value comes from this meta-data key, not from the params map.
        meta.putString("qihooAppId", "app-7");
        meta.putString("qihooAppSecret", "s3cret");
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", "o1");
        params.put("product_name", "小悟 故事");

        SignedRequest request = new SignedRequest("/thirdOrder/getPayInfo", new HashMap<>(), params);

        // Keys are sorted by name, so app_id comes before order_id and product_name. Values are
        // percent-encoded as UTF-8 with a space as %20, and the secret is appended after a final
        // &.
        String source = "app_id=app-7&order_id=o1&product_name=%E5%B0%8F%E6%82%9F%20%E6%95%85%E4%BA%8B&s3cret";
        // The outer hash covers the inner hex digest followed by the secret again.
        String sign = md5(md5(source) + "s3cret");
        // The query itself keeps the raw, unencoded values; only the sign source is encoded.
        assertEquals("app_id=app-7&order_id=o1&product_name=小悟 故事&sign=" + sign, request.query.toString());
    }

    /** Only errcode 10000 with retcode 0 is a success; any other envelope reports its errcode. */
    @Test
    public void responseEnvelopeDecidesSuccess() {
        final List<String> results = new ArrayList<>();
        JsonResponseCallback<OrderPayInfo> callback = new JsonResponseCallback<OrderPayInfo>() {
            @Override
            public Class<OrderPayInfo> getDataClass() {
                return OrderPayInfo.class;
            }

            @Override
            public void onError(int error) {
                results.add("error " + error);
            }

            @Override
            public void onParsed(OrderPayInfo result) {
                results.add("order " + result.order_id + " status " + result.status);
            }
        };
        // errcode 10000 with retcode 0 parses data into OrderPayInfo and reaches onParsed.
        callback.parseResponse(200, "{\"errcode\":10000,\"retcode\":0,\"data\":{\"order_id\":\"o1\",\"status\":2}}");
        // Any other errcode is passed to onError as the error number, here 10007.
        callback.parseResponse(200, "{\"errcode\":10007,\"retcode\":0,\"data\":{}}");
        // With a non-200 status and an empty body, the HTTP status itself, 502, is what onError
        // receives.
        callback.parseResponse(502, "");

        assertEquals("[order o1 status 2, error 10007, error 502]", results.toString());
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        // Signum 1 keeps the number non-negative, and %032x pads with leading zeros, so a digest
        // that starts with byte 0x0a still gives 32 hex digits beginning "0a".
        return String.format("%032x", new BigInteger(1, digest));
    }
}
