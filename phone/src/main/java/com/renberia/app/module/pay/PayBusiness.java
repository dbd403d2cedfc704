/*
 * Runs in-app VIP purchases: it fetches purchase data, shows a card-choice dialog, creates a
 * server order, lets the user pick the ALI or WX pay way, hands the prepay string to PayManager,
 * then asks the server whether the order is paid. Two paths exist: vipPay → showBuyGoodsDialog →
 * pay → showPaymentToPay → confirmPay, and showPayDialog → startPay with queryPayState polling
 * alongside it. Results travel back through small listener interfaces, and most network callbacks
 * are reposted to the main thread before any dialog or listener work. Static state is shared
 * across calls: the immersion flag read by later analytics, a one-slot store for purchase data,
 * and an interrupt flag for polling.
 */
package com.renberia.app.module.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dravavio.commondialog.bean.ItemBehavior;
import com.dravavio.commondialog.dialog.NormalDialog;
import com.dravavio.commondialog.dialog.base.BaseDialog;
import com.dravavio.commondialog.dialog.base.BaseListDialog;
import com.dravavio.pay.IPay;
import com.dravavio.pay.PayManager;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.storyapi.order.OrderAPI;
import com.dravavio.storyapi.order.OrderConfirm;
import com.dravavio.uvoiceasraction.Getting;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.renberia.app.api.MobileAPI;
import com.renberia.app.base.dialog.OnDialogConfirmListener;
import com.renberia.app.bean.account.UserVirtualCertConn;
import com.renberia.app.manager.update.UpdateManager;
import com.renberia.app.module.user.center.pay.PaymentAndDiscountDialog;
import com.renberia.lib.Global;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PayBusiness {
    /**
     * Main-thread handler that confirmPay uses to deliver its final result, because its polling
     * loop runs on a background worker.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Set by vipPay and read later in order and payment callbacks to choose which analytics event
     * name is sent; being static, the latest vipPay call decides it for any flow still in
     * progress.
     */
    private static boolean isImmerse = false;

    /**
     * Records the immersion flag, then asks the server for the purchase data; success opens the
     * card dialog on the UI thread, while a failure goes to the listener on whatever thread
     * delivers the callback.
     */
    public static void vipPay(Activity activity, OnPayResultListener listener, boolean isImmer) {
        isImmerse = isImmer;
        QiWuService.getInstance().getRequestAPI(MobileAPI.class).buyVip(new APICallback<SkillPayData>() {
            @Override
            public void onSuccess(SkillPayData skillPayData) {
                // The dialog is built from a network callback, so it must be moved onto the UI
                // thread before it is shown.
                activity.runOnUiThread(() -> showBuyGoodsDialogAndPay(
                        activity,
                        skillPayData,
                        listener
                ));
            }

            @Override
            public void onError(ErrorInfo error) {
                LogUtils.e(error);
                listener.onError(error.getInfo(), error.getCode());
            }
        });
    }

    /**
     * Bridges card choice to payment: a chosen GoodsBean, which carries the server order id, is
     * passed to pay, while cancel and errors from the choice step are forwarded unchanged.
     */
    public static void showBuyGoodsDialogAndPay(Activity activity, SkillPayData skillPayData, OnPayResultListener listener) {
        showBuyGoodsDialog(activity, skillPayData, new OnChooseGoodsListener() {
            @Override
            public void onSuccess(GoodsBean goodsBean) {
                if (goodsBean != null) {
                    pay(activity, goodsBean.goodsName, goodsBean.orderId, goodsBean.price, listener);
                } else {
                    // A null bean is reported as an error with an empty code, not as a cancel.
                    listener.onError("支付中途被取消", "");
                }
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }

            @Override
            public void onError(String info, String code) {
                listener.onError(info, code);
            }
        });
    }

    /**
     * The positive button turns the selected card name into a card-time string, creates the order
     * for that card, and reports a GoodsBean whose order id is the string the server returned. The
     * negative button dismisses the dialog and reports cancel.
     */
    public static void showBuyGoodsDialog(Activity activity, SkillPayData skillPayData, OnChooseGoodsListener listener) {
        BuyVipCardDialog buyVipCardDialog = new BuyVipCardDialog(activity, skillPayData);
        buyVipCardDialog.setPositiveText("解锁")
                .setPositiveListener(new BaseDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog baseDialog) {
                        String cardName = buyVipCardDialog.getCurrentSelectCardName();
                        String cardTime = getCardTimeByCardName(cardName);
                        // getCardTimeByCardName returns null for any name outside its five fixed
                        // keys; the dialog then stays open with a toast and no listener call, so
                        // the user can choose again.
                        if (cardTime == null) {
                            ToastUtils.show("请选择要解锁的VIP会员卡");
                            return;
                        }
                        // The dialog is dismissed before the order request, so an order failure
                        // reaches the listener with no dialog left on screen.
                        baseDialog.dismiss();
                        QiWuService.getInstance().getRequestAPI(OrderAPI.class).createOrder(
                                skillPayData.getSkillId(),
                                skillPayData.getSkillTypeId(),
                                cardTime,
                                new APICallback<String>() {
                                    @Override
                                    public void onSuccess(String s) {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Click analytics are sent only in immersion mode
                                                // and only for the year and month card names; other
                                                // cards send nothing.
                                                if (isImmerse){
                                                    if ("VIP年卡".equals(cardName)){
                                                        UpdateManager.updateAction("Immersion_Mode_Click_VIP_Year");
                                                    } else if ("VIP月卡".equals(cardName)){
                                                        UpdateManager.updateAction("Immersion_Mode_Click_VIP_Month");
                                                    }
                                                }
                                                // The price is read from the dialog when the order
                                                // comes back, not when the button was pressed.
                                                listener.onSuccess(
                                                        new GoodsBean(
                                                                cardName,
                                                                s,
                                                                buyVipCardDialog.getCurrentSelectPrice()
                                                        ));
                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(ErrorInfo errorInfo) {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                listener.onError(errorInfo.getInfo(), errorInfo.getCode());
                                            }
                                        });
                                    }
                                });
                    }
                })
                .setNegativeText("取消")
                .setNegativeListener(new BaseDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog baseDialog) {
                        baseDialog.dismiss();
                        listener.onCancel();
                    }
                }).create();
        buyVipCardDialog.show();
    }

    /**
     * Immutable carrier from card choice to pay; its private fields are read directly by the
     * enclosing class.
     */
    public static class GoodsBean {
        private final String goodsName;
        private final String orderId;
        private final String price;

        public GoodsBean(String goodsName, String orderId, String price) {
            this.goodsName = goodsName;
            this.orderId = orderId;
            this.price = price;
        }
    }

    public interface OnChooseGoodsListener {
        /**
         * Despite the parameter name, this receives the whole bean: name, server order id and
         * price.
         */
        void onSuccess(GoodsBean orderId);

        void onCancel();

        void onError(String info, String code);
    }

    /**
     * Divides price by day count to two decimals, rounding half up; for example price "30" and
     * dayNum "31" give 0.9677…, returned as "0.97". Non-numeric strings throw
     * NumberFormatException and a zero day count throws ArithmeticException.
     */
    private static String getAveragePrice(String price, String dayNum) {
        BigDecimal priceBig = new BigDecimal(price);
        BigDecimal dayNumBig = new BigDecimal(dayNum);
        return priceBig.divide(dayNumBig, 2, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * Card-time strings mapped to display names; the keys are the same strings that
     * getCardTimeByCardName returns.
     */
    private static final Map<String, String> mapCardName = new HashMap<String, String>() {{
        put("1440", "日卡");
        put("44640", "VIP月卡");
        put("263520", "VIP半年卡");
        put("525600", "VIP年卡");
        put("5256000", "永久有效");
    }};

    /**
     * Returns null when the card time is not one of the five keys.
     */
    private static String getCardNameByCardTime(String cardTime) {
        return mapCardName.get(cardTime);
    }

    /**
     * Outcome of the whole purchase; pay reports a confirm timeout through onError with the text
     * "Timeout", and this class never calls onTimeOut.
     */
    public interface OnPayResultListener {
        void onSuccess();

        void onCancel();

        void onError(String info, String code);

        void onTimeOut();
    }

    /**
     * Shows the pay-way dialog; after the SDK reports success, the server is asked for up to 30000
     * ms to confirm the order, and only a confirmed order reaches the caller as success.
     */
    public static void pay(Activity activity, String goodsName, String orderId, String price, OnPayResultListener listener) {
        showPaymentToPay(activity, goodsName, orderId, price, new OnPaymentListener() {
            @Override
            public void onSuccess(PayManager.PayWay payWay) {
                // confirmPay delivers through mainHandler, so the listener and analytics below run
                // on the main thread.
                PayBusiness.confirmPay(30000, orderId, new OnConfirmListener() {
                    @Override
                    public void onSuccess() {
                        // The caller is told first; the analytics event that follows depends on
                        // the immersion flag and the card name.
                        listener.onSuccess();
                        if (isImmerse){
                            if ("VIP年卡".equals(goodsName)){
                                UpdateManager.updateAction("Immersion_Mode_Purchase_VIP_Year_Success");
                            } else if ("VIP月卡".equals(goodsName)){
                                UpdateManager.updateAction("Immersion_Mode_Purchase_VIP_Month_Success");
                            }
                        } else {
                            if ("VIP年卡".equals(goodsName)){
                                UpdateManager.updateAction("Purchase_VIP_Year_Success");
                            } else if ("VIP月卡".equals(goodsName)){
                                UpdateManager.updateAction("Purchase_VIP_Month_Success");
                            }
                        }
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        // The server's ErrorInfo is dropped here; the caller gets only the order
                        // id text and the code "-1".
                        listener.onError(orderId + "is unvalid", String.valueOf(-1));
                    }

                    @Override
                    public void onTimeout() {
                        listener.onError("Timeout", String.valueOf(-1));
                    }
                });
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }

            @Override
            public void onError(PayManager.PayWay payWay, String info, String code) {
                listener.onError(info, code);
            }
        });
    }

    /**
     * 选择支付方式的监听器
     */
    public interface OnPaymentListener {
        /**
         * Fires only after the pay SDK reports success, not when a way is chosen in the dialog.
         */
        void onSuccess(PayManager.PayWay payWay);

        void onCancel();

        void onError(PayManager.PayWay payWay, String info, String code);
    }

    /**
     * Only the first selected item is used; for ALI and WX a per-way prepay request returns the
     * payInfo string, which PayManager.startPay hands to the SDK, and the dialog is dismissed when
     * the SDK or the prepay request finishes. Cancelling the dialog or pressing the negative
     * button reports onCancel.
     */
    public static void showPaymentToPay(Activity activity, String goodsName, String orderId, String price, OnPaymentListener listener) {
        new ChoosePaymentDialog(activity)
                .setTitle("请选择支付方式")
                .setPrice("￥：" + price)
                .setDescription("商品：《" + goodsName + "》")
                .addOnCancelListener(new BaseDialog.OnDialogCancelListener() {
                    @Override
                    public void onCancel(BaseDialog baseDialog) {
                        listener.onCancel();
                    }
                })
                .setPositiveText("立即支付")
                .setPositiveListener(new BaseListDialog.OnItemCompletedListener() {
                    @Override
                    public void onItemCompleted(BaseListDialog baseListDialog, List<ItemBehavior> list) {
                        // An empty selection keeps the dialog open with a toast and no listener
                        // call.
                        if (list.size() > 0) {
                            // Every item in this dialog must be a PayTypeEntity, or this cast
                            // throws ClassCastException.
                            ChoosePaymentDialog.PayTypeEntity payTypeEntity = (ChoosePaymentDialog.PayTypeEntity) list.get(0);
                            final PayManager.PayWay payWay = payTypeEntity.getPayWay();
                            switch (payWay) {
                                case ALI:
                                    QiWuService.getInstance().getRequestAPI(OrderAPI.class).prepayALi(
                                            orderId,
                                            "APP",
                                            new APICallback<String>() {
                                                @Override
                                                public void onSuccess(String payInfo) {
                                                    // The dialog stays on screen while the SDK runs and
                                                    // is dismissed in either SDK callback.
                                                    PayManager.getInstance().startPay(activity, payWay, payInfo, new IPay.OnPayListener() {
                                                        @Override
                                                        public void onPaySuccess() {
                                                            baseListDialog.dismiss();
                                                            listener.onSuccess(payWay);
                                                        }

                                                        @Override
                                                        public void onPayError(String s, String s1) {
                                                            baseListDialog.dismiss();
                                                            listener.onError(payWay, s, s1);
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onError(ErrorInfo error) {
                                                    baseListDialog.dismiss();
                                                    // A prepay failure is reposted to the UI thread
                                                    // before the listener hears it.
                                                    activity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            listener.onError(payWay, error.getInfo(), error.getCode());
                                                        }
                                                    });
                                                }
                                            });
                                    break;
                                case WX:
                                    QiWuService.getInstance().getRequestAPI(OrderAPI.class).prepayWX(
                                            orderId,
                                            "APP",
                                            new APICallback<String>() {
                                                @Override
                                                public void onSuccess(String payInfo) {
                                                    PayManager.getInstance()
                                                            .startPay(activity, payWay, payInfo, new IPay.OnPayListener() {
                                                                @Override
                                                                public void onPaySuccess() {
                                                                    baseListDialog.dismiss();
                                                                    listener.onSuccess(payWay);
                                                                }

                                                                @Override
                                                                public void onPayError(String s, String s1) {
                                                                    baseListDialog.dismiss();
                                                                    listener.onError(payWay, s, s1);
                                                                }
                                                            });
                                                }

                                                @Override
                                                public void onError(ErrorInfo error) {
                                                    baseListDialog.dismiss();
                                                    activity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            listener.onError(payWay, error.getInfo(), error.getCode());
                                                        }
                                                    });
                                                }
                                            });
                                    break;
                                // Any other pay way is rejected at once with a null code, and the
                                // dialog is closed.
                                default:
                                    baseListDialog.dismiss();
                                    listener.onError(payWay, "No payment: " + payWay, null);
                                    break;
                            }
                        } else {
                            ToastUtils.show("请选择一种支付方式进行支付");
                        }
                    }
                }).setNegativeText("取消支付")
                .setNegativeListener(new BaseDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog baseDialog) {
                        baseDialog.dismiss();
                        listener.onCancel();
                    }
                }).show();
    }

    /**
     * Outcome of confirmPay; the end result is posted through mainHandler, while an interrupt
     * during a round calls onError directly on the worker.
     */
    public interface OnConfirmListener {
        void onSuccess();

        void onError(ErrorInfo error);

        void onTimeout();
    }

    /**
     * Result of one confirm round in confirmPay: mark 1 becomes SUCCESS, mark 2 becomes POLLING
     * (ask again), and any other mark or a request failure becomes ERROR.
     */
    enum State {
        SUCCESS, ERROR, POLLING
    }

    /**
     * Keeps at most one entry: the list is emptied before adding, so the latest data replaces any
     * earlier one.
     */
    public static void addSkillPayData(SkillPayData skillPayData) {
        if (list.size() != 0) {
            list.clear();
        }
        list.add(skillPayData);
    }

    /**
     * Returns the stored data, or null when nothing was added; showPayDialog ignores its confirm
     * on null.
     */
    public static SkillPayData getSkillPayData() {
        if (list.size() != 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Exact, case-sensitive match on five short names; for example "月卡" gives "44640", and any
     * other string, including null, gives null.
     */
    public static String getCardTimeByCardName(String cardName) {
        if ("日卡".equals(cardName)) {
            return "1440";
        } else if ("月卡".equals(cardName)) {
            return "44640";
        } else if ("年卡".equals(cardName)) {
            return "525600";
        } else if ("半年卡".equals(cardName)) {
            return "263520";
        } else if ("永久".equals(cardName)) {
            return "5256000";
        }
        return null;
    }

    /**
     * Backing store for addSkillPayData and getSkillPayData, holding zero or one element.
     */
    private static List<SkillPayData> list = new ArrayList<>();

    /**
     * When true, queryPayState stops rescheduling and ends without calling any listener method;
     * only setInterruptQueryPay or direct assignment changes it, so a caller must clear it before
     * a new poll.
     */
    public static boolean interruptQueryPay = false;

    /**
     * Second purchase path: confirming the payment dialog creates an order for the stored purchase
     * data, then starts payment and result polling at the same time. The two report separately,
     * through onStartPayListener and onQueryPayStateListener, so a caller may hear from both.
     */
    public static void showPayDialog(Context context, String cardName, String cardTime, String price, OnQueryPayStateListener onQueryPayStateListener, OnStartPayListener onStartPayListener) {
        // 支付选择对话框
        PaymentAndDiscountDialog paymentSelectDialog = new PaymentAndDiscountDialog(context);
        paymentSelectDialog.setTvPrice(price);
        paymentSelectDialog.setCardTime(cardTime);
        paymentSelectDialog.setOnDialogConfirmListener(new OnDialogConfirmListener<PayManager.PayWay>() {
            @Override
            public void onConfirm(PayManager.PayWay payWay) {
                SkillPayData skillPayData = getSkillPayData();
                // Without stored purchase data the confirm is ignored and the dialog is left as it
                // is.
                if (skillPayData == null) return;
                // The card name must be one of getCardTimeByCardName's short names; any other
                // value gives a null card time, which is passed to createOrder.
                String cardTimeStr = PayBusiness.getCardTimeByCardName(cardName);
                PaymentResultDialog paymentResultDialog = new PaymentResultDialog(context);

                // The result dialog is set up here and is shown later, only by a success or
                // failure path.
                paymentResultDialog.setPositiveText("确定").setPositiveListener(new BaseDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog baseDialog) {
                        paymentResultDialog.dismiss();
                    }
                });

                QiWuService.getInstance().getRequestAPI(OrderAPI.class).createOrder(skillPayData.getSkillId(),
                        skillPayData.getSkillTypeId(),
                        cardTimeStr,
                        new APICallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                LogUtils.i("支付方式 = " + payWay);
                                StringBuilder stringBuilder = new StringBuilder();
                                // Selected discount ids are joined with commas and no trailing
                                // separator, for example ids 12 and 7 give "12,7"; no selection
                                // gives an empty string.
                                if (paymentSelectDialog.getSelectDiscountList() != null) {
                                    List<UserVirtualCertConn> selectDiscountList = paymentSelectDialog.getSelectDiscountList();
                                    for (int i = 0; i < selectDiscountList.size(); i++) {
                                        stringBuilder.append(selectDiscountList.get(i).getId());
                                        if (i < selectDiscountList.size() - 1) {
                                            stringBuilder.append(",");
                                        }
                                    }
                                }
                                // Payment and polling both start from the same order id; polling
                                // runs every 1000 ms on a 30000 ms budget, whatever the SDK call
                                // does.
                                startPay(context, result, payWay, stringBuilder.toString(), paymentSelectDialog, paymentResultDialog, onStartPayListener);
                                // 轮询查询支付结果
                                PayBusiness.queryPayState(
                                        30 * 1000,
                                        1000,
                                        result,
                                        onQueryPayStateListener);
                            }

                            @Override
                            public void onError(ErrorInfo errorInfo) {
                                LogUtils.e("error = " + errorInfo);
                                ToastUtils.show(errorInfo.getInfo());
                                // The dialog work is posted to the main thread, while onPayFail
                                // runs on the callback thread and may fire before the dialogs
                                // change.
                                Global.getMainThreadHandler().post(() -> {
                                    paymentSelectDialog.dismiss();
                                    paymentResultDialog.setTitle("支付失败").create();
                                    paymentResultDialog.setImageByResourceId("失败");
                                    paymentResultDialog.show();
                                });
                                onStartPayListener.onPayFail(errorInfo);
                            }
                        });
            }

            // Cancelling the payment dialog notifies no listener.
            @Override
            public void onCancel() {

            }
        });
        paymentSelectDialog.show();
    }

    /**
     * stringBuilder carries the comma-joined discount ids. The prepay request names the way as WX
     * or ALI; the SDK then gets the original payWay with the returned payInfo, and success or
     * failure switches the dialogs and notifies onPayListener on the UI thread.
     */
    private static void startPay(Context context, String orderId, PayManager.PayWay payWay, String stringBuilder,
                                 PaymentAndDiscountDialog paymentSelectDialog, PaymentResultDialog paymentResultDialog, OnStartPayListener onPayListener) {
        ThreadUtils.runOnUiThread(() -> {
                    PayManager.PayWay payWayType;
                    // Any way other than WX is named ALI for the prepay request.
                    if (payWay == PayManager.PayWay.WX) {
                        payWayType = PayManager.PayWay.WX;
                    } else {
                        payWayType = PayManager.PayWay.ALI;
                    }
                    // payWayType.name() sends the enum constant name, "WX" or "ALI", to the
                    // server.
                    QiWuService.getInstance().getRequestAPI(OrderAPI.class).prePay(orderId, payWayType.name(), stringBuilder, new APICallback<String>() {
                        @Override
                        public void onSuccess(String payInfo) {
                            LogUtils.i("payInfo = " + payInfo);
                            PayManager.getInstance().startPay(context, payWay, payInfo, new IPay.OnPayListener() {
                                @Override
                                public void onPaySuccess() {
                                    // SDK callbacks are reposted to the UI thread because they
                                    // dismiss and show dialogs.
                                    ThreadUtils.runOnUiThread(() -> {
                                        paymentSelectDialog.dismiss();
                                        // create runs after the title is set and before the image
                                        // is set and the dialog is shown.
                                        paymentResultDialog.setTitle("支付成功").create();
                                        paymentResultDialog.setImageByResourceId("成功");
                                        paymentResultDialog.show();
                                        onPayListener.onPaySucceed();
                                    });
                                }

                                @Override
                                public void onPayError(String errorInfo, String errorCode) {
                                    LogUtils.e("error =" + errorInfo);
                                    ThreadUtils.runOnUiThread(() -> {
                                        paymentSelectDialog.dismiss();
                                        paymentResultDialog.setTitle("支付失败").create();
                                        paymentResultDialog.setImageByResourceId("失败");
                                        paymentResultDialog.show();
                                        onPayListener.onPayFail(new ErrorInfo(errorInfo, errorCode, null, null));
                                    });
                                }
                            });
                        }

                        @Override
                        public void onError(ErrorInfo errorInfo) {
                            LogUtils.e("error =" + errorInfo.toString());
                            Global.getMainThreadHandler().post(() -> {
                                        paymentSelectDialog.dismiss();
                                        paymentResultDialog.setTitle("支付失败").create();
                                        paymentResultDialog.setImageByResourceId("失败");
                                        paymentResultDialog.show();
                                        onPayListener.onPayFail(errorInfo);
                                    }
                            );
                        }
                    });
                }
        );
    }

    /**
     * Lets callers stop, or allow again, the rescheduling in queryPayState.
     */
    public static void setInterruptQueryPay(boolean interruptQueryPay) {
        PayBusiness.interruptQueryPay = interruptQueryPay;
    }

    /**
     * onPayTimeOut and onQueryPaySuccess hand back the order id that was polled.
     */
    public interface OnQueryPayStateListener {
        void onPayTimeOut(String orderId);

        void onQueryPaySuccess(String orderId);

        void onPayFail(ErrorInfo errorInfo);
    }

    public interface OnStartPayListener {
        void onPaySucceed();

        void onPayFail(ErrorInfo errorInfo);
    }

    /**
     * Sends one confirm request per call and, while the order is still processing, reschedules
     * itself on the UI thread after timeSpace ms with timeSpace taken off timeOut. With 30000 and
     * 1000 the budgets run 30000, 29000, …, 0, so up to 31 requests, and a still-processing answer
     * at 0 reports a timeout. Mark 0 or a request error reports failure, mark 1 reports success,
     * and any other mark ends polling with no callback.
     */
    public static void queryPayState(int timeOut, int timeSpace, String orderId, OnQueryPayStateListener onPayListener) {
        QiWuService.getInstance().getRequestAPI(OrderAPI.class).confirmPay(orderId, new APICallback<OrderConfirm>() {
            @Override
            public void onSuccess(OrderConfirm orderConfirm) {
                int mark = orderConfirm.getMark();
                if (mark == 0) {
                    onPayListener.onPayFail(new ErrorInfo("订单支付失败", null, null, null));
                } else if (mark == 1) {
                    onPayListener.onQueryPaySuccess(orderId);
                } else if (mark == 2) {
                    if (timeOut <= 0) {
                        onPayListener.onPayTimeOut(orderId);
                    } else {
                        // An interrupt takes effect only here, between rounds, and ends polling
                        // silently.
                        if (interruptQueryPay) return;
                        ThreadUtils.runOnUiThreadDelayed(() -> queryPayState(
                                timeOut - timeSpace,
                                timeSpace,
                                orderId,
                                onPayListener),
                                timeSpace);
                    }
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                LogUtils.i("queryPayState error = " + errorInfo.getInfo());
                onPayListener.onPayFail(errorInfo);
            }
        });
    }

    /**
     * One worker with an unbounded queue, so confirmPay calls run one after another; endTime is
     * fixed when confirmPay is called, so time a call spends waiting in this queue comes out of
     * its budget.
     */
    private static final ExecutorService confirmThread =
            new ThreadPoolExecutor(1, 1, 15, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());

    /**
     * Blocks the worker in a loop: each round sends one confirm request through Getting, waits at
     * most the time left until endTime, and repeats straight away, with no pause, while the answer
     * is POLLING. Any state other than POLLING, null included, ends the loop. For example, with
     * timeOut 30000, a first round answered after 4000 ms leaves about 26000 ms for the second.
     */
    public static void confirmPay(int timeOut, String orderId, OnConfirmListener listener) {
        /**
         * 一直轮询服务器查询确认订单支付状态的结果，直到不再是处理中或超时
         */
        long endTime = System.currentTimeMillis() + timeOut;
        confirmThread.execute(new Runnable() {
            @Override
            public void run() {
                State state = null;
                // A one-slot array lets the anonymous callbacks store the error for the code after
                // the loop, because captured locals must be effectively final.
                final ErrorInfo[] errorInfoHolder = new ErrorInfo[1];
                while (true) {
                    // Taken on each round, so the wait passed to get is the budget still left, not
                    // the full timeOut.
                    long startTime = System.currentTimeMillis();
                    try {
                        state = new Getting<State>() {
                            String requestId;

                            @Override
                            public void onAsyncWork() {
                                // The request id is kept so that onTimeOut can cancel this exact
                                // request.
                                requestId = QiWuService.getInstance().getRequestAPI(OrderAPI.class).confirmPay(orderId, new APICallback<OrderConfirm>() {
                                    @Override
                                    public void onSuccess(OrderConfirm orderConfirm) {
                                        // Only marks 1 and 2 are known; every other mark becomes
                                        // ERROR with a message that includes the mark.
                                        if (orderConfirm.getMark() == 1) {
                                            complete(State.SUCCESS);
                                        } else if (orderConfirm.getMark() == 2) {
                                            complete(State.POLLING);
                                        } else {
                                            /*订单号无效*/
                                            errorInfoHolder[0] = new ErrorInfo("未知错误，orderConfirm.getMark() =" + orderConfirm.getMark(), null, null, null);
                                            complete(State.ERROR);
                                        }
                                    }

                                    @Override
                                    public void onError(ErrorInfo errorInfo) {
                                        errorInfoHolder[0] = errorInfo;
                                        complete(State.ERROR);
                                    }
                                });
                            }

                            @Override
                            public void onTimeOut() {
                                super.onTimeOut();
                                // Cancels the confirm request still in flight once the wait for it
                                // runs out.
                                QiWuService.getInstance().cancel(requestId);
                            }
                        }.get(((int) (endTime - startTime)));
                        // Only POLLING repeats, so null also leaves the loop here.
                        if (state != State.POLLING) {
                            break;
                        }
                    } catch (InterruptedException e) {
                        // An interrupt is reported straight to the listener on the worker thread,
                        // not through mainHandler, and the loop then goes on to the next round.
                        listener.onError(new ErrorInfo(e.getMessage(), null, null, null));
                        e.printStackTrace();
                    }
                }
                // After the loop one branch runs, each posted to the main thread: null as timeout,
                // SUCCESS as success, ERROR as error.
                if (state == null) {
                    mainHandler.post(() -> listener.onTimeout());
                } else if (state == State.SUCCESS) {
                    mainHandler.post(() -> listener.onSuccess());
                } else if (state == State.ERROR) {
                    // Falls back to a generic ErrorInfo when no error was stored.
                    mainHandler.post(() -> listener.onError(errorInfoHolder[0] != null ? errorInfoHolder[0] : new ErrorInfo("未知错误", null, null, null)));
                }
            }
        });
    }
}
