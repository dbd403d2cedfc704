/*
 * Shows a payment page for a chat message: it reads a serialized ChatMsgBean from the launching
 * intent, uses the page settings already attached to it or fetches them from the server, loads a
 * long image and an optional audio prompt, and lays out one grid column per price option. Tapping
 * an option creates an order on the server, then fetches the billing-point table, matches the
 * option's minutes to a billing point and passes the order to ZyPayManager's one-step payment. A
 * success message starts polling the order state once a second for about ten seconds, and a
 * confirmed payment opens PayResultActivity, whose result is handed back to this activity's
 * caller. The media helper is shared across lifecycle callbacks and is released on destroy,
 * together with the mute and screen-on state.
 */
package com.renberia.watch.activity.zhangyu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.storyapi.order.OrderAPI;
import com.dravavio.storyapi.order.OrderInfo;
import com.dravavio.tool.utils.BundleUtil;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.renberia.watch.App;
import com.renberia.watch.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.watch.activity.PayResultActivity;
import com.renberia.watch.activity.chat.ChatMsgBean;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.bean.DefaultPayBean;
import com.renberia.watch.bean.PayBean;
import com.renberia.watch.helper.DelayDialogCallbackHelper;
import com.renberia.watch.helper.MediaPlayerHelper;
import com.renberia.watch.utils.AudioUtils;
import com.renberia.watch.utils.CheckFastClickUtils;
import com.renberia.watch.utils.FastClickUtils;
import com.renberia.watch.utils.MsgUtils;
import com.renberia.watch.utils.UmengUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ZhangYuPaymentInfoActivity extends BaseActivity {

    /**
     * Views tagged with AutoFindViewId carry the layout id they map to; flVolume wraps cbVolume so
     * that a tap anywhere on the volume area toggles muting.
     */
    @AutoFindViewId(id = R.id.recyclerView)
    private RecyclerView recyclerView;
    @AutoFindViewId(id = R.id.ivLongImage)
    private ImageView ivLongImage;
    @AutoFindViewId(id = R.id.flVolume)
    private View flVolume;
    @AutoFindViewId(id = R.id.cbVolume)
    private CompoundButton cbVolume;

    /**
     * One player per activity, shared by playAudioUrl, onResume, onSupportInvisible and
     * onSupportDestroy, so pausing, resuming and releasing always act on the same audio.
     */
    private final MediaPlayerHelper mMediaPlayerHelper = new MediaPlayerHelper();

    /**
     * Registered in onSupportCreate only after a ChatMsgBean was found, and needed by
     * startPyaResult to open the result page.
     */
    private ActivityResultLauncher<Intent> mActivityResultLauncher;

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);

        Intent intent = getIntent();
        // Without this extra the method returns before loading anything, so the page stays empty
        // and no result launcher or analytics event is set up.
        ChatMsgBean chatMsgBean = (ChatMsgBean) intent.getSerializableExtra("chatMsgBean");
        if (chatMsgBean == null) return;

        // 我们服务器是否有返回，没有就单独拉取
        if (chatMsgBean.getDefaultPayBean() != null) {
            setData(chatMsgBean, chatMsgBean.getDefaultPayBean());
        } else {
            loadingData(chatMsgBean);
        }

        // The result page's result code and data are passed straight through, so whoever opened
        // this page sees the outcome of PayResultActivity, and this page closes with it.
        mActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    setResult(result.getResultCode(), result.getData());
                    finish();
                });

        // Records the page-entry analytics event once per creation.
        UmengUtils.onEvent("PAYMENT_01_ENTER");
    }

    /**
     * Fetches the "payPageSettingDefault" hint for the message's work name; a null body or an
     * error closes the page with a toast instead of showing a half-filled screen.
     */
    private void loadingData(final ChatMsgBean chatMsgBean) {
        QiWuService.getInstance()
                .getRequestAPI(WatchAPI.class)
                .queryDispatchHints("payPageSettingDefault", chatMsgBean.getShowedWorkName(), new APICallback<DefaultPayBean>() {
                    @Override
                    public void onSuccess(DefaultPayBean data) {
                        if (data != null) {
                            // setData touches views, so it is posted to the UI thread rather than
                            // run in the callback.
                            ThreadUtils.runOnUiThread(() -> setData(chatMsgBean, data));
                        } else {
                            finish();
                            ToastUtils.show("配置中心数据为空");
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        finish();
                        ToastUtils.showLong(error.getInfo());
                    }
                });
    }

    /**
     * Starts the audio prompt first, then the long image, then the price options; the image and
     * the options do not depend on each other.
     */
    private void setData(ChatMsgBean chatMsgBean, DefaultPayBean payInfo) {
        playAudioUrl(payInfo);

        // Keeps the full-size image so the long picture is not scaled down, while RGB_565 uses two
        // bytes per pixel instead of four to keep the large bitmap's memory lower.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .format(DecodeFormat.PREFER_RGB_565);

        String url = payInfo.getMainUrl();
        // Loading through the application context ties the request to the app rather than to this
        // activity's lifecycle.
        Glide.with(App.getInstance())
                .setDefaultRequestOptions(options)
                .load(url)
                .into(ivLongImage);

        setListData(chatMsgBean);
    }

    private void setListData(ChatMsgBean chatMsgBean) {

        // The list arrives in a callback, and posting to the root view runs the layout work on the
        // main thread; an empty list leaves the grid with no adapter.
        MsgUtils.getPayBeanList(chatMsgBean, payBeanList -> getRootView().post(() -> {
            if (payBeanList.isEmpty()) return;

            // Stops two items from receiving separate touches at once, so only one price option
            // can be tapped at a time.
            recyclerView.setMotionEventSplittingEnabled(false);

            // The span count equals the number of options, so they all sit in one row; three
            // options give three columns, each a third of the width.
            recyclerView.setLayoutManager(new GridLayoutManager(this, payBeanList.size()));
            recyclerView.setAdapter(new CommonAdapter<PayBean>(payBeanList) {
                @Override
                protected Object getItemView(int viewType) {
                    return R.layout.item_pay;
                }

                @Override
                protected void onItemViewConvert(CommonViewHolder holder, PayBean it, int position) {
                    View llItemLayout = holder.getView(R.id.llItemLayout);
                    TextView tvTitle = holder.getTextView(R.id.tvTitle);
                    TextView tvPrice = holder.getTextView(R.id.tvPrice);
                    TextView tvText = holder.getTextView(R.id.tvText);

                    // Response type 100091 shows a title and a price line, for example price 9.9
                    // shows as "¥9.9"; any other type shows only the title in the single text
                    // view.
                    if (chatMsgBean.getResponseType() == 100091) {
                        tvTitle.setVisibility(View.VISIBLE);
                        tvPrice.setVisibility(View.VISIBLE);
                        tvText.setVisibility(View.GONE);
                        tvTitle.setText(it.getTitle());
                        tvPrice.setText("¥" + it.getPrice());
                    } else {
                        tvTitle.setVisibility(View.GONE);
                        tvPrice.setVisibility(View.GONE);
                        tvText.setVisibility(View.VISIBLE);
                        tvText.setText(it.getTitle());
                    }

                    // Styling depends on how many options there are: one gets the full button with
                    // white text, two get left and right shapes, three get left, middle and right
                    // shapes; for four or more no styling is applied here.
                    if (payBeanList.size() == 1) {
                        tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.white));
                        tvPrice.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.white));
                        llItemLayout.setBackground(ContextCompat.getDrawable(ZhangYuPaymentInfoActivity.this, R.drawable.selector_button));
                    } else if (payBeanList.size() == 2) {
                        switch (position) {
                            case 0:
                                tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.white));
                                tvPrice.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.white));
                                llItemLayout.setBackground(ContextCompat.getDrawable(ZhangYuPaymentInfoActivity.this, R.drawable.selector_pay_left));
                                break;
                            // The default falls through to case 1, so any position other than 0
                            // gets the right-hand shape and colorMain text.
                            default:
                            case 1:
                                tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.colorMain));
                                tvPrice.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.colorMain));
                                llItemLayout.setBackground(ContextCompat.getDrawable(ZhangYuPaymentInfoActivity.this, R.drawable.selector_pay_right));
                                break;
                        }
                    } else if (payBeanList.size() == 3) {
                        switch (position) {
                            case 0:
                                tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.white));
                                tvPrice.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.white));
                                llItemLayout.setBackground(ContextCompat.getDrawable(ZhangYuPaymentInfoActivity.this, R.drawable.selector_pay_left));
                                break;
                            case 1:
                                tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.white));
                                tvPrice.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.white));
                                llItemLayout.setBackground(ContextCompat.getDrawable(ZhangYuPaymentInfoActivity.this, R.drawable.selector_pay_middle));
                                break;
                            case 2:
                                tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.white));
                                tvPrice.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.white));
                                llItemLayout.setBackground(ContextCompat.getDrawable(ZhangYuPaymentInfoActivity.this, R.drawable.selector_pay_right_3));
                                break;
                        }
                    }

                    // Each tap starts a new order for the tapped option, so two taps create two
                    // orders.
                    holder.itemView.setOnClickListener(v -> {
                        createOrderId(chatMsgBean, it);
                    });
                    FastClickUtils.hookViewClick(holder.itemView, 700);
                }
            });
        }));
    }

    // 创建订单，唤起支付页面
    private void createOrderId(ChatMsgBean chatMsgBean, PayBean it) {
        // Response type 100091 orders by skill id, skill type id and the option's minutes; other
        // types order by work name, the message's own price as a string, and control id, so the
        // chosen option's price is not part of that request.
        if (chatMsgBean.getResponseType() == 100091) {
            QiWuService.getInstance()
                    .getRequestAPI(OrderAPI.class)
                    .createOrder(chatMsgBean.getSkillId(), chatMsgBean.getSkillTypeId(), it.getMin(), new DelayDialogCallbackHelper<String>(this) {
                        @Override
                        public void onSuccess(String orderId) {
                            // The super calls are kept so the helper's own handling runs before
                            // the order id is used.
                            super.onSuccess(orderId);
                            // The order id is stored on the PayBean because startPay and the later
                            // order-state polling read it from there.
                            it.setOrderID(orderId);
                            startPay(it);
                        }

                        @Override
                        public void onError(ErrorInfo error) {
                            super.onError(error);
                            ToastUtils.showLong(error.getInfo());
                        }
                    });
        } else {
            QiWuService.getInstance()
                    .getRequestAPI(OrderAPI.class)
                    .createChatOrder(chatMsgBean.getShowedWorkName(),
                            String.valueOf(chatMsgBean.getPrice()),
                            chatMsgBean.getControlId(), new DelayDialogCallbackHelper<String>(this) {
                                @Override
                                public void onSuccess(String orderId) {
                                    super.onSuccess(orderId);
                                    it.setOrderID(orderId);
                                    startPay(it);
                                }

                                @Override
                                public void onError(ErrorInfo error) {
                                    super.onError(error);
                                    ToastUtils.showLong(error.getInfo());
                                }
                            });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls return the newest intent, but onSupportCreate does not run again,
        // so the page keeps showing the first message's data.
        setIntent(intent);
    }

    // 跳转支付页面
    private void startPay(PayBean bean) {
        LogUtils.i("getCheckCode = " + bean.getCheckCode());
        LogUtils.i("getMin = " + bean.getMin());
        LogUtils.i("getTitle = " + bean.getTitle());
        LogUtils.i("getOrderID = " + bean.getOrderID());
        LogUtils.i("getWorkName = " + bean.getWorkName());
        LogUtils.i("getPrice = " + bean.getPrice());
        LogUtils.i("getResponseType = " + bean.getResponseType());

        // The billing-point table comes back as a raw string and is parsed with a regex rather
        // than a JSON parser.
        QiWuService.getInstance()
                .getRequestAPI(WatchAPI.class)
                .queryBillingPoint(new APICallback<String>() {
                    @Override
                    public void onSuccess(String it) {
                        LogUtils.i("jsonStr = " + it);
                        //定义正则表达式模式
                        Pattern pattern = Pattern.compile("\"(\\d+)\":\"(\\d+)\"");

                        //创建匹配器
                        Matcher matcher = pattern.matcher(it);

                        //创建一个列表，用于存储匹配到的信息
                        List<ZhangYuOrderBean> orderBeans = new ArrayList<>();

                        //遍历匹配到的所有信息并输出
                        while (matcher.find()) {
                            // Each quoted digits-to-digits pair becomes one entry; a body
                            // containing "30":"1001" gives vipTime "30" and billingPoint "1001",
                            // and any entry whose key or value is not all digits is skipped.
                            ZhangYuOrderBean orderBean = new ZhangYuOrderBean();
                            orderBean.setVipTime(matcher.group(1));
                            orderBean.setBillingPoint(matcher.group(2));
                            orderBeans.add(orderBean);
                            LogUtils.i("Key: " + matcher.group(1) + ", Value: " + matcher.group(2));
                        }

                        // A true result from CheckFastClickUtils.isFastClick(400) stops here,
                        // after parsing but before any payment is started.
                        if (CheckFastClickUtils.isFastClick(400)) return;
                        runOnUiThread(() -> {
                            // The option's minutes are compared as strings with each key, so "30"
                            // matches "30" but not "030"; no match means no payment starts, and a
                            // key that appears twice starts the payment twice.
                            for (int i = 0; i < orderBeans.size(); i++) {
                                if (bean.getMin().equals(orderBeans.get(i).getVipTime())) {
                                    // The payment info combines the option's price, title and
                                    // order id with the billing point found for its minutes.
                                    ZyPayManager.getInstance().oneStepPay(ZhangYuPaymentInfoActivity.this
                                            , ZyPayManager.getInstance().createPayInfo(bean.getPrice(),
                                                    bean.getTitle(), bean.getOrderID(),
                                                    orderBeans.get(i).getBillingPoint())
                                            , new APICallback<ZhangYuPayResultBean>() {
                                                @Override
                                                public void onSuccess(ZhangYuPayResultBean payResultBean) {
                                                    // A message containing any ASCII letter is only
                                                    // shown as a toast; a message containing 购买成功 starts
                                                    // polling; any other message is ignored.
                                                    String info = payResultBean.getMsg();
                                                    Pattern pattern = Pattern.compile("[a-zA-Z]");
                                                    Matcher matcher = pattern.matcher(info);
                                                    if (matcher.find()) {
                                                        ToastUtils.show(info);
                                                    } else if (info.contains("购买成功")) {
                                                        // Polls the order with a 10000 ms budget so the
                                                        // server has time to record the payment before the
                                                        // result page opens.
                                                        queryPayResult(10000, bean.getOrderID(), new APICallback<Boolean>() {
                                                            @Override
                                                            public void onSuccess(Boolean it2) {
                                                                ToastUtils.show(info);
                                                                // The result page and the screen-on reset are done
                                                                // on the UI thread, and the screen-on flag is
                                                                // cleared because the audio prompt set it.
                                                                runOnUiThread(() -> {
                                                                    startPyaResult(true);
                                                                    switchScreenOn(false);
                                                                });
                                                            }

                                                            @Override
                                                            public void onError(ErrorInfo error) {
                                                            }
                                                        });
                                                    }
                                                }

                                                @Override
                                                public void onError(ErrorInfo error) {
                                                    ToastUtils.show(error.getInfo());
                                                }
                                            });
                                }
                            }

                        });
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        ToastUtils.show(error.getInfo());
                    }
                });
    }

    /**
     * Polls the order state until it reaches 3: each miss schedules another query one second later
     * with 1000 ms less budget. From 10000 the queries run at 10000, 9000, down to 0, eleven in
     * all, after which polling stops without calling the callback. A null order or a request error
     * also ends polling silently.
     */
    public void queryPayResult(int time, String orderId, APICallback<Boolean> callback) {
        QiWuService.getInstance()
                .getRequestAPI(OrderAPI.class)
                .queryOrderInfo(orderId, new APICallback<OrderInfo>() {
                    @Override
                    public void onSuccess(OrderInfo orderInfo) {
                        if (orderInfo != null) {
                            int orderState = orderInfo.getState();
                            LogUtils.i("orderInfo.getState() = " + orderState);
                            if (orderState == 3) { //支付成功
                                // The callback is run on the UI thread, so callers can update
                                // views directly.
                                runOnUiThread(() -> {
                                    callback.onSuccess(true);
                                });
                            } else {
                                if (time > 0) {
                                    ThreadUtils.runOnUiThreadDelayed(() -> queryPayResult(time - 1000, orderId, callback), 1000);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        LogUtils.e(error.getInfo());
                    }
                });
    }

    /**
     * Opens the result page with the isPaySuccess flag; the registered launcher forwards its
     * result to this page's caller.
     */
    final void startPyaResult(boolean isPaySuccess) {
        Bundle bundle = BundleUtil.newBuilder()
                .putBoolean("isPaySuccess", isPaySuccess)
                .build();
        Intent intent = new Intent(this, PayResultActivity.class);
        intent.putExtras(bundle);
        mActivityResultLauncher.launch(intent);
    }

    // 播放音频
    private void playAudioUrl(DefaultPayBean bean) {
        // With no settings there is nothing to play and the volume control keeps its layout state;
        // an empty audio URL hides it.
        if (bean == null) return;
        String audioUrl = bean.getAudioUrl();
        if (TextUtils.isEmpty(audioUrl)) {
            flVolume.setVisibility(View.GONE);
            return;
        }

        // The screen is kept on while the prompt plays and is released again on destroy or after a
        // confirmed payment.
        switchScreenOn(true);
        flVolume.setVisibility(View.VISIBLE);
        // The player is created 50 ms later and skipped if the page is already closing, so a page
        // closed right after opening never starts playback.
        getRootView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    mMediaPlayerHelper.init(audioUrl, new MediaPlayerHelper.CallBack() {
                        @Override
                        public void onCompletion() {
                            // Play mode "1" restarts the audio when it finishes, so it loops; any
                            // other mode plays once and then hides the volume control, posted to
                            // the view because the completion callback's thread is not fixed here.
                            if ("1".equals(bean.getPlayMode())) {
                                mMediaPlayerHelper.start();
                            } else {
                                flVolume.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        flVolume.setVisibility(View.GONE);
                                    }
                                });
                            }
                        }
                    });
                }
            }
        }, 50);

    }

    @Override
    protected void initListener() {
        super.initListener();
        // Forwarding the tap to cbVolume makes the whole area toggle mute through the same
        // checked-change listener.
        flVolume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbVolume.performClick();
            }
        });
        cbVolume.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A checked box means muted and an unchecked one means sound on.
                if (isChecked) {
                    AudioUtils.mute(ZhangYuPaymentInfoActivity.this);
                } else {
                    AudioUtils.unMute(ZhangYuPaymentInfoActivity.this);
                }
            }
        });
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Pausing when the page is hidden keeps the prompt from playing behind other screens;
        // onResume starts it again.
        mMediaPlayerHelper.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMediaPlayerHelper.start();
    }

    @Override
    public void onSupportDestroy() {
        super.onSupportDestroy();
        // Sound is restored if the page is still muted, so the mute does not outlast the page.
        if (cbVolume.isChecked()) {
            AudioUtils.unMute(ZhangYuPaymentInfoActivity.this);
        }
        switchScreenOn(false);
        mMediaPlayerHelper.destroy();
    }

    @Override
    public int getLayoutId() {
        // The page uses the activity_xtc_payment_info layout, which must contain the four
        // annotated view ids.
        return R.layout.activity_xtc_payment_info;
    }

}
