/*
 * Queues pay-info and order-status requests onto a thread pool and routes each response to the
 * caller's ResultCallback. Each request stores its callback in pendingCallbacks under a key built
 * from the request type and order id. The worker then posts the SignedRequest, hands the raw body
 * or an error to that callback, and removes the key so the same request can be issued again.
 * payCallback is the app-level listener that the pollers and pay-url callbacks report final
 * results to, so it has to be assigned before those run.
 */
package app.pay;

import android.util.Log;

import com.qihoo.paycenter.QihooPay;
import com.qihoo.paycenter.callback.QihooPayCallBack;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import pay.config.PayApiConfig;
import pay.listener.PayAction;
import pay.net.callback.ResultCallback;
import pay.system.SystemProps;

public class PayRequestManager {

    /**
     * Holds the order id of the most recent fetchPayUrl call; fetchOrder leaves it unchanged.
     */
    public String currentOrderId;
    public String serverDomain;
    public static PayRequestManager instance;
    public ThreadPoolExecutor executor;

    /**
     * Keys are "fectchPayUrl_<id>" or "fetchOrder<id>". An entry exists only while its request is
     * queued or running.
     */
    public HashMap<String, ResultCallback> pendingCallbacks;
    public List<WeakReference<PayAction>> listeners;
    public QihooPayCallBack payCallback;

    /**
     * Uses double-checked creation, so the lock is taken only until the first instance exists.
     */
    public static PayRequestManager getInstance() {
        if (instance == null) {
            synchronized (PayRequestManager.class) {
                if (instance == null) {
                    instance = new PayRequestManager();
                }
            }
        }
        return instance;
    }

    public PayRequestManager() {
        // Read from a system property with a fallback. HttpHelper.post uses the domain that each
        // SignedRequest reads from the same property, not this field.
        serverDomain = SystemProps.getProperty("persist.qihoo.server.domain", "server.example");
        // With an unbounded queue the pool never grows past its 5 core threads, so at most five
        // requests run at once and the rest wait.
        executor = new ThreadPoolExecutor(5, 10, 60L, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>());
        pendingCallbacks = new HashMap<>(); // 保存正在执行的请求的回调
        listeners = new ArrayList<>();
        if(QihooPay.getInstance().isDebugAble()) {
            Log.e("QihooPay", "BASE_DOMAIN = " + serverDomain);
        }
    }

    public void fetchPayUrl(final String orderId, final String commodity, final String amount,
                                   final String bank, final String skuInfo, final ResultCallback callback) {
        final String key = "fectchPayUrl_" + orderId;
        // A second call for the same order while the first is pending returns at once, and its
        // callback gets neither notifyStart nor any result.
        if (!pendingCallbacks.containsKey(key)) {
            pendingCallbacks.put(key, callback);
        } else {
            return; // NOTE !!! 同样的请求当前一个请求执行完成之前不会再接受
        }
        this.currentOrderId = orderId;
        final String method = PayApiConfig.payInfoPath;
        HashMap<String, String> extra = new HashMap<>();
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("product_name", commodity);
        params.put("rec_amount", amount);
        params.put("bank_code", bank);
        params.put("sku_info", skuInfo);

        final SignedRequest signedRequest = new SignedRequest(method, extra, params);
        // notifyStart runs on the caller's thread before the request is queued, so start handling
        // happens synchronously.
        callback.notifyStart();
        executor.execute(() -> sendRequest(signedRequest, key));
    }

    /**
     * 查询订单
     *
     * @param orderId  订单号
     * @param callback 结果回调
     */
    public void fetchOrder(final String orderId, final ResultCallback callback) {
        // The prefix differs from fetchPayUrl's, so a status query and a pay-url request for the
        // same order can be pending together.
        final String key = "fetchOrder" + orderId;
        if (!pendingCallbacks.containsKey(key)) {
            pendingCallbacks.put(key, callback);
        } else {
            return; // NOTE !!! 同样的请求当前一个请求执行完成之前不会再接受
        }
        final String method = PayApiConfig.orderResultPath;
        HashMap<String, String> extra = new HashMap<>();
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        final SignedRequest signedRequest = new SignedRequest(method, extra, params);
        // Unlike fetchPayUrl, no notifyStart is sent for status queries.
        executor.execute(() -> sendRequestSilently(signedRequest, key));
    }

    /**
     * Runs on a pool thread, so onRawResponse and handleResponse are called on that thread.
     */
    private void sendRequest(final SignedRequest signedRequest, final String key) {
        try {
            String response = HttpHelper.post(signedRequest);
            if (QihooPay.getInstance().isDebugAble()) {
                Log.e("QihooPay", "response :" + response);
            }
            ResultCallback callback = pendingCallbacks.get(key);

            if (callback != null) {
                callback.onRawResponse(response);
            } else {
                if (QihooPay.getInstance().isDebugAble()) {
                    Log.e("QihooPay", "找不到回调接口");
                }
            }
        } catch (Exception e) {
            if (QihooPay.getInstance().isDebugAble()) {
                Log.e("QihooPay", e.toString());
            }
            ResultCallback callback = pendingCallbacks.get(key);
            if (callback != null) {
                // Any failure, whether a non-200 PayException or an I/O error, is reported as code
                // 10001 with the exception text.
                callback.handleResponse(10001, e.toString());
            } else {
                if (QihooPay.getInstance().isDebugAble()) {
                    Log.e("QihooPay", "找不到回调接口");
                }
            }
        }
        // The key is removed only after the callback returns, so a callback that re-issues the
        // same request synchronously would be rejected as a duplicate.
        pendingCallbacks.remove(key);
    }

    /**
     * Works the same as sendRequest but stays silent when no callback is registered.
     */
    private void sendRequestSilently(final SignedRequest signedRequest, final String key) {
        try {
            String response = HttpHelper.post(signedRequest);

            if (QihooPay.getInstance().isDebugAble()) {
                Log.e("QihooPay", "response :" + response);
            }
            ResultCallback callback = pendingCallbacks.get(key);

            if (callback != null) {
                callback.onRawResponse(response);
            }
        } catch (Exception e) {

            if (QihooPay.getInstance().isDebugAble()) {
                Log.e("QihooPay", e.toString());
            }

            ResultCallback callback = pendingCallbacks.get(key);
            if (callback != null) {
                callback.handleResponse(10001, e.toString());
            }
        }
        pendingCallbacks.remove(key);
    }


}
