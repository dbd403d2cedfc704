/*
 * Reports in-app purchases made through the Huawei IAP client to the server, then consumes them
 * with IapClient, and recovers purchases that were paid but left unconsumed. The enum's single
 * INSTANCE acts as a singleton with no fields. checkOrder drives the recovery:
 * checkUnconsumedHuaweiOrders asks the IapClient for owned consumables and keeps those in purchase
 * state 0. For each one, consumeHuaWei posts the data and signature to WatchAPI, and its callback
 * then starts consumeHuaweiResources on the purchase token. Results reach callers only through
 * optional Consumer arguments, each checked for null before use.
 */
package com.renberia.watch.helper;

import android.app.Activity;

import androidx.core.util.Consumer;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.CommonResponse;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.blankj.utilcode.util.ActivityUtils;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.renberia.watch.api.WatchAPI;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public enum HuaWeiPayHelper {
    INSTANCE;

    /**
     * Sends the purchase data, its signature, the fixed HUAWEI_XIAOSHUO tag and devpayload to
     * WatchAPI.consumeHuaWei. The consumer receives true only when the response retCode is 0, and
     * false for any other code or a request error.
     */
    public void consumeHuaWei(PurchaseResultInfo purchaseResultInfo, String devpayload, Consumer<Boolean> consumer) {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class)
                .consumeHuaWei(purchaseResultInfo.getInAppPurchaseData(),
                        purchaseResultInfo.getInAppDataSignature(),
                        "HUAWEI_XIAOSHUO", devpayload, new APICallback<CommonResponse<String>>() {
                            @Override
                            public void onSuccess(CommonResponse<String> commonResponse) {
                                // A reply that arrives but carries a non-zero retCode counts as a
                                // failure, the same as a network error does.
                                if (commonResponse.getRetCode() == 0) {
                                    if (consumer != null) consumer.accept(true);
                                } else {
                                    if (consumer != null) consumer.accept(false);
                                }
                            }

                            @Override
                            public void onError(ErrorInfo errorInfo) {
                                if (consumer != null) consumer.accept(false);
                            }
                        });
    }

    /**
     * Consumes one purchase with the IapClient, given its raw purchase data string. The token is
     * parsed out of that string, and the consumer gets true from the success listener or false
     * from the failure listener.
     */
    public void consumeHuaweiResources(String str, Consumer<Boolean> consumer) {
        ConsumeOwnedPurchaseReq consumeReq = new ConsumeOwnedPurchaseReq();
        String cosumepurchasetoken;
        try {
            // If the string cannot be parsed, the token falls back to an empty string and the
            // consume request is still built and sent with it.
            InAppPurchaseData inAppPurchaseData = new InAppPurchaseData(str); // 发货成功后需要消耗该商品，否则再次购买会失败
            cosumepurchasetoken = inAppPurchaseData.getPurchaseToken();
        } catch (JSONException e) {
            cosumepurchasetoken = "";
        }
        consumeReq.setPurchaseToken(cosumepurchasetoken);

        // The IapClient is created from whichever activity ActivityUtils reports as topmost at the
        // time of the call.
        Activity topActivity = ActivityUtils.getTopActivity();
        IapClient iapClient = Iap.getIapClient(topActivity);
        Task<ConsumeOwnedPurchaseResult> task = iapClient.consumeOwnedPurchase(consumeReq);
        task.addOnSuccessListener(new OnSuccessListener<ConsumeOwnedPurchaseResult>() {
            @Override
            public void onSuccess(ConsumeOwnedPurchaseResult result) {
                if (consumer != null) {
                    consumer.accept(true);
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // The consumer is told false before the exception type is examined.
                if (consumer != null) consumer.accept(false);

                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    apiException.getStatus();
                    apiException.getStatusCode();
                }
            }
        });
    }

    /**
     * 检查未消费的订单，上报服务端后再消耗
     */
    public void checkOrder() {
        // Each pending purchase is handled on its own: its developer payload is passed to
        // consumeHuaWei as the order id, and the local consume starts in that callback whatever
        // Boolean the server step produced, with no consumer for its result.
        checkUnconsumedHuaweiOrders(new Consumer<List<PurchaseResultInfo>>() {
            @Override
            public void accept(List<PurchaseResultInfo> purchaseResultInfos) {

                // A null list, which checkUnconsumedHuaweiOrders sends when the lookup fails or
                // returns no data, ends the check without action, as an empty list does.
                if (purchaseResultInfos != null && !purchaseResultInfos.isEmpty()) {
                    for (int i = 0; i < purchaseResultInfos.size(); i++) {
                        // Any exception from one purchase, such as data that fails to parse, skips
                        // only that purchase, and the loop moves on to the next.
                        try {
                            final PurchaseResultInfo purchaseResultInfo = purchaseResultInfos.get(i);
                            final InAppPurchaseData inAppPurchaseData = new InAppPurchaseData(purchaseResultInfo.getInAppPurchaseData());
                            final String orderId = inAppPurchaseData.getDeveloperPayload();

                            consumeHuaWei(purchaseResultInfo, orderId, new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) {
                                    consumeHuaweiResources(purchaseResultInfo.getInAppPurchaseData(), null);
                                }
                            });
                        } catch (Exception e) {
                            //ignore
                        }
                    }
                }
            }
        });
    }

    /**
     * 检查未消费的华为订单
     */
    private void checkUnconsumedHuaweiOrders(Consumer<List<PurchaseResultInfo>> consumer) {
        // Requests only consumable in-app products; the success listener turns each owned purchase
        // that is still pending into a PurchaseResultInfo for checkOrder.
        OwnedPurchasesReq ownedPurchasesReq = new OwnedPurchasesReq();
        ownedPurchasesReq.setPriceType(IapClient.PriceType.IN_APP_CONSUMABLE);

        Activity topActivity = ActivityUtils.getTopActivity();
        IapClient iapClient = Iap.getIapClient(topActivity);

        Task<OwnedPurchasesResult> task = iapClient.obtainOwnedPurchases(ownedPurchasesReq);
        task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                if (result != null && result.getInAppPurchaseDataList() != null) {
                    List<PurchaseResultInfo> purchaseResultInfos = new ArrayList<>();
                    for (int i = 0; i < result.getInAppPurchaseDataList().size(); i++) {
                        String inAppPurchaseData = result.getInAppPurchaseDataList().get(i);
                        // Data and signature are read at the same index, pairing the two lists
                        // position by position.
                        String inAppPurchaseDataSignature = result.getInAppSignature().get(i);
                        try {
                            InAppPurchaseData mInAppPurchaseData = new InAppPurchaseData(inAppPurchaseData);
                            // purchaseStated为0的PMS管理的消耗型商品待发货
                            if (mInAppPurchaseData.getPurchaseState() == 0) {
                                // The rebuilt PurchaseResultInfo holds the raw data string and its
                                // signature, the two values consumeHuaWei sends to the server.
                                PurchaseResultInfo purchaseResultInfo = new PurchaseResultInfo();
                                purchaseResultInfo.setInAppDataSignature(inAppPurchaseDataSignature);
                                purchaseResultInfo.setInAppPurchaseData(inAppPurchaseData);
                                purchaseResultInfos.add(purchaseResultInfo);
                            }
                        } catch (JSONException e) {
                            if (consumer != null) {
                                consumer.accept(null);
                            }
                        }
                    }
                    // After the loop the consumer gets the collected list, which is empty rather
                    // than null when no purchase is in state 0.
                    if (consumer != null) {
                        consumer.accept(purchaseResultInfos);
                    }
                } else {
                    // A null result or a null data list reaches the consumer as null, the same
                    // value a failed lookup gives.
                    if (consumer != null) {
                        consumer.accept(null);
                    }
                }
            }
        })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (consumer != null) {
                            consumer.accept(null);
                        }
                        if (e instanceof IapApiException) {
                            IapApiException apiException = (IapApiException) e;
                            apiException.getStatus();
                            apiException.getStatusCode();
                        }
                    }
                });
    }
}
