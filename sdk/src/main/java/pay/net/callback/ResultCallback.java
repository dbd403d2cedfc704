package pay.net.callback;

/**
 * 请求结果回调
 */
public interface ResultCallback {

    /**
     * 开始请求
     */
    void notifyStart();

    /**
     * http请求到的 code 和内容
     */
    void handleResponse(int resCode, String response);

    /**
     * http请求到的 content
     */
    void onRawResponse(String responseBody);

}
