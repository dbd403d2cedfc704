/*
 * Shows a payment page for a chat message: it fetches a page setting (a long background image, QR
 * slot positions and an optional audio clip), creates one or more orders, and draws a WeChat and
 * an Alipay QR code for each order into slots laid over the image. Control runs from
 * onSupportCreate through loadingData and setData to the order calls, whose callbacks request the
 * QR codes. The first QR code to arrive starts getPayConfirm, which then polls the orders in turn
 * using the shared mOrderIdList and mConfirmIdList. A mark of 1 or 0 opens PayResultActivity,
 * whose result this page passes back before finishing, and a countdown closes the page when it
 * runs out.
 */
package com.renberia.watch.activity;

import android.content.Intent;
import android.graphics.Bitmap;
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
import androidx.core.util.Consumer;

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
import com.renberia.watch.activity.chat.ChatMsgBean;
import com.renberia.watch.api.PayPageSettingEntity;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.helper.CountDownTimerHelper;
import com.renberia.watch.helper.DelayDialogCallbackHelper;
import com.renberia.watch.helper.MediaPlayerHelper;
import com.renberia.watch.manager.DispatchManager;
import com.renberia.watch.utils.AudioUtils;
import com.renberia.watch.utils.DateUtils;
import com.renberia.watch.utils.DensityUtil;
import com.renberia.watch.utils.QrCodeUtils;
import com.renberia.watch.utils.UmengUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentInfoActivity extends BaseActivity {

    @AutoFindViewId(id = R.id.ivLongImage)
    private ImageView ivLongImage;
    @AutoFindViewId(id = R.id.tvTimer)
    private TextView tvTimer;
    @AutoFindViewId(id = R.id.llTime)
    private View llTime;
    @AutoFindViewId(id = R.id.clGroup)
    private ConstraintLayout clGroup;
    @AutoFindViewId(id = R.id.flVolume)
    private View flVolume;
    @AutoFindViewId(id = R.id.cbVolume)
    private CompoundButton cbVolume;

    /**
     * Payment window passed to startDownTimer: 1000 * 60 * 30 = 1,800,000 ms, which the tick
     * callback formats as mm:ss.
     */
    private final int TIME_OUT = 1000 * 60 * 30;

    private final CountDownTimerHelper mCountDownTimerHelper = new CountDownTimerHelper();
    /**
     * Each distinct order id created on this page, in creation order; getPayConfirm cycles through
     * it and divides its 4000 ms period by its size.
     */
    private final ArrayList<String> mOrderIdList = new ArrayList<>();
    /**
     * QR slot views keyed by payment.getPay() + payment.getPayType(), filled by addQrCodeImage and
     * read by setImage, which must build the same key from the provider and duration.
     */
    private final HashMap<String, ImageView> mCodeImageViewMap = new HashMap<>();

    /**
     * Duration codes sent to createOrder, looked up as keys in skillPrice, and mapped by setImage
     * to a slot name; chat orders use "0" instead, which maps to the plotControl slot.
     */
    private final String DAY_TIME = "1440";
    private final String MONTH_TIME = "44640";
    private final String YEAR_TIME = "525600";
    private final String SERIES_TIME = "5256000";

    /**
     * Cleared by the first QR code that arrives from either provider, so polling is started only
     * once for the whole page.
     */
    private boolean isLoadCode = true;

    private final MediaPlayerHelper mMediaPlayerHelper = new MediaPlayerHelper();

    /**
     * Orders already polled in the current round of getPayConfirm; cleared when it holds as many
     * ids as mOrderIdList, which starts a new round.
     */
    private final ArrayList<String> mConfirmIdList = new ArrayList<>();

    /**
     * Opens PayResultActivity; its callback copies that activity's result code and data onto this
     * one and finishes, so the caller receives the payment outcome.
     */
    private ActivityResultLauncher<Intent> mActivityResultLauncher;

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);

        // The launching intent must carry a serializable ChatMsgBean under "chatMsgBean";
        // loadingData dereferences it without a check.
        Bundle bundle = getIntent().getExtras();
        ChatMsgBean chatMsgBean = (ChatMsgBean) bundle.getSerializable("chatMsgBean");
        loadingData(chatMsgBean);

        // Registered during onCreate, as the activity result API requires registration before the
        // activity starts; the setting arrives asynchronously, so the launcher exists before any
        // result page can be opened.
        mActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult()
                , new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        setResult(result.getResultCode(), result.getData());
                        finish();
                    }
                });

        UmengUtils.onEvent("PAYMENT_01_ENTER");
    }

    @Override
    protected void initListener() {
        super.initListener();

        // The whole volume area acts as the checkbox: performClick toggles cbVolume and fires its
        // change listener.
        flVolume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbVolume.performClick();
            }
        });

        cbVolume.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means muted; onSupportDestroy reverses the mute if the box is still
                // checked.
                if (isChecked) {
                    AudioUtils.mute(PaymentInfoActivity.this);
                } else {
                    AudioUtils.unMute(PaymentInfoActivity.this);
                }
            }
        });
    }

    /**
     * The setting is fetched by the shown work name; the consumer hops to the UI thread because
     * setData touches views.
     */
    private void loadingData(ChatMsgBean chatMsgBean) {
        DispatchManager.getInstance().getPayPageSetting(chatMsgBean.getShowedWorkName(), new Consumer<PayPageSettingEntity>() {
            @Override
            public void accept(PayPageSettingEntity entity) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setData(chatMsgBean, entity);
                    }
                });
            }
        });
    }

    private void setData(ChatMsgBean chatMsgBean, PayPageSettingEntity entity) {
        // The countdown starts only once the setting has arrived, so the fetch time is not counted
        // against the payment window.
        startDownTimer(TIME_OUT);

        playAudioUrl(entity);

        // Loads the long image at its source size in the 16-bit RGB_565 format, half the memory
        // per pixel of ARGB_8888, caching both the source and the decoded result on disk.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .format(DecodeFormat.PREFER_RGB_565);

        String mainUrl = entity.getMainUrl();
        Glide.with(App.getInstance()).setDefaultRequestOptions(requestOptions).load(mainUrl).into(ivLongImage);

        // Each slot view is created in a post on ivLongImage, after that view has a width, so the
        // slot map fills asynchronously.
        List<PayPageSettingEntity.Payment> paymentList = entity.getPaymentList();
        for (int i = 0; i < paymentList.size(); i++) {
            PayPageSettingEntity.Payment payment = paymentList.get(i);
            addQrCodeImage(entity, payment);
        }

        // Response type 100091 creates one skill order per duration whose key is in skillPrice
        // with a non-empty string value, up to four orders; any other type creates a single chat
        // order at the message's price.
        if (chatMsgBean.getResponseType() == 100091) {
            Map<String, String> skillPrice = chatMsgBean.getSkillPrice();
            if (!TextUtils.isEmpty(skillPrice.containsKey(DAY_TIME) ? String.valueOf(skillPrice.get(DAY_TIME)) : null)) {
                getOrderSkill(chatMsgBean, DAY_TIME);
            }
            if (!TextUtils.isEmpty(skillPrice.containsKey(MONTH_TIME) ? String.valueOf(skillPrice.get(MONTH_TIME)) : null)) {
                getOrderSkill(chatMsgBean, MONTH_TIME);
            }
            if (!TextUtils.isEmpty(skillPrice.containsKey(YEAR_TIME) ? String.valueOf(skillPrice.get(YEAR_TIME)) : null)) {
                getOrderSkill(chatMsgBean, YEAR_TIME);
            }
            if (!TextUtils.isEmpty(skillPrice.containsKey(SERIES_TIME) ? String.valueOf(skillPrice.get(SERIES_TIME)) : null)) {
                getOrderSkill(chatMsgBean, SERIES_TIME);
            }
        } else {
            getOrderChat(chatMsgBean);
        }
    }


    /**
     * Creates a skill order for one duration; on success the id is recorded once and both
     * providers are asked for a QR code tagged with that duration, so setImage picks the matching
     * slot.
     */
    private void getOrderSkill(ChatMsgBean chatMsgBean, String duration) {
        QiWuService.getInstance().getRequestAPI(OrderAPI.class)
                .createOrder(chatMsgBean.getSkillId()
                        , chatMsgBean.getSkillTypeId()
                        , duration
                        , new DelayDialogCallbackHelper<String>(PaymentInfoActivity.this) {
                            @Override
                            public void onSuccess(String orderId) {
                                super.onSuccess(orderId);

                                // A duplicate id would stall polling: mConfirmIdList could never
                                // reach mOrderIdList's size, and the loop would find no unpolled
                                // id.
                                if (!mOrderIdList.contains(orderId)) {
                                    mOrderIdList.add(orderId);
                                }

                                getWeChatPayQrCode(orderId, duration);

                                getAliPayQrCode(orderId, duration);
                            }

                            // Errors are left to DelayDialogCallbackHelper's default handling; no
                            // QR code or polling follows for this order.
                            @Override
                            public void onError(ErrorInfo errorInfo) {
                                super.onError(errorInfo);
                            }
                        });
    }

    /**
     * Chat orders have no duration, so both QR requests below pass "0", which setImage maps to the
     * plotControl slot.
     */
    private void getOrderChat(ChatMsgBean chatMsgBean) {
        QiWuService.getInstance().getRequestAPI(OrderAPI.class)
                .createChatOrder(chatMsgBean.getShowedWorkName()
                        , String.valueOf(chatMsgBean.getPrice())
                        , chatMsgBean.getControlId()
                        , new DelayDialogCallbackHelper<String>(PaymentInfoActivity.this) {
                            @Override
                            public void onSuccess(String orderId) {
                                super.onSuccess(orderId);

                                if (!mOrderIdList.contains(orderId)) {
                                    mOrderIdList.add(orderId);
                                }

                                getWeChatPayQrCode(orderId, "0");

                                getAliPayQrCode(orderId, "0");
                            }

                            @Override
                            public void onError(ErrorInfo errorInfo) {
                                super.onError(errorInfo);
                            }
                        });
    }

    /**
     * Alipay returns the code content as the plain success string, which is drawn into the alipay
     * slot for this duration.
     */
    private void getAliPayQrCode(String orderId, String duration) {
        QiWuService.getInstance().getRequestAPI(OrderAPI.class)
                .prepayALi(orderId, "QR_CODE", new DelayDialogCallbackHelper<String>(PaymentInfoActivity.this) {
                    @Override
                    public void onSuccess(String codeUrl) {
                        super.onSuccess(codeUrl);

                        setImage(duration, codeUrl, false);

                        // Only the first QR success on the page starts polling; its order is
                        // marked as polled first so the next step of getPayConfirm moves on to
                        // another order.
                        if (isLoadCode) {
                            isLoadCode = false;
                            mConfirmIdList.add(orderId);
                            getPayConfirm(orderId);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        super.onError(errorInfo);
                    }
                });
    }

    /**
     * WeChat wraps the code: the response JSON has an "xml" field whose value is itself JSON text
     * holding "codeUrl".
     */
    private void getWeChatPayQrCode(String orderId, String duration) {
        QiWuService.getInstance().getRequestAPI(OrderAPI.class)
                .prepayWX(orderId, "QR_CODE", new DelayDialogCallbackHelper<String>(PaymentInfoActivity.this) {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // optString yields an empty string when "xml" is absent, which makes
                            // the next parse throw; that, like a missing codeUrl, is caught below,
                            // and no image is drawn and no polling starts.
                            String xml = jsonObject.optString("xml");
                            JSONObject xmlJson = new JSONObject(xml);
                            String codeUrl = xmlJson.getString("codeUrl");

                            setImage(duration, codeUrl, true);

                            if (isLoadCode) {
                                isLoadCode = false;
                                mConfirmIdList.add(orderId);
                                getPayConfirm(orderId);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        super.onError(errorInfo);
                    }
                });
    }

    /**
     * Builds the slot key from provider and duration, e.g. WeChat with "44640" gives
     * "wechatmonthCard"; any unrecognised duration, including "0", gives the plotControl slot.
     */
    private void setImage(String duration, String codeUrl, boolean isWeChat) {
        String key;
        String wechat = "wechat";
        String alipay = "alipay";
        String temp = isWeChat ? wechat : alipay;
        if (MONTH_TIME.equals(duration)) {
            key = temp + "monthCard";
        } else if (YEAR_TIME.equals(duration)) {
            key = temp + "yearCard";
        } else if (SERIES_TIME.equals(duration)) {
            key = temp + "seriesPay";
        } else if (DAY_TIME.equals(duration)) {
            key = temp + "dayCard";
        } else {
            key = temp + "plotControl";
        }
        ImageView imageView = mCodeImageViewMap.get(key);
        // With no slot for that key, the code is not shown.
        if (imageView == null) {
            return;
        }
        // Posted so the view's width is known; the QR bitmap is rendered at that width, and a zero
        // width leaves the slot blank.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                if (imageView.getWidth() > 0) {
                    Bitmap bitmap = QrCodeUtils.createQRCode(codeUrl, imageView.getWidth());
                    imageView.setImageBitmap(bitmap);
                }
            }
        });
    }

    /**
     * Shows the volume control and keeps the screen on only while there is audio to play; an empty
     * URL hides the control.
     */
    private void playAudioUrl(PayPageSettingEntity entity) {
        if (entity == null) {
            return;
        }

        String audioUrl = entity.getAudioUrl();
        if (TextUtils.isEmpty(audioUrl)) {
            flVolume.setVisibility(View.GONE);
            return;
        }
        switchScreenOn(true);
        flVolume.setVisibility(View.VISIBLE);
        // Playback starts 500 ms later, and not at all if the page is finishing by then.
        getRootView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                mMediaPlayerHelper.init(audioUrl, new MediaPlayerHelper.CallBack() {
                    @Override
                    public void onCompletion() {
                        // Posted to the view so the hide and the screen-on release run on the UI
                        // thread.
                        flVolume.post(new Runnable() {
                            @Override
                            public void run() {
                                flVolume.setVisibility(View.GONE);
                                switchScreenOn(false);
                            }
                        });
                    }
                });
            }
        }, 500);
    }

    /**
     * Polls one order. Mark 1 opens the success result page and 0 the failure page. Mark 2 means
     * pending and schedules the next poll; an error polls the same order again, and any other
     * mark stops polling.
     */
    private void getPayConfirm(String orderId) {
        QiWuService.getInstance().getRequestAPI(OrderAPI.class).confirmPay(orderId, new APICallback<OrderConfirm>() {
            @Override
            public void onSuccess(OrderConfirm orderConfirm) {
                int mark = orderConfirm.getMark();
                if (mark == 1) {
                    startPyaResult(true);
                } else if (mark == 0) {
                    startPyaResult(false);
                } else if (mark == 2) {
                    // Gap between polls is 4000 ms divided by the order count, so each order comes
                    // round about every 4 s; with 4 orders the gap is 1000 ms. Example with orders
                    // A and B, A polled first: a pending A schedules B after 2000 ms, and a
                    // pending B finds the round full, clears it and polls A again.
                    long time = 4000 / mOrderIdList.size();
                    if (isFinishing()) {
                        return;
                    }
                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) {
                                return;
                            }
                            // A full round is cleared before searching, so an unpolled id is found
                            // whenever mOrderIdList has no duplicates; orders added in the
                            // meantime join the current round.
                            if (mConfirmIdList.size() == mOrderIdList.size()) {
                                mConfirmIdList.clear();
                            }
                            for (int i = 0; i < mOrderIdList.size(); i++) {
                                String orderId = mOrderIdList.get(i);
                                if (!mConfirmIdList.contains(orderId)) {
                                    mConfirmIdList.add(orderId);
                                    getPayConfirm(orderId);
                                    // Only one order is polled per step; that poll's own callback
                                    // schedules the next step.
                                    return;
                                }
                            }
                        }
                    }, time);
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                if (isFinishing()) {
                    return;
                }
                // The retry keeps the current round unchanged and uses the same spacing as a
                // pending mark.
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            getPayConfirm(orderId);
                        }
                    }
                }, 4000 / mOrderIdList.size());
            }
        });
    }

    /**
     * Passes the outcome as the boolean "isPaySuccess" extra; the launcher callback then returns
     * PayResultActivity's result and closes this page.
     */
    private void startPyaResult(boolean isPaySuccess) {
        Bundle bundle = BundleUtil.newBuilder().putBoolean("isPaySuccess", isPaySuccess).build();

        Intent intent = new Intent(this, PayResultActivity.class);
        intent.putExtras(bundle);
        mActivityResultLauncher.launch(intent);
    }

    /**
     * Each tick shows the remaining milliseconds as mm:ss in tvTimer; at zero the page finishes
     * and shows a timeout toast.
     */
    private void startDownTimer(long time) {
        mCountDownTimerHelper.start(time, new CountDownTimerHelper.CallBack() {
            @Override
            public void onTick(long millisUntilFinished) {
                tvTimer.setText(DateUtils.timestampString(millisUntilFinished, "mm:ss"));
            }

            @Override
            public void onFinish() {
                finish();
                ToastUtils.show("支付超时，请重新支付");
            }
        });
    }

    /**
     * Places a square slot view over the long image. The setting's size is "WxH" in source pixels,
     * each payment's start and end positions are "XxY", and rate scales them to the displayed
     * width. Example: size "720x1600" and a view width of 360 give rate 0.5; start "100x400" and
     * end "300x600" give margins of 50 and 200 and a side of 100 pixels. Only the end's x is used,
     * so the slot's height equals its width.
     */
    private void addQrCodeImage(PayPageSettingEntity entity, PayPageSettingEntity.Payment payment) {
        String size = entity.getSize();
        String[] longImageSize = size.split("x");
        // Posted so ivLongImage has been laid out and its width is known.
        ivLongImage.post(new Runnable() {
            @Override
            public void run() {
                double rate = ivLongImage.getWidth() / Double.parseDouble(longImageSize[0]);
                String startPos = payment.getStartPos();
                String endPos = payment.getEndPos();

                String[] start = startPos.split("x");
                String[] end = endPos.split("x");

                int startX = (int) (Integer.parseInt(start[0]) * rate);
                int startY = (int) (Integer.parseInt(start[1]) * rate);
                int endX = (int) (Integer.parseInt(end[0]) * rate);
                int arg = endX - startX;
                ImageView imageView = new ImageView(PaymentInfoActivity.this);
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(arg, arg);
                layoutParams.topToTop = ConstraintSet.PARENT_ID;
                layoutParams.startToStart = ConstraintSet.PARENT_ID;
                layoutParams.setMarginStart(startX);
                layoutParams.topMargin = startY;
                imageView.setLayoutParams(layoutParams);
                imageView.setPadding(DensityUtil.dpToPx(6), DensityUtil.dpToPx(6), DensityUtil.dpToPx(6), DensityUtil.dpToPx(6));

                clGroup.addView(imageView);

                // The key must equal one setImage builds, a provider name ("wechat" or "alipay")
                // followed by a slot name such as "monthCard", or this slot never receives a code.
                mCodeImageViewMap.put(payment.getPay() + payment.getPayType(), imageView);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_info;
    }

    /**
     * Pauses the audio while the page is hidden; onResume restarts it.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();

        mMediaPlayerHelper.pause();
    }

    @Override
    public void onResume() {
        super.onResume();

        mMediaPlayerHelper.start();
    }

    /**
     * Undoes a mute left on by the checkbox, then stops the countdown and releases the player.
     */
    @Override
    public void onSupportDestroy() {
        super.onSupportDestroy();

        if (cbVolume.isChecked()) {
            AudioUtils.unMute(this);
        }

        mCountDownTimerHelper.destroy();
        mMediaPlayerHelper.destroy();
    }
}
