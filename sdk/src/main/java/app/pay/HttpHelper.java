/*
 * Sends a signed, form-encoded POST and returns the response body, and computes the lowercase hex
 * MD5 digests used when signing requests. post builds the URL from the HTTPS flag, the request's
 * domain and its method path. It writes the prebuilt query as the body, then either joins the body
 * lines or throws a PayException carrying the HTTP status.
 */
package app.pay;

import android.text.TextUtils;
import android.util.Log;

import com.qihoo.paycenter.QihooPay;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import pay.config.PayApiConfig;
import pay.net.callback.error.PayException;

@SuppressWarnings("all")
public class HttpHelper {

    /**
     * 发送post请求，extraParams作为请求头
     *
     * @return 服务端回应结果
     */
    public static String post(SignedRequest signedRequest) throws PayException, IOException {
        URL url;
        // The method path is appended straight after the domain with no separator, so it needs to
        // begin with "/"; otherwise it merges into the host name.
        String finalUrl = (PayApiConfig.httpsEnabled ? "https://" : "http://") + signedRequest.serverDomain + signedRequest.method;
        url = new URL(finalUrl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestProperty("accept", "*/*");
        conn.setRequestProperty("connection", "Keep-Alive");  // 建立长连接
        conn.setRequestProperty("user-agent",
                "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");
        conn.setDoInput(true);
        conn.setDoOutput(true);
        // The 30 000 ms limit covers only establishing the connection.
        conn.setConnectTimeout(30 * 1000);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
        // The length is counted with the same default-charset getBytes() used to write the body
        // below, so the header matches the bytes sent even for multibyte values.
        conn.setRequestProperty("Content-Length", String.valueOf(signedRequest.query.toString().getBytes().length));
        // Extra params become HTTP headers and are set after the fixed ones, so a key such as
        // Content-Type would replace the value set above.
        if (signedRequest.extraParams != null && !signedRequest.extraParams.isEmpty()) {
            for (String key : signedRequest.extraParams.keySet()) {
                conn.setRequestProperty(key, signedRequest.extraParams.get(key));
            }
        }
        conn.setDoOutput(true);
        // Getting the output stream opens the connection, so every header has to be set before
        // this line.
        conn.getOutputStream().write(signedRequest.query.toString().getBytes());
        int code = conn.getResponseCode();
        if (QihooPay.getInstance().isDebugAble()) {
            Log.e("QihooPay", "responseCode = " + code);
        }
        // Only exactly 200 is accepted; any other status, including other 2xx codes, becomes a
        // PayException.
        if (code == HttpURLConnection.HTTP_OK) {
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(conn.getInputStream()));
            StringBuilder builder = new StringBuilder();
            String line;
            // readLine drops line terminators, so a multi-line body comes back joined without
            // newlines.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            return builder.toString();
        } else {
            throw new PayException(code, "request failed");
        }
    }

    /**
     * 计算字符串的MD5值，以16进制小写串返回
     *
     * @param data 待计算的字符串
     * @return MD5串，输入为空或计算失败时返回空串
     */
    public static String md5(String data) {
        if (TextUtils.isEmpty(data)) return "";
        // 16进制的MD5串
        String mHexMD5 = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(data.getBytes());
            for (byte aDigest : digest) {
                // Masking keeps each byte in 0..255 so negative bytes don't sign-extend. For
                // example, byte -1 becomes 255 and then "ff", and byte 10 becomes "a", which is
                // padded to "0a". The result is therefore always 32 characters.
                int d = aDigest & 0xFF;
                String ds = Integer.toHexString(d);
                if (ds.length() == 1) {
                    ds = "0" + ds;
                }
                mHexMD5 += ds;
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // Hashing failure yields the same empty string as empty input.
            return "";
        }
        return mHexMD5;
    }

}
