/*
 * Builds a signed request. The constructor adds the device id and IMEI when present and the app id
 * to params, signs them with buildSign, stores the result as "sign", then joins all params in
 * sorted key order into the query body that HttpHelper.post sends. The signature is a double MD5
 * over URL-encoded, sorted params and extraParams plus the app secret, while the query itself is
 * joined unencoded. extraParams enter the signature and are also sent as HTTP headers.
 */
package app.pay;

import android.text.TextUtils;

import com.qihoo.paycenter.QihooPay;
import com.dramerix.kids.framework.device.WolfPlatformManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;

import pay.system.SystemProps;

@SuppressWarnings("all")
public class SignedRequest {
    public String serverDomain;
    public StringBuilder query;
    public String method;
    public HashMap<String, String> extraParams;
    public HashMap<String, String> params;

    /**
     * 拼装connection头部参数，计算sign参数，拼装请求签名字符串
     *
     * @param method      请求名称
     * @param extraParams 参数签名用的数据，除去query中之外的字段
     * @param params      query字段
     */
    public SignedRequest(String method, HashMap<String, String> extraParams, HashMap<String, String> params) {
        // The domain is read again for each request from the system property, with the same
        // fallback as the manager.
        serverDomain = SystemProps.getProperty("persist.qihoo.server.domain", "server.example");
        WolfPlatformManager wolfPlatformManager = WolfPlatformManager.getInstance(QihooPay.getInstance().getContext());
        query = new StringBuilder();
        this.method = method;
        this.extraParams = extraParams;
        this.params = params;
        String device_id = wolfPlatformManager.getDeviceId();
        // The device id and IMEI are added only when non-empty, so the set of signed keys varies
        // by device.
        if (!TextUtils.isEmpty(device_id)) {
            params.put("device_id", device_id);
        }

        String imei = wolfPlatformManager.getIMEI();
        if (!TextUtils.isEmpty(imei)) {
            params.put("imei", imei);
        }
        // app_id is added before signing so the signature covers it; sign is added afterwards, so
        // it is not part of its own input.
        params.put("app_id", QihooPay.getInstance().getAppID());
        String signature = buildSign();
        params.put("sign", signature);

        // 通过请求参数名按字符顺序排列拼接请求字符串
        Object[] keyList = this.params.keySet().toArray();
        Arrays.sort(keyList);
        for (int i = 0; i < keyList.length; ++i) {
            query.append(keyList[i]).append("=").append(this.params.get(keyList[i]));
            if (i < keyList.length - 1) {
                query.append("&");
            }
        }
    }

    /**
     * 计算参数签名，方法思路：
     * 1.将params参数从小到大排列，通过url编码拼接成字符串(utf-8模式)
     * 2.将extraParams参数从小到大排列，通过url编码拼接成字符串，拼接在步骤1得到的字符串后面(utf-8模式)
     * 3.仅当method为空且上述步骤有字符串时，将method参数通过url编码拼接在字符串后面(utf-8模式)
     * 4.将app_secret与步骤3得到的字符串结合后作为参数，进行第一次请求MD5签名
     * 5.将步骤4得到的字符串与app_secret再次拼接起来，进行第二次MD5签名
     * 6.以上就可以得到最终签名串
     *
     * @return 最终签名串
     */
    public final String buildSign() {
        // 待签名的串
        StringBuilder sb = new StringBuilder();
        if (!params.isEmpty()) {
            // 将服务器调用参数转换成签名需要的字符串
            Object[] keyList = params.keySet().toArray();
            // String keys sort in natural String order, so "app_id" comes before "bank_code",
            // which comes before "order_id".
            Arrays.sort(keyList);
            for (int i = 0; i < keyList.length; ++i) {
                try {
                    sb.append(URLEncoder.encode(keyList[i].toString(), "utf-8"));
                    sb.append("=");
                    // Each value has to be non-null, because URLEncoder.encode does not accept
                    // null.
                    sb.append(URLEncoder.encode(params.get(keyList[i]), "utf-8"));
                    if (i < keyList.length - 1) {
                        sb.append("&");
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        if (!extraParams.isEmpty()) {
            // 将额外参数转换成签名需要的字符串
            if (!TextUtils.isEmpty(sb)) {
                sb.append("&");
            }
            Object[] keyList = extraParams.keySet().toArray();
            Arrays.sort(keyList);
            for (int i = 0; i < keyList.length; ++i) {
                try {
                    sb.append(URLEncoder.encode(keyList[i].toString(), "utf-8"));
                    sb.append("=");
                    sb.append(URLEncoder.encode(extraParams.get(keyList[i]), "utf-8"));
                    if (i < keyList.length - 1) {
                        sb.append("&");
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        // 接口名称转换
        if (TextUtils.isEmpty(method) && !TextUtils.isEmpty(sb)) {
            sb.append("&");
            try {
                sb.append(URLEncoder.encode("method", "utf-8"));
                sb.append("=");
                sb.append(URLEncoder.encode(method, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // 原始的带app_secret的串
        String signSource = sb.append("&").append(QihooPay.getInstance().getAppSecret()).toString();
        // These replacements move URLEncoder's form encoding toward RFC 3986: "a b" encodes to
        // "a+b" and becomes "a%20b", "*" becomes "%2A", and "%7E" goes back to "~". They also
        // apply to the appended secret.
        signSource = signSource.replace("+", "%20");
        signSource = signSource.replace("*", "%2A");
        signSource = signSource.replace("%7E", "~");
        String sign = HttpHelper.md5(signSource);
        String signWithSecret = sign + QihooPay.getInstance().getAppSecret();
        // The final signature is md5(md5(source) + secret), a 32-character lowercase hex string.
        sign = HttpHelper.md5(signWithSecret);
        return sign;
    }

}
