/*
 * Shows a payment page for a chat item. It loads the page settings, draws the main image, overlays
 * a QR code for the payment URL, optionally plays audio, and polls the server until the payment is
 * settled. onSupportCreate reads the ChatMsgBean and passes it to loadingData. When the settings
 * arrive, setData starts a 30-minute countdown, starts the audio, loads the image, places the QR
 * overlay, and requests the payment URL. Once the URL arrives, polling runs every 2 s until a
 * final mark opens PayResultActivity. That activity's result is passed back to this page's caller,
 * and this page then closes.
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
import com.dravavio.storyapi.order.OrderConfirm;
import com.dravavio.tool.json.JsonConverter;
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
import com.renberia.watch.helper.CountDownTimerHelper;
import com.renberia.watch.helper.MediaPlayerHelper;
import com.renberia.watch.utils.AudioUtils;
import com.renberia.watch.utils.DateUtils;
import com.renberia.watch.utils.DensityUtil;
import com.renberia.watch.utils.QrCodeUtils;
import com.renberia.watch.utils.StringUtils;
import com.renberia.watch.utils.UmengUtils;

import org.json.JSONObject;

/**
 * 三级支付页面
 */
public class SanJiPaymentActivity extends BaseActivity {
    /**
     * While checked, the device is muted; onSupportDestroy unmutes if it is still checked.
     */
    @AutoFindViewId(id = R.id.cbVolume)
    private CompoundButton cbVolume;
    /**
     * Tapping this container toggles cbVolume; it is hidden when there is no audio, or after audio
     * that plays only once has ended.
     */
    @AutoFindViewId(id = R.id.flVolume)
    private View flVolume;
    @AutoFindViewId(id = R.id.ivLongImage)
    private ImageView ivLongImage;
    @AutoFindViewId(id = R.id.tvTimer)
    private TextView tvTimer;
    @AutoFindViewId(id = R.id.clGroup)
    private ConstraintLayout clGroup;
    @AutoFindViewId(id = R.id.llTime)
    private View llTime;
    /**
     * Receives the PayResultActivity result, which is forwarded to this activity's caller.
     */
    private ActivityResultLauncher<Intent> mActivityResultLauncher;
    /**
     * The QR overlay built in addQrCodeImage; it stays null until that posted runnable has run,
     * and the URL callback draws the code only if it is set.
     */
    private ImageView mImageView;

    /**
     * 30 * 60 * 1000 = 1,800,000 ms, so the page times out after 30 minutes.
     */
    private final int TIME_OUT = 30 * 60 * 1000;
    private final CountDownTimerHelper mCountDownTimerHelper = new CountDownTimerHelper();
    private final MediaPlayerHelper mMediaPlayerHelper = new MediaPlayerHelper();

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_info;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        ChatMsgBean chatMsgBean = (ChatMsgBean) extras.getSerializable("chatMsgBean");
        loadingData(chatMsgBean);

        switchScreenOn(true);
        // Registered during creation, since the Activity Result API needs launchers to be
        // registered before the activity is started.
        mActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        //回传支付结果
                        setResult(result.getResultCode(), result.getData());
                        finish();
                    }
                });

        UmengUtils.onEvent("PAYMENT_01_ENTER");
    }

    @Override
    protected void initListener() {
        super.initListener();
        flVolume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick toggles the check box and fires its change listener below, so the
                // container and the box behave alike.
                cbVolume.performClick();
            }
        });
        cbVolume.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    AudioUtils.mute(SanJiPaymentActivity.this);
                } else {
                    AudioUtils.unMute(SanJiPaymentActivity.this);
                }
            }
        });

    }


    /**
     * 加载数据
     *
     * @param chatMsgBean
     */
    private void loadingData(ChatMsgBean chatMsgBean) {
        // Requests the "payPageSettingDefault" hint, keyed by the work name shown in the chat
        // item.
        QiWuService.getInstance().getRequestAPI(WatchAPI.class)
                .queryDispatchHints("payPageSettingDefault", chatMsgBean.getShowedWorkName(), new APICallback<DefaultPayBean>() {
                    @Override
                    public void onSuccess(DefaultPayBean bean) {
                        // Posting to the root view runs the check and setData on the UI thread,
                        // which setData's view changes need.
                        getRootView().post(new Runnable() {
                            @Override
                            public void run() {
                                // Without settings or a main image URL, nothing else starts: no
                                // timer, no audio and no polling.
                                if (bean == null || TextUtils.isEmpty(bean.getMainUrl())) {
                                    ToastUtils.show("确少配置信息数据");
                                } else {
                                    setData(chatMsgBean, bean);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(ErrorInfo info) {
                        ToastUtils.show(info.getInfo());
                    }
                });
    }

    /**
     * 设置数据
     *
     * @param chatMsgBean
     */
    private void setData(ChatMsgBean chatMsgBean, DefaultPayBean defaultPayBean) {
        // The countdown starts only once the settings arrive, so the 30 minutes count from then,
        // not from creation.
        startDownTimer(TIME_OUT);
        playAudioUrl(defaultPayBean);
        // Caches all data and loads the image at its original size without downscaling; RGB_565
        // uses 2 bytes per pixel instead of the 4 of ARGB_8888.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(Target.SIZE_ORIGINAL)
                .format(DecodeFormat.PREFER_RGB_565);
        String mainUrl = defaultPayBean.getMainUrl();
        // The application context ties the request to the app lifecycle rather than to this
        // activity.
        Glide.with(App.getInstance())
                .setDefaultRequestOptions(requestOptions)
                .load(mainUrl).into(ivLongImage);
        // The overlay is added in a posted runnable, after layout, because its position depends on
        // ivLongImage's measured width.
        addQrCodeImage(defaultPayBean);
        // The device id is sent with the URL request and is also used as the order key for every
        // confirmation poll.
        String devicesId = StringUtils.getDevicesId();
        QiWuService.getInstance().getRequestAPI(WatchAPI.class)
                .querySanJiWebUrl(JsonConverter.toJson(chatMsgBean), devicesId, new APICallback<String>() {
                    @Override
                    public void onSuccess(String json) {
                        // If the response is empty, or the JSON fails to parse, no QR code is
                        // drawn and polling never starts.
                        if (!TextUtils.isEmpty(json)) {
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                // optString returns an empty string when "url" is absent.
                                final String url = jsonObject.optString("url");
                                if (mImageView != null) {
                                    mImageView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A width of 0 means the overlay is not laid out yet;
                                            // the QR bitmap is square, with a side equal to the
                                            // view width.
                                            if (mImageView.getWidth() > 0) {
                                                mImageView.setImageBitmap(QrCodeUtils.createQRCode(url, mImageView.getWidth()));
                                            }
                                        }
                                    });
                                }
                                // Polling starts even if the overlay did not exist yet to draw the
                                // code.
                                confirmSanJiPay(devicesId);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(ErrorInfo info) {
                        ToastUtils.show(info.getInfo());
                    }
                });
    }

    /**
     * 支付接口确认
     */
    private void confirmSanJiPay(String watchId) {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).confirmSanJiPay(watchId, new APICallback<OrderConfirm>() {
            @Override
            public void onSuccess(OrderConfirm confirm) {
                // Mark 0 shows a failed payment, 1 a successful one, and 2 means still pending, so
                // the order is polled again; any other value stops polling.
                switch (confirm.getMark()) {
                    case 0:
                        startPyaResult(false);
                        break;
                    case 1:
                        startPyaResult(true);
                        break;
                    case 2:
                        confirmSanJiPayLater(watchId);
                        break;
                }
            }

            @Override
            public void onError(ErrorInfo info) {
                // Request errors are retried the same way as a pending mark.
                confirmSanJiPayLater(watchId);
            }
        });
    }

    /**
     * Queries the order again in 2000 ms, unless the activity is finishing by then.
     */
    private void confirmSanJiPayLater(String watchId) {
        // isFinishing is checked before scheduling and again after the delay, because the timeout
        // or a payment result may close the page within those 2 seconds; once it closes, polling
        // stops.
        if (!isFinishing()) {
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        confirmSanJiPay(watchId);
                    }
                }
            }, 2000);
        }
    }

    /**
     * 播放音频
     *
     * @param defaultPayBean
     */
    private void playAudioUrl(DefaultPayBean defaultPayBean) {
        if (defaultPayBean == null) {
            return;
        }
        final String audioUrl = defaultPayBean.getAudioUrl();
        // With no audio URL, the volume control is hidden and no player is created.
        if (TextUtils.isEmpty(audioUrl)) {
            flVolume.setVisibility(View.GONE);
        } else {
            flVolume.setVisibility(View.VISIBLE);
            // The player is set up 300 ms after the settings arrive, and only if the page is not
            // already closing.
            getRootView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        mMediaPlayerHelper.init(audioUrl, new MediaPlayerHelper.CallBack() {
                            @Override
                            public void onCompletion() {
                                // Play mode "1" loops by restarting on each completion; any other
                                // mode plays once and then hides the volume control.
                                if ("1".equals(defaultPayBean.getPlayMode())) {
                                    mMediaPlayerHelper.start();
                                } else {
                                    // Posting to flVolume makes the visibility change run on the
                                    // UI thread.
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
     * 启动支付结果
     *
     * @param isPaySuccess
     */
    private void startPyaResult(boolean isPaySuccess) {
        // Passes the outcome as a boolean under the key "isPaySuccess".
        Bundle bundle = BundleUtil.newBuilder().putBoolean("isPaySuccess", isPaySuccess).build();
        Intent intent = new Intent(SanJiPaymentActivity.this, PayResultActivity.class);
        intent.putExtras(bundle);
        // Launching through the registered launcher routes the result to the callback in
        // onSupportCreate, which forwards it and closes this page.
        mActivityResultLauncher.launch(intent);
    }

    /**
     * 倒计时
     */
    private void startDownTimer(long timeoutMillis) {
        mCountDownTimerHelper.start(timeoutMillis, new CountDownTimerHelper.CallBack() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows the remaining time as minutes and seconds; for example, 1,799,000 ms shows
                // as "29:59".
                tvTimer.setText(DateUtils.timestampString(millisUntilFinished, "mm:ss"));
            }

            @Override
            public void onFinish() {
                // On timeout the page closes without a result and a toast tells the user to pay
                // again.
                finish();
                ToastUtils.show("支付超时，请重新支付");
            }
        });
    }

    /**
     * 添加二维码到图片中
     *
     * @param defaultPayBean
     */
    private void addQrCodeImage(DefaultPayBean defaultPayBean) {
        // The size setting has the form "WxH" and only the width part is used, to scale the design
        // coordinates.
        final String[] longImageSize = defaultPayBean.getSize().split("x");
        ivLongImage.post(new Runnable() {
            @Override
            public void run() {

                // ratio = shown width / design width. For example, a 360 px view with size
                // "1080x2400" gives 1/3. Then startPos "300x900" gives start 100 and top 300, and
                // an endPos x of 780 gives end 260, so the overlay is 160 px.
                double ratio = (double) ivLongImage.getWidth() / Double.parseDouble(longImageSize[0]);
                String[] startPos = defaultPayBean.getStartPos().split("x");
                String[] endPos = defaultPayBean.getEndPos().split("x");
                int start = (int) (Integer.parseInt(startPos[0]) * ratio);
                int top = (int) (Integer.parseInt(startPos[1]) * ratio);
                int end = (int) (Integer.parseInt(endPos[0]) * ratio);
                // The overlay is square: its height equals its scaled width, and the y value of
                // endPos is ignored.
                int imageSize = end - start;
                ImageView imageView = new ImageView(SanJiPaymentActivity.this);
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(imageSize, imageSize);
                // The overlay is pinned to the parent's top and start, so the margins place it at
                // the scaled design coordinates.
                layoutParams.topToTop = ConstraintSet.PARENT_ID;
                layoutParams.startToStart = ConstraintSet.PARENT_ID;
                layoutParams.setMarginStart(start);
                layoutParams.topMargin = top;
                imageView.setLayoutParams(layoutParams);
                // A 6 dp padding on each side keeps the QR code inside the square.
                imageView.setPadding(DensityUtil.dpToPx(6), DensityUtil.dpToPx(6), DensityUtil.dpToPx(6), DensityUtil.dpToPx(6));
                // Stored so the payment URL callback can draw the QR code into it.
                mImageView = imageView;
                clGroup.addView(mImageView);
            }
        });
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Audio is paused while the page is not visible and resumed in onResume.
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
        // Restores sound if the page is left while muted, so the mute does not outlast it.
        if (cbVolume.isChecked()) {
            AudioUtils.unMute(this);
        }
        // Stops the countdown and releases the player, so neither outlives the page.
        mCountDownTimerHelper.destroy();
        mMediaPlayerHelper.destroy();
    }
}
