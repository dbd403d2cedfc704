/*
 * Runs an in-app payment in three stages. pay() asks the app server for a check code for the
 * order, toPay() hands a payment request to the payment SDK from a transparent single-task
 * activity, and xtcOrderConfirm() polls the server until the order settles. While the external
 * payment screen is open, the caller's Consumer<Boolean> waits in the static consumerMap under a
 * random UUID. It is taken out when the result arrives through onNewIntent. Once the transparent
 * activity is up, a result intent leads to closing it and reporting true or false, while resuming
 * after a pause with no result intent only closes it.
 */
package com.renberia.watch.manager;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import androidx.core.util.Consumer;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.json.JsonConverter;
import com.blankj.utilcode.util.ThreadUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.dravavio.tool.utils.UtilsSingleTaskTransActivity;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.orhanobut.logger.Logger;
import com.renberia.watch.R;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.bean.PayBean;
import com.renberia.watch.helper.DelayDialogCallbackHelper;
import com.xtc.payapi.contact.BaseRequest;
import com.xtc.payapi.contact.BaseResponse;
import com.xtc.payapi.contact.IPayResponseCallback;
import com.xtc.payapi.contact.ProductInfo;
import com.xtc.payapi.contact.SendPayMesToXTC;
import com.xtc.payapi.paymanager.PayApiManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class XtcPayManager {

    /**
     * Prefixed to every product name and describeTitle sent to the SDK, so a plain work named X is
     * sent as 小悟故事-X.
     */
    public static final String ProductNamePrefix = "小悟故事-";
    public static final String TAG = "XtcPayManager";

    private XtcPayManager() {
    }

    /**
     * Returns the single instance held by Holder; pay() is the only instance method, and the other
     * entry points are static.
     */
    public static XtcPayManager getInstance() {
        return Holder.sInstance;
    }

    /**
     * Must run after pay() has stored the server check code on payBean, since the request carries
     * it. The UUID key ties this payment's consumer to this one delegate, so a result intent can
     * only resolve the consumer it was started for.
     */
    private static void toPay(final PayBean payBean, final Consumer<Boolean> consumer) {
        final String id = UUID.randomUUID().toString();
        consumerMap.put(id, consumer);
        UtilsSingleTaskTransActivity.start(new UtilsSingleTaskTransActivity.TransActivityDelegate() {
            // Created in onCreated and used again in onNewIntent to decode the result, so it has
            // to outlive the single request it sends.
            PayApiManager mPayApiManager;

            @Override
            public void onCreated(final UtilsTransActivity activity, Bundle savedInstanceState) {
                super.onCreated(activity, savedInstanceState);
                mPayApiManager = new PayApiManager(activity);

                SendPayMesToXTC.Request request = new SendPayMesToXTC.Request();
                request.appId = XtcAuthManager.appId;
                request.orderId = payBean.getOrderID();
                request.isUseSdkOpenid = true;
                request.payType = AGGREGATE_PAY;
                request.checkCode = payBean.getCheckCode();
                request.totalPrice = new BigDecimal(payBean.getPrice());

                ArrayList<ProductInfo> list = new ArrayList<>();
                ProductInfo productInfo = new ProductInfo();
                // Picks the product id and titles. Flower purchases get id 3, a fixed flower name
                // and a thumbnail. Beans with response type 100091 get id 2, named after
                // getTitle(). All others get id 1, named after getWorkName().
                if (payBean.isFlower()) {
                    request.setThumbImage(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.pic_flower));
                    request.describeTitle = ProductNamePrefix +"鲜花";
                    productInfo.setProductId("3");
                    productInfo.setProductName(ProductNamePrefix + "鲜花");
                } else if (100091 == payBean.getResponseType()) {
                    productInfo.setProductId("2");
                    request.describeTitle = ProductNamePrefix + payBean.getTitle();
                    productInfo.setProductName(ProductNamePrefix + payBean.getTitle());
                } else {
                    productInfo.setProductId("1");
                    request.describeTitle = ProductNamePrefix + payBean.getWorkName();
                    productInfo.setProductName(ProductNamePrefix + payBean.getWorkName());
                }
                // A single line item whose price equals totalPrice, serialized to JSON as the
                // productInfos string.
                productInfo.setPrice(new BigDecimal(payBean.getPrice()));
                productInfo.setNumber(1);
                list.add(productInfo);
                request.productInfos = JsonConverter.toJson(list);
                // Hands off to the external payment screen, which pauses this activity; the result
                // is then handled in onNewIntent.
                mPayApiManager.sendRequestToXTC(request);
            }

            // Set when the activity is paused by the payment screen and cleared when a result
            // intent arrives. If the activity resumes while it is still set, no result came back
            // and the activity is simply closed.
            boolean mFlag;

            @Override
            public void onResumed(UtilsTransActivity activity) {
                super.onResumed(activity);
                if (mFlag) {
                    activity.finish();
                }
            }

            @Override
            public void onPaused(UtilsTransActivity activity) {
                super.onPaused(activity);
                mFlag = true;
            }

            @Override
            public void onNewIntent(UtilsTransActivity activity, Intent intent) {
                super.onNewIntent(activity, intent);
                // Cleared here because Android delivers onNewIntent before onResume, so the result
                // handling below, not onResumed, decides when the activity closes.
                mFlag = false;
                // remove() makes each consumer single-use; an intent for an id that is already
                // resolved or unknown just closes the activity.
                if (consumerMap.containsKey(id)) {
                    final Consumer<Boolean> consumer1 = consumerMap.remove(id);
                    mPayApiManager.handleIntent(intent, new IPayResponseCallback() {
                        @Override
                        public void onRequest(BaseRequest baseRequest) {

                        }

                        @Override
                        public void onResponse(BaseResponse baseResponse) {
                            Logger.json(JsonConverter.toJson(baseResponse));
                            // Codes 1 and 12013 both go to server confirmation, so the consumer
                            // receives the server's order state rather than the SDK result. The
                            // activity closes only when confirmation finishes, which can take
                            // several 2-second polls.
                            if ("1".equals(baseResponse.errorCode)) {
                                xtcOrderConfirm(payBean.getOrderID(), new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) {
                                        activity.finish();
                                        consumer1.accept(aBoolean);
                                    }
                                });
                            } else if ("12013".equals(baseResponse.errorCode)) {
                                ToastUtils.show("订单已支付");
                                xtcOrderConfirm(payBean.getOrderID(), new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) {
                                        activity.finish();
                                        consumer1.accept(aBoolean);
                                    }
                                });
                            } else {
                                // Every other code closes the activity at once, shows a mapped
                                // message (unlisted codes get the generic one) and reports false
                                // without asking the server.
                                activity.finish();
                                String msg;
                                switch (baseResponse.errorCode) {
                                    case "-1":
                                        msg = "网络异常";
                                        break;
                                    case "1003":
                                        msg = "支付频繁,请稍后再使用";
                                        break;
                                    case "12001":
                                        msg = "参数无效";
                                        break;
                                    case "12005":
                                        msg = "支付数额不相同";
                                        break;
                                    case "12006":
                                        msg = "订单创建错误";
                                        break;
                                    case "12008":
                                        msg = "支付中心获取支付凭证失败";
                                        break;
                                    case "12009":
                                        msg = "订单号不存在";
                                        break;
                                    case "12010":
                                        msg = "传参用户和实际用户信息不符，无法获取订单详情";
                                        break;
                                    case "12012":
                                        msg = "第三方订单id没变，但是商品内容有修改";
                                        break;
                                    case "12099":
                                        msg = "其它错误";
                                        break;
                                    case "12201":
                                        msg = "请求参数有问题";
                                        break;
                                    default:
                                        msg = "未知错误";
                                        break;
                                }
                                ToastUtils.show(msg);
                                consumer1.accept(false);
                            }
                        }
                    });
                } else {
                    activity.finish();
                }
            }
        });
    }

    private static final int NORMAL = 0;
    private static final int ALI_PAY = 1;
    private static final int WECHAT_PAY = 2;
    private static final int AGGREGATE_PAY = 3;
    /**
     * Static and shared by every toPay() call; an entry lives from the start of a payment until
     * its result intent removes it.
     */
    private static final Map<String, Consumer<Boolean>> consumerMap = new HashMap<>();

    /**
     * Entry point that fetches the check code for this order and price using the app credentials,
     * then starts toPay(). A null consumer is tolerated on the failure paths here, but the result
     * paths in toPay() call the consumer directly.
     */
    public void pay(final BaseActivity activity, final PayBean payBean, final Consumer<Boolean> consumer) {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryXtcCheckCode(XtcAuthManager.appId,
                XtcAuthManager.appSecret, payBean.getOrderID(), payBean.getPrice(), new DelayDialogCallbackHelper<String>(activity) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        try {
                            // optString yields an empty string for a missing key instead of
                            // throwing, so a reply without checkCode still goes on to toPay();
                            // only unparseable JSON reaches the catch.
                            String checkCode = new JSONObject(s).optString("checkCode");
                            payBean.setCheckCode(checkCode);
                            XtcPayManager.toPay(payBean, consumer);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (consumer != null) {
                                consumer.accept(false);
                            }
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        super.onError(error);
                        if (null != consumer) {
                            consumer.accept(false);
                        }
                    }
                });
    }

    /**
     * Polls the server's order state. A state of 2 reports true, and 1 schedules the same query
     * again after 2000 ms on the main thread. Any other value, a parse failure or a request error
     * reports false. Polling continues for as long as the server keeps answering 1.
     */
    private static void xtcOrderConfirm(final String orderId, final Consumer<Boolean> consumer) {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryXtcOrderConfirm(XtcAuthManager.appId, XtcAuthManager.appSecret, orderId, new APICallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.d(TAG, "xtcOrderConfirm onSuccess: " + s);
                try {
                    // A missing state becomes an empty string and falls to the default branch, so
                    // the switch never sees null.
                    String state = new JSONObject(s).optString("state");
                    switch (state) {
                        default:
                            if (null != consumer) {
                                consumer.accept(false);
                            }
                            break;
                        case "1": {
                            // Re-enters this method with the same consumer, so the consumer is
                            // called once, by whichever later reply ends the chain.
                            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    xtcOrderConfirm(orderId, consumer);
                                }
                            }, 2000);
                            break;
                        }
                        case "2": {
                            if (null != consumer) {
                                consumer.accept(true);
                            }
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (consumer != null) {
                        consumer.accept(false);
                    }
                }
            }

            @Override
            public void onError(ErrorInfo error) {
                Log.d(TAG, "xtcOrderConfirm onError: " + error);
                if (null != consumer) {
                    consumer.accept(false);
                }
            }
        });
    }

    /**
     * The JVM creates sInstance once, when getInstance() first loads Holder.
     */
    private static class Holder {
        private static final XtcPayManager sInstance = new XtcPayManager();
    }
}
