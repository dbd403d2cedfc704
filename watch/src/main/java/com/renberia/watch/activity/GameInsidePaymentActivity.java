/*
 * Shows the payment screen for one paid story point of a game skill passed in the launching
 * intent. It loads the skill's work info, which enables the pay button, and creates an order on
 * click. On XTC builds an order id saved by an earlier attempt is confirmed with the server before
 * the view is built; otherwise the view is built at once. A new order is either paid through the
 * XTC SDK (check code, SDK payment, SDK callback through onNewIntent, then repeated confirmation)
 * or handed to a QR code screen. The static XTC_PayManager.orderId and the DataStore order id
 * carry the order across these steps.
 */
package com.renberia.watch.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.renberia.watch.R;
import com.renberia.watch.activity.contract.DataCallback;
import com.renberia.watch.activity.contract.DataView;
import com.renberia.watch.activity.contract.WorkInfoView;
import com.renberia.watch.activity.contract.XTCPayView;
import com.renberia.watch.analytics.EventStats;
import com.renberia.watch.common.BaseActivity;
import com.renberia.watch.common.AppConfig;
import com.renberia.watch.common.AppGetString;
import com.renberia.watch.common.Const;
import com.renberia.watch.common.DataStore;
import com.renberia.watch.common.User;
import com.renberia.watch.databinding.PaymentViewBinding;
import com.renberia.watch.entity.EventBusEntity;
import com.renberia.watch.entity.GameSkillEntity;
import com.renberia.watch.entity.MsgEntity;
import com.renberia.watch.entity.OrderEntity;
import com.renberia.watch.entity.PaymentEntity;
import com.renberia.watch.entity.WorkInfoEntity;
import com.renberia.watch.manager.ParamsManager;
import com.renberia.watch.manager.SpeechManager;
import com.renberia.watch.manager.XTC_PayManager;
import com.renberia.watch.presenter.FlowerOrderPresenter;
import com.renberia.watch.presenter.OrderPresenter;
import com.renberia.watch.presenter.WorkInfoPresenter;
import com.renberia.watch.util.ColorUtils;
import com.renberia.watch.util.LogUtil;
import com.renberia.watch.util.ViewInitHelper;
import com.xtc.payapi.contact.BaseRequest;
import com.xtc.payapi.contact.BaseResponse;
import com.xtc.payapi.contact.IPayResponseCallback;

import base.common.handler.MainHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements several callback interfaces so that presenters, the pay SDK and EventBus can all
 * report back into this one screen.
 */
public class GameInsidePaymentActivity extends SecondLevelActivity<PaymentViewBinding> implements WorkInfoView, DataView, DataCallback, IPayResponseCallback, XTCPayView {

    /**
     * Set only by showWorkInfo with a non-null entity; until then the pay button only logs its
     * click event.
     */
    private WorkInfoEntity workInfo;
    /**
     * Read once from the "data" extra, then reused to carry the order id, check code, author and
     * image through the payment steps.
     */
    private GameSkillEntity skillEntity;

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_inside_payment);
        // A missing extra leaves this null, so no work info is requested and the description is
        // not shown.
        skillEntity = (GameSkillEntity) getIntent().getSerializableExtra("data");
        if (skillEntity != null) {
            // The result comes back in showWorkInfo.
            new WorkInfoPresenter(this).loadWorkInfo(ParamsManager.getWorkInfo(skillEntity.getWorkName()));
        }
        // On XTC builds a pending saved order must be settled before the normal payment view is
        // shown.
        if (AppConfig.isXTCVersion()) {
            confirmXTCOrder();
        } else initView();
    }

    private void confirmXTCOrder() {
        // 先确认上次保存的订单状态
        XTC_PayManager.orderId = DataStore.GetOrderId();
        if (!TextUtils.isEmpty(DataStore.GetOrderId())) {
            // This inline view only handles the confirmation result; its check-code callback is
            // empty and its getContext returns null.
            new OrderPresenter(new XTCPayView() {
                @Override
                public void showXTC_PayCheckCode(String CheckCoed, String OrderId) {
                }

                @Override
                public void showXTC_OrderConfirm(int code) {
                    // Codes 1, 3, 4 and 7 drop the saved id and show the normal view. Code 2 means
                    // the earlier order is already paid. Any other code neither clears the id nor
                    // builds the view.
                    switch (code) {
                        case 1:
                        case 3:
                        case 4:
                        case 7:
                            DataStore.SetOrderId("");
                            initView();
                            break;
                        case 2://支付成功
                            DataStore.SetOrderId("");
                            // The success event is posted before this screen finishes, so
                            // listeners learn of the paid order id.
                            EventBus.getDefault().post(new EventBusEntity("支付成功", XTC_PayManager.orderId));
                            launchActivity(PayResultActivity.class, new BaseActivity.ExtraValueSetter() {
                                @Override
                                public void extraValue(Intent intent) {
                                    intent.putExtra("data", true);
                                    intent.putExtra("mode", skillEntity.getWorkName());
                                }
                            });
                            finish();
                            break;
                    }
                }

                @Override
                public Context getContext() {
                    return null;
                }
            }).requestConfirm(ParamsManager.XTC_Order_confirm(), false);
        } else {
            initView();
        }
    }

    /**
     * Binds the shared string holder, fills the header texts, starts the story-point audio and
     * wires the pay and protocol buttons.
     */
    private void initView() {
        ViewInitHelper.init();
        getViewBind().setData(AppGetString.getInstance());
        String before1 = "";
        String before2 = "";
        // Users without a stored phone number get the plain header texts, and users with one get
        // the phone variants. A null text falls back to an empty string.
        if (TextUtils.isEmpty(User.getMobilePhone())) {
            if (AppGetString.getInstance().getBefore1() != null) {
                before1 = AppGetString.getInstance().getBefore1();
            }
            if (AppGetString.getInstance().getBefore2() != null) {
                before2 = AppGetString.getInstance().getBefore2();
            }
        } else {
            if (AppGetString.getInstance().getBefore1Phone() != null) {
                before1 = AppGetString.getInstance().getBefore1Phone();
            }
            if (AppGetString.getInstance().getBefore2Phone() != null) {
                before2 = AppGetString.getInstance().getBefore2Phone();
            }
        }
        getViewBind().infoLayout.titleText.setText(before1);
        getViewBind().infoLayout.subtitleText.setText(before2);
        if (skillEntity != null) {
            final String checkPointAudio = getIntent().getStringExtra("CHECK_POINT_AUDIO");
            if (!TextUtils.isEmpty(checkPointAudio)) {
                // Audio starts 500 ms after the view is built. Dushulang builds play it through
                // the download-URL path, and other builds stream it.
                MainHandler.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (AppConfig.isDushulangVersion()) {
                            SpeechManager.getInstance().playDownloadUrl(checkPointAudio);
                        } else {
                            SpeechManager.getInstance().playUrl(checkPointAudio);
                        }
                        // Keeps the screen lit while the audio plays; onPause turns this off
                        // again.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                keepScreenOn(true);
                            }
                        });
                    }
                }, 500);
            }
            getViewBind().descriptionText.setText(skillEntity.getDescription());
        }
        getViewBind().payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (workInfo != null) {
                    showLoadingDialog();
                    // The price is sent as text, so a skill price of 6 becomes "6". The new order
                    // id arrives in showOrderView.
                    PaymentEntity paymentEntity = new PaymentEntity();
                    paymentEntity.setSkillName(skillEntity.getWorkName());
                    paymentEntity.setNode(skillEntity.getControlId());
                    paymentEntity.setPrice(String.valueOf(skillEntity.getPrice()));
                    new FlowerOrderPresenter(GameInsidePaymentActivity.this).pay(ParamsManager.getPay(paymentEntity));
                }
                // Logged on every click, including clicks made before work info has loaded.
                EventStats.onEvent("DIALOG_05_PAY_INSIDE");
            }
        });
        getViewBind().protocolText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(WebNotitleActivity.class, new BaseActivity.ExtraValueSetter() {
                    @Override
                    public void extraValue(Intent intent) {
                        intent.putExtra("url", ParamsManager.protocol(Const.Protocol.PAYMENT_PROTOCOL));
                        intent.putExtra("agreementType", "pay");
                    }
                });
            }
        });
    }

    /**
     * Both branches do nothing once the activity is finishing.
     */
    private void keepScreenOn(boolean on) {
        if (on) {
            if (!isFinishing()) {
                getViewBind().rootView.setKeepScreenOn(true);
            }
        } else {
            if (!isFinishing()) {
                getViewBind().rootView.setKeepScreenOn(false);
            }
        }
    }

    @Override
    protected void onStop() {
        // Stops story-point audio when the screen is no longer visible.
        SpeechManager.getInstance().stop();
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        keepScreenOn(false);
    }

    @Override
    public void showWorkInfo(WorkInfoEntity entity) {
        LogUtil.debug("PaymentTest", "showWorkInfo");
        if (entity != null) {
            workInfo = entity;
            getViewBind().priceText.setText(ColorUtils.getString(R.string.currency) + skillEntity.getPrice());
            skillEntity.setAuthorName(entity.getAuthorName());
            skillEntity.setImage(entity.getImage());
            getViewBind().workNameText.setText(entity.getWorkName() + "-" + entity.getAuthorName());
        }
    }

    @Override
    public void showOrderView(final String entity) {
        hideLoadingDialog();
        if (TextUtils.isEmpty(entity)) {
            return;
        }

        if (!TextUtils.isEmpty(entity)) {
            SpeechManager.getInstance().stop();
            skillEntity.setOrderId(entity);
            // Persisting the id lets confirmXTCOrder check this order the next time the screen
            // opens if payment is interrupted.
            DataStore.SetOrderId(entity);
            if (AppConfig.isXTCVersion()) {
                // XTC 支付：请求支付校验码
                XTC_PayManager.orderId = skillEntity.getOrderId();
                // The XTC path stores the order id and amount in the static manager fields and
                // asks the server for a check code, which arrives in showXTC_PayCheckCode.
                XTC_PayManager.totalFee = skillEntity.getPrice();
                new OrderPresenter(this).requestCheckCode(ParamsManager.XTC_check_code());
            } else {
                // Other builds pass the order id to the QR code screen.
                launchActivity(QRCodeActivity.class, new BaseActivity.ExtraValueSetter() {
                    @Override
                    public void extraValue(Intent intent) {
                        intent.putExtra("data", entity);
                    }
                });
            }
        }
    }

    @Override
    public void showOrderData(OrderEntity entity) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1004:
                if (User.isLogin()) {
                    if (skillEntity != null) {
                        new WorkInfoPresenter(this).loadWorkInfo(ParamsManager.getWorkInfo(skillEntity.getWorkName()));
                    }
                    getViewBind().infoLayout.getRoot().setVisibility(View.GONE);
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onEvent(EventBusEntity event) {
        super.onEvent(event);
        switch (event.getMessage()) {
            case "支付成功":
                postEvent("剧情点付费成功");
                break;
            case "登录状态改变":
                if (User.isLogin()) {
                    if (skillEntity != null) {
                        new WorkInfoPresenter(this).loadWorkInfo(ParamsManager.getWorkInfo(skillEntity.getWorkName()));
                    }
                } else {
                    finish();
                }
                break;
            case "支付失败":

                break;
        }
    }

    @Override
    public void showData(MsgEntity data, boolean isLoadMore) {
        finish();
    }

    @Override
    public void onRequest(BaseRequest baseRequest) {
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        String error = "";
        if ("1".equals(baseResponse.errorCode)) {
            new OrderPresenter(this).requestConfirm(ParamsManager.XTC_Order_confirm(), true);
            return;
        } else {
            switch (baseResponse.errorCode) {
                case "12005":
                    error = "支付数额不相同";
                    break;
                case "12001":
                    error = "参数无效";
                    break;
                case "1003":
                    error = "支付频繁,请稍后再使用";
                    break;
                case "12006":
                    error = "订单创建错误";
                    break;
                case "-1":
                    error = "网络异常";
                    break;
                case "12013":
                    error = "订单已支付";
                    new OrderPresenter(this).requestConfirm(ParamsManager.XTC_Order_confirm(), true);
                    break;
                case "12008":
                    error = "支付中心获取支付凭证失败";
                    break;
                case "12099":
                    error = "其它错误";
                    break;
                case "12010":
                    error = "传参用户和实际用户信息不符，无法获取订单详情";
                    break;
                case "12009":
                    error = "订单号不存在";
                    break;
                case "12012":
                    error = "第三方订单id没变，但是商品内容有修改";
                    break;
                case "12201":
                    error = "请求参数有问题";
                    break;
            }
        }

        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // 交给 XTC 支付 SDK 处理回调
        if (AppConfig.isXTCVersion() && XTC_PayManager.getInstance().payApiManager != null) {
            XTC_PayManager.getInstance().payApiManager.handleIntent(intent, this);
        }
    }

    @Override
    public void showXTC_PayCheckCode(String CheckCoed, String OrderId) {
        skillEntity.setCheckCode(CheckCoed);
        skillEntity.setOrderId(OrderId);
        XTC_PayManager.getInstance().InitPay(this, skillEntity);
    }

    @Override
    public void showXTC_OrderConfirm(int code) {
        switch (code) {
            case 1:
                ColorUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new OrderPresenter(GameInsidePaymentActivity.this).requestConfirm(ParamsManager.XTC_Order_confirm(), true);
                    }
                }, 2 * 1000);
                break;
            case 2://支付成功
                DataStore.SetOrderId("");
                EventBus.getDefault().post(new EventBusEntity("支付成功", XTC_PayManager.orderId));
                launchActivity(PayResultActivity.class, new BaseActivity.ExtraValueSetter() {
                    @Override
                    public void extraValue(Intent intent) {
                        intent.putExtra("data", true);
                        intent.putExtra("mode", skillEntity.getWorkName());
                    }
                });
                finish();
                break;
            case 3://支付失败
                EventBus.getDefault().post(new EventBusEntity("支付失败", XTC_PayManager.orderId));
                launchActivity(PayResultActivity.class, new BaseActivity.ExtraValueSetter() {
                    @Override
                    public void extraValue(Intent intent) {
                        intent.putExtra("data", false);
                    }
                });
                finish();
                break;
            case 4:
                break;
        }
    }
}
