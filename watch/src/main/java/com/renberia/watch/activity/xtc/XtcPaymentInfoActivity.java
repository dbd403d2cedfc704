/*
 * Shows a payment page for a chat message: a long configured image with a QR code laid over it at
 * configured coordinates, a 30-minute countdown and optional voice audio. The page configuration
 * comes either from the message itself or from a remote lookup. setData then creates one order per
 * price entry, one request after another, joins the order ids into a comma list and fetches a
 * payment link that is drawn as the QR code. Once the code is shown, the page polls payment state
 * for its orders in turn through one of two APIs chosen by a channel flag. On a final state it
 * opens the result page and hands that page's result back to its own caller before closing.
 */
package com.renberia.watch.activity.xtc;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.storyapi.order.OrderAPI;
import com.dravavio.storyapi.order.OrderConfirm;
import com.dravavio.tool.utils.BundleUtil;
import com.dravavio.tool.utils.ResourceUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.renberia.watch.App;
import com.renberia.watch.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.watch.activity.PayResultActivity;
import com.renberia.watch.activity.chat.ChatMsgBean;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.bean.DefaultPayBean;
import com.renberia.watch.bean.PayBean;
import com.renberia.watch.helper.CountDownTimerHelper;
import com.renberia.watch.helper.DelayDialogCallbackHelper;
import com.renberia.watch.helper.MediaPlayerHelper;
import com.renberia.watch.manager.XtcAuthManager;
import com.renberia.watch.utils.AudioUtils;
import com.renberia.watch.utils.DateUtils;
import com.renberia.watch.utils.DensityUtil;
import com.renberia.watch.utils.QrCodeUtils;
import com.renberia.watch.utils.UmengUtils;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * 支付信息页面
 */
public class XtcPaymentInfoActivity extends BaseActivity {


    @AutoFindViewId(id = R.id.ivLongImage)
    private ImageView ivLongImage;
    @AutoFindViewId(id = R.id.flVolume)
    private View flVolume;
    @AutoFindViewId(id = R.id.cbVolume)
    private CompoundButton cbVolume;
    @AutoFindViewId(id = R.id.llTime)
    private View llTime;
    @AutoFindViewId(id = R.id.tvTimer)
    private TextView tvTimer;
    @AutoFindViewId(id = R.id.clGroup)
    private ConstraintLayout clGroup;
    private ImageView mImageView;


    /**
     * Validity of the payment page in milliseconds: 30 × 60 × 1000 = 1,800,000, the value the
     * countdown in setData starts from.
     */
    private final int TIME_OUT = 30 * 60 * 1000; // 半小时有效期
    private final CountDownTimerHelper mCountDownTimerHelper = new CountDownTimerHelper();
    /**
     * Ids of created orders, kept in creation order with duplicates skipped; the QR request joins
     * them and the polling rounds walk them by index.
     */
    private final ArrayList<String> mOrderIdList = new ArrayList<>(); // 订单ID
    private final MediaPlayerHelper mMediaPlayerHelper = new MediaPlayerHelper();
    private ActivityResultLauncher<Intent> mActivityResultLauncher;
    /**
     * Price entries that still need an order; getOrderSkill removes each entry once its order
     * exists, so an empty list means every order is created.
     */
    private final ArrayList<PayBean> mList = new ArrayList<>();
    /**
     * Entries whose order was created, each carrying its order id.
     */
    private final ArrayList<PayBean> mAllList = new ArrayList<>();
    /**
     * Ids already polled in the current polling round; when it holds as many ids as mOrderIdList
     * it is cleared and a new round begins.
     */
    private final ArrayList<String> mConfirmIdList = new ArrayList<>();

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        ChatMsgBean chatMsgBean = (ChatMsgBean) bundle.getSerializable("chatMsgBean");
        // Without the message there is nothing to show, so the method stops here before the screen
        // flag, the result launcher and the analytics event are set up.
        if (chatMsgBean == null) return;

        // A configuration carried in the message is used directly; otherwise it is looked up
        // remotely and setData runs only once that lookup succeeds.
        if (chatMsgBean.getDefaultPayBean() != null) {
            setData(chatMsgBean, chatMsgBean.getDefaultPayBean());
        } else {
            loadingData(chatMsgBean);
        }

        switchScreenOn(true);

        // 注册回调模型
        mActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // The result page's code and data become this page's result, so the caller sees
                // the payment outcome directly; this page then closes.
                setResult(result.getResultCode(), result.getData());
                finish();
            }
        });

        UmengUtils.onEvent("PAYMENT_01_ENTER");
    }

    @Override
    protected void initListener() {
        super.initListener();

        // The whole volume area acts as a tap target for the checkbox, so both routes reach the
        // same checked-change listener.
        flVolume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbVolume.performClick();
            }
        });

        cbVolume.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means muted; onSupportDestroy undoes the mute if the box is still
                // checked when the page closes.
                if (isChecked) {
                    AudioUtils.mute(XtcPaymentInfoActivity.this);
                } else {
                    AudioUtils.unMute(XtcPaymentInfoActivity.this);
                }
            }
        });
    }


    /**
     * 获取页面数据
     *
     * @param chatMsgBean 参数和数据
     */
    private void loadingData(ChatMsgBean chatMsgBean) {
        // Looks up the default payment page configuration under the key "payPageSettingDefault"
        // for the message's shown work name.
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryDispatchHints("payPageSettingDefault",
                chatMsgBean.getShowedWorkName(), new APICallback<DefaultPayBean>() {
                    @Override
                    public void onSuccess(DefaultPayBean response) {
                        // The work is posted to the root view so that setData, which touches
                        // views, runs on the UI thread.
                        getRootView().post(new Runnable() {
                            @Override
                            public void run() {
                                // A configuration without a main image URL is treated as missing:
                                // a toast is shown and no countdown, image, QR code or order is
                                // started.
                                if (response != null && !TextUtils.isEmpty(response.getMainUrl())) {
                                    setData(chatMsgBean, response);
                                } else {
                                    ToastUtils.show("确少配置信息数据");
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        // Errors are only shown as a toast; no retry is made.
                        ToastUtils.show(errorInfo.getInfo());
                    }
                });
    }


    /**
     * 给页面设置数据
     *
     * @param chatMsgBean 参数和数据
     * @param confirm     支付页面配置
     */
    private void setData(ChatMsgBean chatMsgBean, DefaultPayBean confirm) {
        // 倒计时
        startDownTimer(TIME_OUT);

        // Audio starts before the image and QR code are loaded; it hides the volume control when
        // no audio URL is configured.
        playAudioUrl(confirm);

        // 加载长图
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .format(DecodeFormat.PREFER_RGB_565);
        // Disk caching of all data, original size and RGB_565 decoding are applied; RGB_565 uses 2
        // bytes per pixel instead of 4, which matters because the tall image is not scaled down.
        Glide.with(App.getInstance()).setDefaultRequestOptions(requestOptions)
                .load(confirm.getMainUrl())
                .into(ivLongImage);
        // 在长图上 添加二维码
        addQrCodeImage(confirm);

        // 获取订单ID
        mList.clear();
        // Orders are created only for this response type; for any other type no order, QR code or
        // polling follows, and only the image and countdown are shown.
        if (chatMsgBean.getResponseType() == 100091) {
            Map<String, String> skillPrice = chatMsgBean.getSkillPrice();
            // Each entry becomes one PayBean, key as the min value and value as the price; for
            // example a map with two entries yields two orders.
            for (Map.Entry<String, String> stringStringEntry : skillPrice.entrySet()) {
                PayBean payBean = new PayBean();
                payBean.setMin(String.valueOf(stringStringEntry.getKey()));
                payBean.setPrice(String.valueOf(stringStringEntry.getValue()));
                mList.add(payBean);
            }

            if (!mList.isEmpty()) {
                // Only the first order is requested here; getOrderSkill chains the rest one after
                // another from its success callback.
                getOrderSkill(chatMsgBean, mList.get(0));
            }
        }

    }

    /**
     * 获取支付结果
     *
     * @param orderId 订单ID
     */
    private void getPayConfirm(String orderId) {
        // A boolean resource picks the API: the Xtc channel checks state with the app credentials
        // from XtcAuthManager, other builds use the order confirm API.
        if (ResourceUtils.getBoolean(R.bool.isXtcChannel)) {
            xtcPayConfirm(orderId);
        } else {
            defaultPayConfirm(orderId);

        }
    }

    // Xtc渠道获取支付结果
    private void xtcPayConfirm(String orderId) {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryXtcOrderConfirm(XtcAuthManager.appId, XtcAuthManager.appSecret, orderId, new APICallback<String>() {
            @Override
            public void onSuccess(String response) {
                // The callback may arrive after the page has closed; in that case nothing is
                // scheduled or launched.
                if (isFinishing()) return;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String state = jsonObject.optString("state");
                    // State "1" means still paying, "2" means paid, and any other value, including
                    // a missing one, is treated as failed.
                    switch (state) {
                        case "1":
                            // 支付中 继续轮询
                            long mTime = 6000 / mOrderIdList.size();
                            if (isFinishing()) return;
                            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (isFinishing()) return;
                                    // Round-robin pick: the first id not yet polled this round is
                                    // checked next, and a full round clears the list; with orders
                                    // [a, b] the calls go a, b, a, b and so on.
                                    if (mConfirmIdList.size() == mOrderIdList.size()) {
                                        mConfirmIdList.clear();
                                    }
                                    for (int i = 0; i < mOrderIdList.size(); i++) {
                                        String s = mOrderIdList.get(i);
                                        if (mConfirmIdList.contains(s)) {
                                            continue;
                                        }
                                        mConfirmIdList.add(s);
                                        // Only one request is in flight at a time, because each
                                        // response schedules the next check.
                                        xtcPayConfirm(s);
                                        break;
                                    }
                                }
                            }, mTime);
                            break;
                        case "2":
                            // 支付成功
                            startPyaResult(true);
                            break;
                        default:
                            // 失败
                            startPyaResult(false);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                // Only error source code "50107" keeps polling, with the same delay and
                // round-robin pick as the pending case; any other error ends polling without a
                // result page.
                if (errorInfo.getSourceCode().equals("50107")) {
                    long mTime = 6000 / mOrderIdList.size();
                    if (isFinishing()) return;
                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) return;
                            if (mConfirmIdList.size() == mOrderIdList.size()) {
                                mConfirmIdList.clear();
                            }
                            for (int i = 0; i < mOrderIdList.size(); i++) {
                                String s = mOrderIdList.get(i);
                                if (mConfirmIdList.contains(s)) {
                                    continue;
                                }
                                mConfirmIdList.add(s);
                                xtcPayConfirm(s);
                                break;
                            }
                        }
                    }, mTime);
                }


            }
        });

    }

    // 非Xtc渠道获取支付结果
    private void defaultPayConfirm(String orderId) {
        QiWuService.getInstance().getRequestAPI(OrderAPI.class).confirmPay(orderId, new APICallback<OrderConfirm>() {
            @Override
            public void onSuccess(OrderConfirm response) {
                if (isFinishing()) return;
                // Mark 0 is failure, 1 success and 2 pending; any other mark leaves the switch
                // without scheduling another check, which ends polling.
                switch (response.getMark()) {
                    case 0:
                        // 支付失败
                        startPyaResult(false);
                        break;
                    case 1:
                        // 支付成功
                        startPyaResult(true);
                        break;
                    case 2:
                        // 支付中  稍后继续网络获取
                        defaultPayConfirmNext();
                        break;
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                // 网络错误 稍后继续轮询
                defaultPayConfirmNext();
            }
        });
    }

    // 非Xtc渠道: confirms the next order in turn, 6000ms split across the orders from now
    private void defaultPayConfirmNext() {
        // Same timing as the Xtc path: 6000 ms divided by the order count, for example 6000 / 2 =
        // 3000 ms with two orders.
        long mTime = 6000 / mOrderIdList.size();
        if (isFinishing()) return;
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) return;
                // A full round clears the polled list; the first order was already checked once by
                // getPayWebUrl without being recorded, so it is picked again first.
                if (mConfirmIdList.size() == mOrderIdList.size()) {
                    mConfirmIdList.clear();
                }
                for (int i = 0; i < mOrderIdList.size(); i++) {
                    String s = mOrderIdList.get(i);
                    if (mConfirmIdList.contains(s)) {
                        continue;
                    }
                    mConfirmIdList.add(s);
                    defaultPayConfirm(s);
                    break;
                }
            }
        }, mTime);
    }

    // 播放音频
    private void playAudioUrl(DefaultPayBean confirm) {
        // With no configuration there is nothing to play, and the volume control keeps its layout
        // visibility.
        if (confirm == null) return;
        String audioUrl = confirm.getAudioUrl();
        if (TextUtils.isEmpty(audioUrl)) {
            flVolume.setVisibility(View.GONE);
            return;
        }
        flVolume.setVisibility(View.VISIBLE);
        // Playback starts 300 ms later and only if the page is still open.
        getRootView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    mMediaPlayerHelper.init(audioUrl, new MediaPlayerHelper.CallBack() {
                        @Override
                        public void onCompletion() {
                            // The completion callback may not come on the UI thread, so hiding the
                            // volume control is posted to the view.
                            flVolume.post(new Runnable() {
                                @Override
                                public void run() {
                                    flVolume.setVisibility(View.GONE);
                                }
                            });
                        }
                    });
                }
            }
        }, 300);
    }


    // 获取订单
    private void getOrderSkill(ChatMsgBean chatMsgBean, PayBean payBean) {

        // Creates one order for the skill, its type and the entry's min value; the helper also
        // shows and hides a delay dialog around the request.
        QiWuService.getInstance().getRequestAPI(OrderAPI.class)
                .createOrder(chatMsgBean.getSkillId(), chatMsgBean.getSkillTypeId(), payBean.getMin(),
                        new DelayDialogCallbackHelper<String>(this) {
                            @Override
                            public void onSuccess(String s) {
                                super.onSuccess(s);
                                if (!mOrderIdList.contains(s)) {
                                    mOrderIdList.add(s);
                                }
                                // The entry is moved from mList to mAllList, so mList shrinks by
                                // one per created order and the recursion ends when it is empty.
                                payBean.setOrderID(s);
                                mAllList.add(payBean);
                                mList.remove(payBean);

                                if (!mList.isEmpty()) {
                                    PayBean bean = mList.get(0);
                                    getOrderSkill(chatMsgBean, bean);
                                } else {
                                    // All orders exist: ids are joined with commas and no trailing
                                    // comma, for example [a, b, c] gives "a,b,c".
                                    StringBuilder stringBuilder = new StringBuilder();
                                    for (int i = 0; i < mOrderIdList.size(); i++) {
                                        String orderId = mOrderIdList.get(i);
                                        if (i == mOrderIdList.size() - 1) {
                                            stringBuilder.append(orderId);
                                        } else {
                                            stringBuilder.append(orderId).append(",");
                                        }
                                    }
                                    getPayWebUrl(stringBuilder.toString());
                                }
                            }

                            @Override
                            public void onError(ErrorInfo errorInfo) {
                                // A failed order stops the chain; the remaining entries get no
                                // order and no QR code is requested.
                                super.onError(errorInfo);
                            }
                        });
    }


    // 获取二维码
    private void getPayWebUrl(String orderIds) {
        // Asks for one payment link covering all joined order ids; a failure is ignored and leaves
        // the QR area empty without polling.
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryPayWeb(orderIds, null, new APICallback<String>() {
            @Override
            public void onSuccess(String response) {
                // mImageView is the QR view built by addQrCodeImage's posted task, so that task
                // must have run before this response arrives.
                mImageView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mImageView != null) {
                            // The QR bitmap is sized to the view's measured width, which includes
                            // the 6 dp padding on each side.
                            mImageView.setImageBitmap(QrCodeUtils.createQRCode(response, mImageView.getWidth()));
                        }

                        // 循环获取支付结果
                        if (!mOrderIdList.isEmpty()) {
                            // Polling starts only after the QR code is shown, beginning with the
                            // first created order.
                            getPayConfirm(mOrderIdList.get(0));
                        }
                    }
                });


            }

            @Override
            public void onError(ErrorInfo errorInfo) {

            }
        });
    }

    /**
     * 跳转支付结果页面
     */
    private void startPyaResult(boolean isPaySuccess) {
        // Passes the outcome as the "isPaySuccess" extra; the launcher callback registered in
        // onSupportCreate closes this page once the result page returns.
        Bundle bundle = BundleUtil.newBuilder().putBoolean("isPaySuccess", isPaySuccess).build();
        Intent intent = new Intent(XtcPaymentInfoActivity.this, PayResultActivity.class);
        intent.putExtras(bundle);
        mActivityResultLauncher.launch(intent);
    }

    private void startDownTimer(long millisInFuture) {
        mCountDownTimerHelper.start(millisInFuture, new CountDownTimerHelper.CallBack() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick shows the remaining time in the "mm:ss" pattern.
                tvTimer.setText(DateUtils.timestampString(millisUntilFinished, "mm:ss"));
            }

            @Override
            public void onFinish() {
                // When the 30 minutes run out the page closes and a payment timeout toast is
                // shown.
                XtcPaymentInfoActivity.this.finish();
                ToastUtils.show("支付超时，请重新支付");

            }
        });
    }


    /**
     * 在长图上添加二维码
     *
     * @param defaultPayBean 包含json数据
     */
    private void addQrCodeImage(DefaultPayBean defaultPayBean) {
        // The configured size has the form "WIDTHxHEIGHT"; only the width is used, as the basis of
        // the scale.
        final String[] longImageSize = defaultPayBean.getSize().split("x");

        // Posted so that ivLongImage has a measured width before the scale is computed.
        ivLongImage.post(new Runnable() {
            @Override
            public void run() {
                // 获取比例
                double scale = ivLongImage.getWidth() / Double.parseDouble(longImageSize[0]);
                String[] startPos = defaultPayBean.getStartPos().split("x");
                String[] endPos = defaultPayBean.getEndPos().split("x");

                // With scale 0.5, a start of "100x200" gives left 50 and top 100, and an end of
                // "300x…" gives end 150, so the QR view is 100 px wide.
                int mImageLeft = (int) (Integer.parseInt(startPos[0]) * scale);
                int mImageTop = (int) (Integer.parseInt(startPos[1]) * scale);
                int endWidth = (int) (Integer.parseInt(endPos[0]) * scale);
                int mImageWidth = endWidth - mImageLeft;

                ImageView imageView = new ImageView(XtcPaymentInfoActivity.this);
                // The view is square, using the horizontal span for both sides; the end position's
                // second value is not read.
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(mImageWidth, mImageWidth);
                // It is pinned to the parent's top and start, so the margins place it at the
                // scaled start point over the long image.
                layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.setMarginStart(mImageLeft);
                layoutParams.topMargin = mImageTop;

                imageView.setLayoutParams(layoutParams);

                imageView.setPadding(DensityUtil.dpToPx(6),
                        DensityUtil.dpToPx(6),
                        DensityUtil.dpToPx(6),
                        DensityUtil.dpToPx(6));

                // Kept in a field so getPayWebUrl can draw the QR bitmap into it later.
                mImageView = imageView;
                clGroup.addView(mImageView);
            }
        });
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Audio pauses when the page is no longer visible and resumes in onResume.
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
        // Restores sound only if this page muted it through the checkbox.
        if (cbVolume.isChecked()) {
            AudioUtils.unMute(XtcPaymentInfoActivity.this);
        }
        // Both helpers are released so neither the countdown nor playback outlives the page.
        mCountDownTimerHelper.destroy();
        mMediaPlayerHelper.destroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_info;
    }
}
