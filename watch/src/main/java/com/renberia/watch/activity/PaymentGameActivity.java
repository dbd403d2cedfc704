/*
 * Offers paid time packages for a skill passed in the "data" extra and drives the purchase. The
 * skill's price JSON becomes a grid of GamePayEntity items. Tapping one asks FlowerOrderPresenter
 * for an order, and showOrderView receives the order id. In the XTC build the id is kept in
 * XTC_PayManager.orderId and in DataStore, a check code is fetched and the pay SDK is started. The
 * SDK result returns through onNewIntent to onResponse, and confirmOrder results arrive in
 * showXTC_OrderConfirm. Other builds open a QR code screen instead. A successful payment is posted
 * on EventBus, which finishes this screen and suppresses the go-home message that onDestroy would
 * send.
 */
package com.renberia.watch.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.core.thread.MainHandler;

import com.renberia.watch.R;
import com.renberia.watch.activity.contract.DataView;
import com.renberia.watch.activity.contract.XTCPayView;
import com.renberia.watch.adapter.PayItemAdapter;
import com.renberia.watch.common.BaseActivity;
import com.renberia.watch.common.AppConfig;
import com.renberia.watch.common.AppGetString;
import com.renberia.watch.common.Const;
import com.renberia.watch.common.DataStore;
import com.renberia.watch.common.UrlConst;
import com.renberia.watch.databinding.PaymentGameBinding;
import com.renberia.watch.stats.EventStats;
import com.renberia.watch.entity.EventBusEntity;
import com.renberia.watch.entity.GamePayEntity;
import com.renberia.watch.entity.OrderEntity;
import com.renberia.watch.entity.OrdinarySkillEntity;
import com.renberia.watch.entity.PaymentEntity;
import com.renberia.watch.presenter.FlowerOrderPresenter;
import com.renberia.watch.presenter.OrderPresenter;
import com.renberia.watch.utils.ColorUtils;
import com.renberia.watch.utils.JsonUtils;
import com.renberia.watch.utils.LogUtil;
import com.renberia.watch.utils.TimeUtils;
import com.renberia.watch.manager.ParamsManager;
import com.renberia.watch.manager.SpeechManager;
import com.renberia.watch.manager.XTC_PayManager;
import com.renberia.watch.service.AIChatService;
import com.renberia.watch.view.ItemAdapter;
import com.xtc.payapi.contact.BaseRequest;
import com.xtc.payapi.contact.BaseResponse;
import com.xtc.payapi.contact.IPayResponseCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentGameActivity extends SecondLevelActivity<PaymentGameBinding> implements DataView, XTCPayView, IPayResponseCallback {


    /**
     * Set once from the intent in onCreate. If it is null, loadPayItems returns early and the grid
     * stays empty.
     */
    private OrdinarySkillEntity skill;
    private List<GamePayEntity> gamePayList = new ArrayList<>();
    private PayItemAdapter payAdapter;
    /**
     * Column count for the grid. loadPayItems sets it for every key it reads, so the value left by
     * the last key decides the layout.
     */
    private int spanCount = 1;
    /**
     * Set only when a success event arrives. onDestroy reads it to decide whether to tell the chat
     * service to go back home.
     */
    private boolean paySuccess = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_game);
        skill = (OrdinarySkillEntity) getIntent().getSerializableExtra("data");
        paySuccess = false;
        // In the XTC build, an order stored by an earlier attempt must be resolved before the
        // package list is shown.
        if (AppConfig.isXTCVersion()) {
            confirmPendingOrder();
        } else {
            initView();
        }
    }

    private void confirmPendingOrder() {
        if (!TextUtils.isEmpty(DataStore.GetOrderId())) {
            // The stored id goes into the shared XTC_PayManager.orderId before confirming, and the
            // success event below reads it from there.
            XTC_PayManager.orderId = DataStore.GetOrderId();
            OrderPresenter orderPresenter = new OrderPresenter(new XTCPayView() {
                @Override
                public void showXTC_PayCheckCode(String CheckCoed, String OrderId) {

                }

                @Override
                public void showXTC_OrderConfirm(int code) {
                    // For a leftover order, codes 1, 3, 4 and 7 only clear the stored id and show
                    // the list. This differs from showXTC_OrderConfirm below, where 1 polls again.
                    // Only 2 is treated as paid: it posts the success event and opens the result
                    // screen.
                    switch (code) {
                        case 1:
                        case 3:
                        case 4:
                        case 7:
                            DataStore.SetOrderId("");
                            initView();
                            break;
                        case 2:
                            DataStore.SetOrderId("");
                            EventBus.getDefault().post(new EventBusEntity("支付成功", XTC_PayManager.orderId));
                            launchActivity(PayResultActivity.class, new BaseActivity.ExtraValueSetter() {
                                @Override
                                public void extraValue(Intent intent) {
                                    intent.putExtra("data", true);
                                    intent.putExtra("mode", skill.getSkillTypeId());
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
            });
            // The second argument is false here and true in every call made after a fresh payment
            // in this class.
            orderPresenter.confirmOrder(ParamsManager.XTC_Order_confirm(), false);
        } else {
            initView();
        }
    }

    private void initView() {
        getViewBind().setStrings(AppGetString.getInstance());
        // loadPayItems runs before the GridLayoutManager is built so that spanCount is final by
        // then. For example, keys "0" then "60" end with one column: "0" sets 2, then 60 falls to
        // the last branch and sets 1.
        loadPayItems();
        payAdapter = new PayItemAdapter(this);
        getViewBind().payRecycler.setAdapter(payAdapter);
        GridLayoutManager manager = new GridLayoutManager(this, spanCount);
        getViewBind().payRecycler.setLayoutManager(manager);

        LogUtil.logMessage(getIntent().getStringExtra("msg"));

        getViewBind().messageText.setText("");
        // Audio plays only when a message is present. Playback is posted with a 500 ms delay,
        // after which the screen is kept on until onPause clears it.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("msg"))) {
            getViewBind().messageText.setText(Html.fromHtml(getIntent().getStringExtra("msg")));
            if (!TextUtils.isEmpty(getIntent().getStringExtra("voice"))) {
            }

            if (!TextUtils.isEmpty(getIntent().getStringExtra("audio"))) {
                MainHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The Dushulang build plays the audio through playDownloadUrl; every other
                        // build uses playUrl.
                        if (AppConfig.isDushulangVersion()) {
                            SpeechManager.getInstance().playDownloadUrl(getIntent().getStringExtra("audio"));
                        } else {
                            SpeechManager.getInstance().playUrl(getIntent().getStringExtra("audio"));
                        }
                        PaymentGameActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setKeepScreenOn(true);
                            }
                        });
                    }
                }, 500);
            }
        }
        payAdapter.setData(gamePayList);
        payAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewDataBinding binding, Object itemData, int position, View v) {
                // The loading dialog is hidden in showOrderView once the order reply arrives.
                showLoadingDialog();
                GamePayEntity item = (GamePayEntity) itemData;
                PaymentEntity entity = new PaymentEntity();
                entity.setSkillName(skill.getSkillTypeId());
                entity.setSkillId(skill.getSkillId());
                entity.setPrice(String.valueOf(item.getPrice()));
                if (AppConfig.isXTCVersion()) {
                    // In the XTC build, the chosen price is also kept in the shared
                    // XTC_PayManager.totalFee for the pay flow.
                    XTC_PayManager.totalFee = Double.valueOf(item.getPrice());
                }
                entity.setSkillTypeId(skill.getSkillTypeId());
                entity.setCardTime(item.getMin());
                // Marks the tapped package as selected in the adapter before the order request
                // goes out.
                payAdapter.setSelectedPosition(position);
                FlowerOrderPresenter presenter = new FlowerOrderPresenter(PaymentGameActivity.this);
                presenter.requestPay(ParamsManager.getPay(entity));
                EventStats.onEvent("DIALOG_05_PAY_OUTSIDE");
            }
        });
        getViewBind().protocolText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaymentGameActivity.this.launchActivity(WebNotitleActivity.class, new ExtraValueSetter() {
                    @Override
                    public void extraValue(Intent intent) {
                        // The protocol page opens with the user-protocol base URL plus the
                        // payment-protocol parameters and an agreementType of pay.
                        intent.putExtra("url", UrlConst.API.User_Protocol + ParamsManager.protocolWatch(Const.Protocol.PAYMENT_PROTOCOL));
                        intent.putExtra("agreementType", "pay");
                    }
                });
            }
        });
    }

    private void loadPayItems() {
        if (skill == null) {
            return;
        }
        try {
            // The price string is first passed through JsonUtils.decode, then read as a JSON
            // object whose keys are minute counts and whose values are the prices.
            String skillPrice = JsonUtils.decode(skill.getSkillPrice());
            JSONObject jsonObject = new JSONObject(skillPrice);
            for (Iterator<String> it = jsonObject.keys(); it.hasNext(); ) {
                String key = it.next();
                String value = jsonObject.getString(key);

                // Key "0" gets the During5 label and two columns. Other keys parse as minutes:
                // exactly 44640 uses During7 and exactly 525600 uses During8, both with two
                // columns. 5256000 or more uses During6, and anything else is formatted by
                // TimeUtils.formatMinutes, both with one column.
                if ("0".equals(key)) {
                    spanCount = 2;
                    gamePayList.add(new GamePayEntity(AppGetString.getInstance().getDuring5(), value, key));
                } else {
                    int minutes = Integer.valueOf(key);
                    if (minutes == 44640) {
                        spanCount = 2;
                        gamePayList.add(new GamePayEntity(AppGetString.getInstance().getDuring7(), value, key));
                    } else if (minutes == 525600) {
                        spanCount = 2;
                        gamePayList.add(new GamePayEntity(AppGetString.getInstance().getDuring8(), value, key));
                    } else if (minutes >= 5256000) {
                        spanCount = 1;
                        gamePayList.add(new GamePayEntity(AppGetString.getInstance().getDuring6(), value, key));
                    } else {
                        spanCount = 1;
                        gamePayList.add(new GamePayEntity(TimeUtils.formatMinutes(minutes), value, key));
                    }
                }
            }
        } catch (JSONException e) {
            // A malformed price JSON stops the parsing, and items added before the failure stay in
            // the list.
            e.printStackTrace();
        }
    }

    @Override
    public void showOrderData(OrderEntity entity) {
    }

    @Override
    public void showOrderView(final String entity) {
        // An empty order id ends the flow here with only the dialog hidden.
        hideLoadingDialog();
        if (TextUtils.isEmpty(entity)) {
            return;
        }
        if (!TextUtils.isEmpty(entity)) {
            // Any prompt audio still playing is stopped before the payment step.
            SpeechManager.getInstance().stop();
            if (AppConfig.isXTCVersion()) {
                // The id is kept both in memory and in DataStore, so a payment interrupted after
                // this point is found by confirmPendingOrder the next time this screen opens in
                // the XTC build.
                XTC_PayManager.orderId = entity;
                DataStore.SetOrderId(entity);
                new OrderPresenter(PaymentGameActivity.this).checkPayCode(ParamsManager.XTC_check_code());
            } else {
                // Outside the XTC build, payment continues in QRCodeActivity with the order id and
                // the skill type id.
                PaymentGameActivity.this.launchActivity(QRCodeActivity.class, new ExtraValueSetter() {
                    @Override
                    public void extraValue(Intent intent) {
                        intent.putExtra("data", entity);
                        intent.putExtra("mode", skill.getSkillTypeId());
                    }
                });
            }
        }
    }

    @Override
    public void onEvent(EventBusEntity event) {
        super.onEvent(event);
        // The success event closes this screen and sets paySuccess, so onDestroy skips the go-home
        // message; other messages are ignored here.
        switch (event.getMessage()) {
            case "支付成功":
                paySuccess = true;
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving without a payment sends the go-home message to the chat service.
        if (!paySuccess) {
            AIChatService.sendMessage("☛回到首页☚");
        }
        if (AppConfig.isXTCVersion()) {
            // Clearing the pay API manager stops onNewIntent from passing later intents to this
            // destroyed screen.
            XTC_PayManager.getInstance().payApiManager = null;
        }
    }

    /**
     * Both branches leave the view untouched once the activity is finishing.
     */
    private void setKeepScreenOn(final boolean open) {
        if (open) {
            if (!isFinishing()) {
                getViewBind().contentLayout.setKeepScreenOn(true);
            }
        } else {
            if (!isFinishing()) {
                getViewBind().contentLayout.setKeepScreenOn(false);
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        setKeepScreenOn(false);
    }

    @Override
    protected void onStop() {
        SpeechManager.getInstance().stop();
        super.onStop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new extras. In the XTC build, the pay API
        // manager then reads the intent and calls back onResponse or onRequest on this activity.
        setIntent(intent);
        if (AppConfig.isXTCVersion()) {
            if (XTC_PayManager.getInstance().payApiManager != null) {
                XTC_PayManager.getInstance().payApiManager.handleIntent(intent, this);
            }
        }
    }

    @Override
    public void showXTC_PayCheckCode(String CheckCoed, String OrderId) {
        // The check code starts the pay SDK for this skill type, and its result comes back through
        // onNewIntent.
        XTC_PayManager.getInstance().InitPayGame(this, CheckCoed, skill.getSkillTypeId());
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        String errorTips = "";
        // Error code "1" skips the toast and goes straight to confirming the order with the
        // server.
        if ("1".equals(baseResponse.errorCode)) {
            OrderPresenter orderPresenter = new OrderPresenter(this);
            orderPresenter.confirmOrder(ParamsManager.XTC_Order_confirm(), true);
            return;
        }
        switch (baseResponse.errorCode) {
            case "1003":
                errorTips = "支付频繁,请稍后再使用";
                break;
            case "12001":
                errorTips = "参数无效";
                break;
            case "12005":
                errorTips = "支付数额不相同";
                break;
            case "12006":
                errorTips = "订单创建错误";
                break;
            case "12008":
                errorTips = "支付中心获取支付凭证失败";
                break;
            case "12009":
                errorTips = "订单号不存在";
                break;
            case "12010":
                errorTips = "传参用户和实际用户信息不符，无法获取订单详情";
                break;
            case "12012":
                errorTips = "第三方订单id没变，但是商品内容有修改";
                break;
            case "12013":
                errorTips = "订单已支付";
                // Code "12013" shows its tip and also confirms the order, so an order that is
                // already paid still gets completed.
                OrderPresenter confirmPresenter = new OrderPresenter(this);
                confirmPresenter.confirmOrder(ParamsManager.XTC_Order_confirm(), true);
                break;
            case "12099":
                errorTips = "其它错误";
                break;
            case "12201":
                errorTips = "请求参数有问题";
                break;
            case "-1":
                errorTips = "网络异常";
                break;
        }
        // Every code other than "1" ends here with a toast of the matched tip.
        Toast.makeText(this, errorTips, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequest(BaseRequest baseRequest) {

    }

    @Override
    public void showXTC_OrderConfirm(int code) {
        // Code 1 asks again after 2000 ms, so confirmation repeats until another code arrives.
        // Code 2 clears the stored id, posts the success event with the order id and opens the
        // result screen with data true. Code 3 does the same with a failure event and data false.
        // Code 4 only clears the stored id.
        switch (code) {
            case 1:
                ColorUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new OrderPresenter(PaymentGameActivity.this).confirmOrder(ParamsManager.XTC_Order_confirm(), true);
                    }
                }, 2000);
                break;
            case 2:
                DataStore.SetOrderId("");
                EventBus.getDefault().post(new EventBusEntity("支付成功", XTC_PayManager.orderId));
                launchActivity(PayResultActivity.class, new BaseActivity.ExtraValueSetter() {
                    @Override
                    public void extraValue(Intent intent) {
                        intent.putExtra("data", true);
                        intent.putExtra("mode", skill.getSkillTypeId());
                    }
                });
                finish();

                break;
            case 3:
                DataStore.SetOrderId("");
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
                DataStore.SetOrderId("");
                break;
            default:
                break;
        }
    }
}
