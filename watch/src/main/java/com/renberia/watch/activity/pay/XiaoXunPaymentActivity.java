/*
 * Shows a payment page for a chat item. It loads a configured long image, optional prompt audio
 * and a QR-code position, and starts an expiry countdown. When the item's response type is 100091
 * it creates one order per price entry, one after another, joins the order ids, asks for a payment
 * link and draws it as a QR code over the image. It then polls each order's payment state in turn
 * until the server reports success or failure, opens the result screen, and hands that screen's
 * result back to its own caller. The shared state is the price queue (mList), the created ids
 * (mOrderIdList), the ids polled in the current round (mConfirmIdList) and the QR view
 * (mImageView), which is only added after layout.
 */
package com.renberia.watch.activity.pay;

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
import androidx.constraintlayout.widget.ConstraintSet;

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
import com.renberia.watch.utils.AudioUtils;
import com.renberia.watch.utils.DateUtils;
import com.renberia.watch.utils.DensityUtil;
import com.renberia.watch.utils.QrCodeUtils;
import com.renberia.watch.utils.StringUtils;
import com.renberia.watch.utils.UmengUtils;

import java.util.ArrayList;
import java.util.Map;

public class XiaoXunPaymentActivity extends BaseActivity {

    /**
     * 订单失效
     */
    private final int TIME_OUT = 1800000;

    @AutoFindViewId(id = R.id.clGroup)
    private ConstraintLayout clGroup;
    @AutoFindViewId(id = R.id.ivLongImage)
    private ImageView ivLongImage;

    @AutoFindViewId(id = R.id.tvTimer)
    private TextView tvTimer;

    @AutoFindViewId(id = R.id.llTime)
    private View llTime;
    /**
     * Started in setData with TIME_OUT, which is 1,800,000 ms or 30 minutes. Each tick rewrites
     * tvTimer, and expiry finishes the page; the timer is destroyed in onSupportDestroy.
     */
    private final CountDownTimerHelper mCountDownTimerHelper = new CountDownTimerHelper();

    /**
     * Created order ids in creation order, each kept once. Its order decides which id is polled
     * next, and its size sets the delay between polls.
     */
    private final ArrayList<String> mOrderIdList = new ArrayList<>();

    @AutoFindViewId(id = R.id.flVolume)
    private View flVolume;

    @AutoFindViewId(id = R.id.cbVolume)
    private CompoundButton cbVolume;
    /**
     * Plays the optional prompt audio. It is paused when the page becomes invisible, started again
     * in onResume and released on destroy.
     */
    private final MediaPlayerHelper mMediaPlayerHelper = new MediaPlayerHelper();

    /**
     * Set once in onSupportCreate and used by startPyaResult to open the result screen.
     */
    private ActivityResultLauncher<Intent> mActivityResultLauncher;
    /**
     * QR-code view built in addQrCodeImage after the long image is laid out. It stays null until
     * then, which is why getPayWebUrl checks it before drawing.
     */
    private ImageView mImageView;

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);

        // The launching intent must carry a serializable ChatMsgBean under "chatMsgBean". It
        // supplies the work name for the settings query and the skill ids and prices used to
        // create orders.
        final ChatMsgBean chatMsgBean = (ChatMsgBean) getIntent().getExtras().getSerializable("chatMsgBean");
        loadingData(chatMsgBean);

        switchScreenOn(true);
        mActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult o) {
                        // Passes on the result screen's code and data unchanged, then closes, so
                        // the caller receives the result screen's outcome directly.
                        XiaoXunPaymentActivity.this.setResult(o.getResultCode(), o.getData());
                        finish();
                    }
                });

        UmengUtils.onEvent("PAYMENT_01_ENTER");
    }

    @Override
    protected void initListener() {
        super.initListener();

        // Taps anywhere on the volume area are forwarded to the checkbox, so all mute handling
        // stays in its change listener.
        flVolume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbVolume.performClick();
            }
        });
        cbVolume.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means muted. onSupportDestroy unmutes if the box is still checked, so
                // the mute ends with the page.
                if (isChecked) {
                    AudioUtils.mute(XiaoXunPaymentActivity.this);
                } else {
                    AudioUtils.unMute(XiaoXunPaymentActivity.this);
                }
            }
        });
    }

    /**
     * Queries the settings for key "payPageSettingDefault" and the item's work name. setData runs
     * only when a settings object with a non-empty main image URL arrives; otherwise a toast is
     * shown.
     */
    private void loadingData(ChatMsgBean chatMsgBean) {
        QiWuService.getInstance()
                .getRequestAPI(WatchAPI.class)
                .queryDispatchHints("payPageSettingDefault",chatMsgBean.getShowedWorkName(), new APICallback<DefaultPayBean>() {
                    @Override
                    public void onSuccess(DefaultPayBean defaultPayBean) {

                        // Posted to the root view so the view work in setData runs on the UI
                        // thread.
                        getRootView().post(new Runnable() {
                            @Override
                            public void run() {
                                if (defaultPayBean == null
                                        || TextUtils.isEmpty(defaultPayBean.getMainUrl())) {
                                    ToastUtils.show("确少配置信息数据");
                                } else {
                                    setData(chatMsgBean, defaultPayBean);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        ToastUtils.show(errorInfo.getInfo());
                    }
                });
    }

    /**
     * Starts the countdown and audio, loads the long image, queues the QR placement and rebuilds
     * the price queue. Orders, the QR code and polling follow only for response type 100091 with
     * at least one price.
     */
    private void setData(final ChatMsgBean chatMsgBean, final DefaultPayBean defaultPayBean) {

        startDownTimer(TIME_OUT);
        playAudioUrl(defaultPayBean);

        // SIZE_ORIGINAL decodes at the source's own dimensions rather than the view size, and
        // RGB_565 uses 2 bytes per pixel instead of 4, which matters for a tall image.
        final RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .format(DecodeFormat.PREFER_RGB_565);

        String mainUrl = defaultPayBean.getMainUrl();
        // Using the application context means the load is not tied to this activity's lifecycle.
        Glide.with(App.getInstance())
                .setDefaultRequestOptions(requestOptions)
                .load(mainUrl)
                .into(ivLongImage);

        addQrCodeImage(defaultPayBean);

        // Cleared so a second call does not keep prices left over from an earlier one.
        mList.clear();
        if (chatMsgBean.getResponseType() == 100091) {
            // Each key becomes setMin and each value becomes setPrice. For example, an entry "30"
            // → "9.9" yields one PayBean with min "30" and price "9.9". The map's iteration order
            // decides the order in which orders are created.
            for (Map.Entry<String, String> entry : chatMsgBean.getSkillPrice().entrySet()) {
                PayBean payBean = new PayBean();
                payBean.setMin(String.valueOf(entry.getKey()));
                payBean.setPrice(String.valueOf(entry.getValue()));
                mList.add(payBean);
            }
            if (!mList.isEmpty()) {
                // Only the head is sent here; getOrderSkill chains the remaining entries one at a
                // time.
                getOrderSkill(chatMsgBean, mList.get(0));
            }
        }
    }

    /**
     * Prices still waiting for an order. getOrderSkill drains it from the front.
     */
    private final ArrayList<PayBean> mList = new ArrayList<>();
    /**
     * Each PayBean after it has received its order id.
     */
    private final ArrayList<PayBean> mAllList = new ArrayList<>();
    /**
     * Ids already polled in the current round. It is cleared when every created id has been polled
     * once.
     */
    private final ArrayList<String> mConfirmIdList = new ArrayList<>();

    /**
     * Asks for one order's payment state. Mark 0 opens the result screen as failed, 1 as
     * succeeded, and 2 (pending) schedules the next poll. Any other mark, or an error, schedules
     * nothing further.
     */
    private void getPayConfirm(String orderIds) {
        QiWuService.getInstance()
                .getRequestAPI(WatchAPI.class)
                .xiaoXunConfirmPay(orderIds, new APICallback<OrderConfirm>() {
                    @Override
                    public void onSuccess(OrderConfirm orderConfirm) {
                        // Drops a response that arrives while the page is finishing, so no result
                        // screen is launched from a closing activity.
                        if (isFinishing()) return;
                        switch (orderConfirm.getMark()) {
                            case 0: // 支付失败
                                startPyaResult(false);
                                break;
                            case 1: // 支付成功
                                startPyaResult(true);
                                break;
                            case 2:
                                // 延迟后继续查询
                                long delayMillis = 6000 / mOrderIdList.size();
                                if (!isFinishing()) {
                                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (isFinishing()) {
                                                return;
                                            }

                                            // 轮训请求
                                            if (mConfirmIdList.size() == mOrderIdList.size()) {
                                                mConfirmIdList.clear();
                                            }

                                            // Takes the first id not yet polled this round,
                                            // records it and polls it. The break keeps only one
                                            // request in flight.
                                            for (int i = 0; i < mOrderIdList.size(); i++) {
                                                String orderId = mOrderIdList.get(i);
                                                if (!mConfirmIdList.contains(orderId)) {
                                                    mConfirmIdList.add(orderId);
                                                    getPayConfirm(orderId);
                                                    break;
                                                }
                                            }
                                        }
                                    }, delayMillis);
                                }
                                break;
                        }
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {

                    }
                });
    }

    /**
     * 播放音频
     *
     * @param defaultPayBean 数据模型
     */
    private void playAudioUrl(final DefaultPayBean defaultPayBean) {
        if (defaultPayBean == null) return;

        final String audioUrl = defaultPayBean.getAudioUrl();

        // An empty URL hides the volume control. Otherwise the player is set up after 300 ms, and
        // only if the page is not already finishing by then.
        if (TextUtils.isEmpty(audioUrl)) {
            flVolume.setVisibility(View.GONE);
        } else {
            flVolume.setVisibility(View.VISIBLE);
            getRootView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        mMediaPlayerHelper.init(audioUrl, new MediaPlayerHelper.CallBack() {
                            @Override
                            public void onCompletion() {
                                // Play mode "1" restarts playback on completion, which loops the
                                // prompt. Any other mode hides the volume control once playback
                                // ends.
                                if ("1".equals(defaultPayBean.getPlayMode())) {
                                    mMediaPlayerHelper.start();
                                } else {
                                    // Posted to the view so the visibility change runs on the UI
                                    // thread.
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
            }, 300);
        }
    }

    /**
     * 创建订单
     *
     * @param chatMsgBean 数据模型
     * @param payBean     数据模型
     */
    private void getOrderSkill(final ChatMsgBean chatMsgBean, final PayBean payBean) {
        // Creates one order for the given price. Each success orders the next queued PayBean, so
        // requests run strictly one after another. After the last one, all ids are joined with
        // commas, e.g. "A,B,C", and passed to getPayWebUrl. A failed creation ends the chain.
        QiWuService.getInstance()
                .getRequestAPI(OrderAPI.class)
                .createOrder(chatMsgBean.getSkillId(), chatMsgBean.getSkillTypeId(), payBean.getMin()
                        , new DelayDialogCallbackHelper<String>(this) {
                            @Override
                            public void onSuccess(String orderId) {
                                super.onSuccess(orderId);

                                // An id returned twice is stored once, so the joined string and
                                // the polling see it only once.
                                if (!mOrderIdList.contains(orderId)) {
                                    mOrderIdList.add(orderId);
                                }

                                payBean.setOrderID(orderId);
                                mAllList.add(payBean);
                                // Removes this PayBean from the queue. It was taken from the head,
                                // so the next mList.get(0) returns the next price.
                                mList.remove(payBean);// 移除订单对象

                                if (!mList.isEmpty()) {
                                    PayBean bean = mList.get(0);
                                    getOrderSkill(chatMsgBean, bean);
                                } else {
                                    // 拼接全部订单号
                                    StringBuilder builder = new StringBuilder();
                                    for (int i = 0; i < mOrderIdList.size(); i++) {
                                        String orderID = mOrderIdList.get(i);
                                        // Only the last id is written without a trailing comma.
                                        if (i == mOrderIdList.size() - 1) {
                                            builder.append(orderID);
                                        } else {
                                            builder.append(orderID).append(",");
                                        }
                                    }
                                    getPayWebUrl(builder.toString());
                                }
                            }

                            @Override
                            public void onError(ErrorInfo errorInfo) {
                                super.onError(errorInfo);
                            }
                        });
    }

    /**
     * Sends the joined ids with the device id. The returned string is encoded as a square QR
     * bitmap as wide as mImageView, then polling starts with the first order id. If the QR view
     * has no width yet, no code is drawn, but polling still starts.
     */
    private void getPayWebUrl(final String builder) {
        String devicesId = StringUtils.getDevicesId();
        QiWuService.getInstance().getRequestAPI(WatchAPI.class)
                .queryPayWeb(builder, devicesId, new APICallback<String>() {
                    @Override
                    public void onSuccess(String codeUrl) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mImageView != null
                                        && mImageView.getWidth() > 0) {
                                    mImageView.setImageBitmap(QrCodeUtils.createQRCode(codeUrl, mImageView.getWidth()));
                                }

                                // 轮询结果
                                if (!mOrderIdList.isEmpty()) {
                                    String orderId = mOrderIdList.get(0);
                                    getPayConfirm(orderId);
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
     * Sends the outcome as "isPaySuccess" and launches through the registered launcher, so the
     * returned result reaches the callback set in onSupportCreate.
     */
    private void startPyaResult(boolean isPaySuccess) {
        Bundle bundle = BundleUtil.newBuilder()
                .putBoolean("isPaySuccess", isPaySuccess)
                .build();
        Intent intent = new Intent(XiaoXunPaymentActivity.this, PayResultActivity.class);
        intent.putExtras(bundle);
        mActivityResultLauncher.launch(intent);
    }

    /**
     * 开启定时
     *
     * @param time 时间
     */
    private void startDownTimer(long time) {
        mCountDownTimerHelper.start(time, new CountDownTimerHelper.CallBack() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows the remaining milliseconds formatted with the pattern mm:ss.
                tvTimer.setText(DateUtils.timestampString(millisUntilFinished, "mm:ss"));
            }

            @Override
            public void onFinish() {
                // On expiry the page closes and a toast asks the user to pay again.
                finish();
                ToastUtils.show("支付超时，请重新支付");
            }
        });
    }

    /**
     * 添加二维码布局
     *
     * @param defaultPayBean 数据模型
     */
    private void addQrCodeImage(DefaultPayBean defaultPayBean) {
        // Size, start and end positions are "AxB" strings in the long image's own pixels. Only the
        // first part of the size is used.
        String[] longImageSize = defaultPayBean.getSize().split("x");
        // Posted so ivLongImage has its laid-out width before scaling.
        ivLongImage.post(new Runnable() {
            @Override
            public void run() {
                int imageWidth = ivLongImage.getWidth();
                // Converts configured pixels to view pixels. For example, size "750x3000" shown
                // 375 px wide gives a scale of 0.5, so start "100x200" becomes a start margin of
                // 50 and a top margin of 100.
                double scale = imageWidth / Double.parseDouble(longImageSize[0]);

                String[] startPos = defaultPayBean.getStartPos().split("x");
                String[] endPos = defaultPayBean.getEndPos().split("x");

                int startX = (int) (scale * Integer.parseInt(startPos[0]));
                int startY = (int) (scale * Integer.parseInt(startPos[1]));
                // Only the end x is used: scaled end x minus start x. The same value serves as the
                // height, so the QR area is square. With end "300x400" and scale 0.5 that is 150 −
                // 50 = 100 px.
                int l_width = (int) (scale * Integer.parseInt(endPos[0])) - startX;

                ImageView imageView = new ImageView(XiaoXunPaymentActivity.this);

                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(l_width, l_width);
                // Offsets are measured from clGroup's top and start edges, matching the scaled
                // positions.
                layoutParams.topToTop = ConstraintSet.PARENT_ID;
                layoutParams.startToStart = ConstraintSet.PARENT_ID;
                layoutParams.setMarginStart(startX);
                layoutParams.topMargin = startY;
                imageView.setLayoutParams(layoutParams);
                // 6 dp of padding on each side leaves a border inside the square around the code.
                imageView.setPadding(DensityUtil.dpToPx(6), DensityUtil.dpToPx(6),
                        DensityUtil.dpToPx(6), DensityUtil.dpToPx(6));
                // Kept so getPayWebUrl can draw the QR bitmap into this view once the link
                // arrives.
                mImageView = imageView;
                clGroup.addView(mImageView);
            }
        });
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Pauses the prompt while the page is not visible; onResume starts it again.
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
        // Restores sound if the user muted it here, so the device does not stay muted after the
        // page closes.
        if (cbVolume.isChecked()) {
            AudioUtils.unMute(XiaoXunPaymentActivity.this);
        }

        // Releases the countdown and the player owned by this page.
        mCountDownTimerHelper.destroy();
        mMediaPlayerHelper.destroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_info;
    }
}
