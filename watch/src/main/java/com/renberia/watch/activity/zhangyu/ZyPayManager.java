/*
 * Wraps the AntSDKHelper payment SDK in one lazily created instance that shares two fields:
 * isInit, so the SDK is set up once, and mContext, which toPay and checkPay need. oneStepPay first
 * runs initZyPaySDK, then asks for the storage-read and phone-state permissions. Once they are
 * granted, it waits 500 ms and calls toPay. toPay registers a CheckPayListener whose JSON message
 * is turned into a ZhangYuPayResultBean, or into an ErrorInfo on failure. The createPayInfo
 * overloads build the AntPayInfo, turning a yuan price string into fen, and on the test channel
 * they force the amount to "1".
 */
package com.renberia.watch.activity.zhangyu;

import android.Manifest;
import android.content.Context;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.renberia.watch.utils.ChannelJudgeUtils;
import com.belranex.antsdk.AntPayInfo;
import com.belranex.antsdk.AntSDKHelper;
import com.belranex.antsdk.CheckPayListener;
import com.belranex.antsdk.CheckPermission;

import java.util.List;

public class ZyPayManager {
    /**
     * Log tag, the class's simple name.
     */
    private final String TAG = ZyPayManager.class.getSimpleName();
    /**
     * Set on the first getInstance call and returned by every later call.
     */
    private static ZyPayManager mZyPayManager;
    /**
     * Keeps initSDK to one call per manager, even when initZyPaySDK runs on every payment.
     */
    private boolean isInit = false;
    /**
     * The last context given to initZyPaySDK; toPay and checkPay do nothing while it is null.
     */
    private Context mContext;

    private ZyPayManager() {
    }

    public static ZyPayManager getInstance() {
        if (mZyPayManager == null) {
            mZyPayManager = new ZyPayManager();
        }
        return mZyPayManager;
    }

    /**
     * 申请权限后调起充值
     */
    public void oneStepPay(Context context, AntPayInfo payInfo, APICallback<ZhangYuPayResultBean> callback) {

        // Must come before toPay, which returns without paying if mContext was never set.
        initZyPaySDK(context);

        String[] PERMISSIONS_STORAGE = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
        };
        CheckPermission checkPermission = new CheckPermission(context);
        checkPermission.requestPermission(PERMISSIONS_STORAGE, new CheckPermission.PermissionLinstener() {
            @Override
            public void onSuccess(Context context, List<String> list) {
                // Payment starts 500 ms after the grant, posted to the UI thread.
                ThreadUtils.runOnUiThreadDelayed(() -> {
                    toPay(payInfo, (error_code, message) -> {
                        // An error_code of 0 means the SDK reported success, and message then
                        // holds JSON in the shape of ZhangYuPayResultBean.
                        if (error_code == 0) {
                            LogUtils.i(TAG, "message = " + message);
                            Gson gson = new Gson();
                            ZhangYuPayResultBean queryResult = gson.fromJson(message, ZhangYuPayResultBean.class);
                            // Only the success result is posted back to the UI thread; onError
                            // below runs on whatever thread the SDK listener uses.
                            ThreadUtils.runOnUiThread(() -> {
                                callback.onSuccess(queryResult);
                            });
                        } else {
                            LogUtils.i(TAG, "error = " + message);
                            // The numeric code is carried as a string in ErrorInfo, next to the
                            // SDK message.
                            callback.onError(new ErrorInfo(message, String.valueOf(error_code), null, null));
                        }
                    });
                }, 500);
            }

            @Override
            public void onFailed(Context context, List<String> list) {

            }

            @Override
            public void onNotApply(Context context, List<String> list) {
            }
        });
    }

    /**
     * 初始化账号模块
     */
    public void initZyPaySDK(Context context) {
        // Replaced on every call, even after the SDK is set up, so later calls use the newest
        // context.
        mContext = context;
        if (!isInit) {
            //初始化账号模块
            AntSDKHelper.getInstance(context).initSDK();
            isInit = true;
        }
    }

    /**
     * 调起充值
     * @param payInfo AntPayInfo
     * @param listener CheckPayListener
     */
    public void toPay(final AntPayInfo payInfo, final CheckPayListener listener) {
        // With no context from initZyPaySDK, the listener is not registered and no payment or
        // callback follows.
        if (mContext == null) {
            return;
        }

        AntSDKHelper helper = AntSDKHelper.getInstance(mContext);
        /**
         * 账号模块支付成功后的消息会点回调，可以接到支付结果
         */
        helper.setCheckPayListener(listener);
        helper.payExt(payInfo);
    }

    /**
     * 订单查询
     */
    public void checkPay(final AntPayInfo payInfo) {
        // Like toPay, this does nothing until initZyPaySDK has set a context.
        if (mContext == null) {
            return;
        }
        AntSDKHelper.getInstance(mContext).checkPay(payInfo);
    }

    public AntPayInfo createPayInfo(String moneyAmount, String productName, String productId) {
        // Uses null for appExt and 1 for repeat.
        return createPayInfo(moneyAmount, productName, null, 1,  productId);
    }

    public AntPayInfo createPayInfo(String moneyAmount, String productName, int repeat, String productId) {
        return createPayInfo(moneyAmount, productName, null, repeat, productId);
    }

    public AntPayInfo createPayInfo(String moneyAmount, String productName, String appExt, String productId) {
        return createPayInfo(moneyAmount, productName, appExt, 1,  productId);
    }

    /**
     * 充值信息
     * @param moneyAmount 充值价格（12.30元），单位是分
     * @param productName 商品名
     * @param appExt app扩展信息
     * @param repeat 是否允许重复下单
     * @return AntPayInfo
     */

    public AntPayInfo createPayInfo(String moneyAmount, String productName,
                                    String appExt, int repeat, String productId) {
        AntPayInfo payInfo = new AntPayInfo();
        // On the test channel the price argument is ignored and the amount is fixed at "1".
        if (ChannelJudgeUtils.isTestChannel()) {
            payInfo.setMoneyAmount("1");
            LogUtils.e(TAG, "isTestChannel");
        } else {
            try {
                LogUtils.i("moneyAmount = " + moneyAmount);
                // Splits on a literal dot, because split takes a regex and a bare "." would match
                // any character.
                String[] str = moneyAmount.split("\\.");
                //没有小数点时补两个0；如果小数点后只有一位那我在后面加个0，如果有两位，就用原价
                if (str.length == 1) {
                    // No decimal part, so two zeros are added: "12" becomes "1200".
                    payInfo.setMoneyAmount(str[0] + "00");
                } else if (str[str.length - 1].length() == 1) {
                    // One decimal digit gets a trailing zero: "12.3" splits into "12" and "3",
                    // which gives "1230".
                    String price = str[0] + str[str.length - 1] + "0";
                    LogUtils.i(TAG, "price = " + price);
                    payInfo.setMoneyAmount(price);
                } else if (str[str.length - 1].length() == 2) {
                    // Two decimal digits are joined as they are: "12.30" becomes "1230". A longer
                    // fraction such as "12.345" matches none of the branches, so no amount is set.
                    payInfo.setMoneyAmount(str[0] + str[str.length - 1]);
                }
            } catch (Exception e) {
                // A null moneyAmount throws here, and the error is only logged; the returned info
                // then has no amount.
                LogUtils.e(TAG, "error = " + e.getMessage());
            }
        }

        //充值商品名
        payInfo.setProductName(productName);
        //app扩展信息
        payInfo.setAppExt(appExt);
        //是否允许重复下单
        payInfo.setRepeat(repeat);
        //商品ID
        payInfo.setProductId(productId);
        return payInfo;
    }
}
