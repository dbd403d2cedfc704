/*
 * Shows a payment page for a chat message: it loads a long image from a page config, overlays a QR
 * code square at the config's coordinates, creates one order per entry of the message's skill
 * price map, and turns all order ids into one combined QR code whose ticket is then polled. Orders
 * are created one at a time from the mList queue, and their ids collect in mOrderIdList, which
 * also sets the polling delays and the confirm rounds tracked in mConfirmIdList. getPayWebUrl
 * draws into mImageView, which exists only after the runnable queued by addQrCodeImage has run. A
 * 30-minute countdown closes the screen, and the result of the pay result screen is passed
 * straight back to this activity's caller.
 */
package com.renberia.watch.activity.pay;

import android.app.Activity;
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
import com.dravavio.qiwuservice.UserInfo;
import com.dravavio.storyapi.order.OrderAPI;
import com.dravavio.storyapi.order.OrderConfirm;
import com.dravavio.tool.utils.BundleUtil;
import com.blankj.utilcode.util.LogUtils;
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
import com.renberia.watch.bean.QrCodeBean;
import com.renberia.watch.bean.RelationBean;
import com.renberia.watch.helper.CountDownTimerHelper;
import com.renberia.watch.helper.DelayDialogCallbackHelper;
import com.renberia.watch.helper.MediaPlayerHelper;
import com.renberia.watch.manager.XtcAuthManager;
import com.renberia.watch.utils.AudioUtils;
import com.renberia.watch.utils.DateUtils;
import com.renberia.watch.utils.DensityUtil;
import com.renberia.watch.utils.ImageUtils;
import com.renberia.watch.utils.QrCodeUtils;
import com.renberia.watch.utils.UmengUtils;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class DefaultPaymentActivity extends BaseActivity {

    private final String TAG = DefaultPaymentActivity.class.getSimpleName();

    @AutoFindViewId(id = R.id.clGroup)
    private ConstraintLayout clGroup;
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

    /**
     * 1000 * 60 * 30 = 1,800,000 ms, which is 30 minutes; setData passes it to startDownTimer, and
     * when it runs out onFinish closes the screen.
     */
    private final int TIME_OUT = 1000 * 60 * 30;
    private final CountDownTimerHelper mCountDownTimerHelper = new CountDownTimerHelper();
    /**
     * Holds distinct ids returned by createOrder, in creation order. They are joined with commas
     * for the combined QR request, and their count divides the 6000 ms polling window in the
     * confirm methods.
     */
    private final ArrayList<String> mOrderIdList = new ArrayList<>();//创建订单id
    private final MediaPlayerHelper mMediaPlayerHelper = new MediaPlayerHelper();
    /**
     * Queue of beans still waiting for an order: getOrderSkill always takes the head and removes
     * it on success, so the list is empty once every order exists.
     */
    private final ArrayList<PayBean> mList = new ArrayList<>();
    /**
     * Beans that received an order id, in the order their orders were created.
     */
    private final ArrayList<PayBean> mAllList = new ArrayList<>();
    /**
     * Ids already confirmed in the current round. When its size reaches mOrderIdList's size it is
     * cleared, so each id is confirmed once per round; with ids A, B and C the calls go A, B, C,
     * then the list is cleared and A starts again.
     */
    private final ArrayList<String> mConfirmIdList = new ArrayList<>();
    /**
     * QR overlay built in addQrCodeImage; it stays null until that posted runnable runs.
     */
    private ImageView mImageView;
    private ActivityResultLauncher<Intent> mActivityResultLauncher;

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_info;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // With no bean the method returns before the timer, the audio and the result launcher are
        // set up, so no payment flow starts.
        ChatMsgBean bean = (ChatMsgBean) bundle.getSerializable("chatMsgBean");
        if (bean == null) return;
        // Uses the config carried in the message when present; otherwise it first fetches the
        // default config from the server.
        if (bean.getDefaultPayBean() != null) {
            setData(bean, bean.getDefaultPayBean());
        } else {
            loadingData(bean);
        }
        switchScreenOn(true);
        // Whatever result code and data the pay result screen returns become this activity's
        // result before it closes, so the caller sees that screen's outcome.
        mActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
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
        // The whole volume area forwards taps to the checkbox, so mute handling lives only in the
        // checked listener.
        flVolume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cbVolume.performClick();
            }
        });
        cbVolume.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means muted; onSupportDestroy unmutes if the box is still checked, so
                // leaving the screen restores sound.
                if (isChecked) {
                    //静音
                    AudioUtils.mute(DefaultPaymentActivity.this);
                } else {
                    //取消静音
                    AudioUtils.unMute(DefaultPaymentActivity.this);
                }
            }
        });
    }

    private void loadingData(ChatMsgBean chatMsgBean) {
        // Asks for the "payPageSettingDefault" hint config that matches the message's shown work
        // name.
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryDispatchHints("payPageSettingDefault", chatMsgBean.getShowedWorkName(), new APICallback<DefaultPayBean>() {
            @Override
            public void onSuccess(final DefaultPayBean bean) {
                // The result is applied 1000 ms later on the UI thread. A null bean or an empty
                // main url only shows a toast, so the page gets no timer, audio or orders.
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (bean == null || TextUtils.isEmpty(bean.getMainUrl())) {
                            ToastUtils.show("确少配置信息数据");
                        } else {
                            setData(chatMsgBean, bean);
                        }
                    }
                }, 1000);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                // Errors only show a toast; nothing retries.
                ToastUtils.show(errorInfo.getInfo());
            }
        });
    }

    private void setData(ChatMsgBean chatMsgBean, DefaultPayBean defaultPayBean) {
        llTime.setVisibility(View.INVISIBLE);
        //开启倒计时
        startDownTimer(TIME_OUT);
        //播放声音
        playAudioUrl(defaultPayBean);
        //加载主图
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).format(DecodeFormat.PREFER_RGB_565);
        // SIZE_ORIGINAL loads the long image at its source pixel size. RGB_565 uses 2 bytes per
        // pixel instead of ARGB_8888's 4, which halves the memory for a tall bitmap.
        // DiskCacheStrategy.ALL caches both the source and the decoded data.
        Glide.with(App.getInstance()).setDefaultRequestOptions(options).load(ImageUtils.getHttpUrl(defaultPayBean.getMainUrl())).into(ivLongImage);
        //设置跳转二维码图片
        addQrCodeImage(defaultPayBean);
        //组合订单
        mList.clear();
        // Orders are built only for response type 100091. Each skill price entry becomes a bean
        // whose key goes in min and whose value goes in price. For any other type no order is
        // made, so no QR code is requested and no polling starts.
        if (chatMsgBean.getResponseType() == 100091) {
            for (Map.Entry<String, String> entry : chatMsgBean.getSkillPrice().entrySet()) {
                PayBean skillPay = new PayBean();
                skillPay.setMin(String.valueOf(entry.getKey()));
                skillPay.setPrice(String.valueOf(entry.getValue()));
                mList.add(skillPay);
            }
            if (!mList.isEmpty()) {
                // Starts the chain with the first bean, and getOrderSkill creates the rest one by
                // one.
                getOrderSkill(chatMsgBean, mList.get(0));
            }
        }
    }

    /**
     * Polls the combined QR ticket every 5000 ms. A non-null next account token switches the
     * account, state code 1 opens the success screen, and any other state schedules another query.
     * Finishing is checked both before scheduling and when the runnable fires, so no query starts
     * after the screen closes. An error shows a toast and ends polling.
     */
    private void queryPayMixQrCodeResult(String ticket) {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryPayMixQrCodeResult(ticket, new APICallback<RelationBean>() {
            @Override
            public void onSuccess(RelationBean bean) {
                if (bean.getNextAccountToken() != null) {
                    refreshAccount(bean);
                } else {
                    if (bean.getStateCode() == 1) {
                        startPyaResult(true);
                    } else {
                        if (!DefaultPaymentActivity.this.isFinishing()) {
                            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!DefaultPaymentActivity.this.isFinishing()) {
                                        queryPayMixQrCodeResult(ticket);
                                    }
                                }
                            }, 5000);
                        }
                    }
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                ToastUtils.showLong(errorInfo.getInfo());
            }
        });
    }

    private void refreshAccount(RelationBean bean) {
        // Stores the new token type and access token for the current user before reloading the
        // user info, so that request already uses the new token.
        QiWuService.getInstance().putOfCurrentUser("TokenType", bean.getNextAccountToken().getTokenType());
        QiWuService.getInstance().putOfCurrentUser("AccessToken", bean.getNextAccountToken().getAccessToken());
        // Success and error both set RESULT_OK and finish, so the caller gets OK even when the
        // user lookup fails; only success shows the toast.
        QiWuService.getInstance().queryUserInfo(new APICallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo user) {
                ToastUtils.showLong("切换权益成功");
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    private void getPayConfirm(String id) {
        // The boolean resource isXtcChannel picks which confirm endpoint checks the order.
        if (ResourceUtils.getBoolean(R.bool.isXtcChannel)) {
            xtcPayConfirm(id);
        } else {
            defaultPayConfirm(id);
        }
    }

    private void xtcPayConfirm(String orderId) {
        // Sends the app id, the app secret and the order id. The reply is a JSON string whose
        // "state" field drives the switch below.
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryXtcOrderConfirm(XtcAuthManager.appId, XtcAuthManager.appSecret, orderId, new APICallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (isFinishing()) return;
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String state = jsonObject.optString("state");
                    //2：成功，1：继续轮询确认，其它：失败
                    switch (state) {
                        case "2":
                            //成功
                            startPyaResult(true);
                            break;
                        case "1":
                            //继续确认
                            long delay = 6000 / mOrderIdList.size();
                            if (!isFinishing()) {
                                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isFinishing()) {
                                            // Round-robin step: once every id has been confirmed
                                            // in this round the set is cleared, then the first id
                                            // not yet confirmed is sent and the loop stops, so one
                                            // confirm request is in flight at a time.
                                            if (mConfirmIdList.size() == mOrderIdList.size()) {
                                                mConfirmIdList.clear();
                                            }
                                            for (int i = 0; i < mOrderIdList.size(); i++) {
                                                String id = mOrderIdList.get(i);
                                                if (!mConfirmIdList.contains(id)) {
                                                    mConfirmIdList.add(id);
                                                    xtcPayConfirm(id);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }, delay);
                            }
                            break;
                        default:
                            //失败
                            startPyaResult(false);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                // Only source code 50107 continues the round-robin, after the same split delay.
                // Any other error ends polling without a message.
                if (errorInfo.getSourceCode().equals("50107")) {
                    long delay = 6000 / mOrderIdList.size();
                    if (!isFinishing()) {
                        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isFinishing()) {
                                    if (mConfirmIdList.size() == mOrderIdList.size()) {
                                        mConfirmIdList.clear();
                                    }
                                    for (int i = 0; i < mOrderIdList.size(); i++) {
                                        String id = mOrderIdList.get(i);
                                        if (!mConfirmIdList.contains(id)) {
                                            mConfirmIdList.add(id);
                                            xtcPayConfirm(id);
                                            break;
                                        }
                                    }
                                }
                            }
                        }, delay);
                    }
                }
            }
        });
    }

    private void defaultPayConfirm(String id) {
        QiWuService.getInstance().getRequestAPI(OrderAPI.class).confirmPay(id, new APICallback<OrderConfirm>() {
            @Override
            public void onSuccess(OrderConfirm orderConfirm) {
                if (isFinishing()) return;
                // Mark 0 is failure, 1 is success and 2 means confirm again. Any other mark ends
                // polling; an error confirms the same order again after the same delay.
                switch (orderConfirm.getMark()) {
                    case 0:
                        //失败
                        startPyaResult(false);
                        break;
                    case 1:
                        //成功
                        startPyaResult(true);
                        break;
                    case 2:
                        //其它
                        long delay = 6000 / mOrderIdList.size();
                        if (!isFinishing()) {
                            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isFinishing()) {
                                        // Same round-robin as the other confirm path, but each
                                        // step calls defaultPayConfirm.
                                        if (mConfirmIdList.size() == mOrderIdList.size()) {
                                            mConfirmIdList.clear();
                                        }
                                        for (int i = 0; i < mOrderIdList.size(); i++) {
                                            String id = mOrderIdList.get(i);
                                            if (!mConfirmIdList.contains(id)) {
                                                mConfirmIdList.add(id);
                                                defaultPayConfirm(id);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }, delay);
                        }
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                if (isFinishing()) return;
                // Unlike the success path, this retries the same id instead of moving on in the
                // round, and finishing is checked again when the runnable fires.
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            defaultPayConfirm(id);
                        }
                    }
                }, 6000 / mOrderIdList.size());
            }
        });
    }

    private void playAudioUrl(DefaultPayBean payBean) {
        if (payBean == null) return;
        String audioUrl = payBean.getAudioUrl();
        if (TextUtils.isEmpty(audioUrl)) {
            flVolume.setVisibility(View.GONE);
        } else {
            flVolume.setVisibility(View.GONE);
            // Starts the player 150 ms later through the root view, and only if the screen is not
            // finishing; playback is paused in onSupportInvisible and resumed in onResume.
            getRootView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        mMediaPlayerHelper.init(audioUrl, new MediaPlayerHelper.CallBack() {
                            @Override
                            public void onCompletion() {
                                // Posting to flVolume runs the visibility change on that view's UI
                                // thread, whatever thread the completion callback comes from.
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
            }, 150);
        }
    }

    private void getOrderSkill(ChatMsgBean chatMsgBean, PayBean payBean) {
        // Creates one order from the skill id, the skill type id and this bean's min value.
        QiWuService.getInstance().getRequestAPI(OrderAPI.class).createOrder(chatMsgBean.getSkillId(), chatMsgBean.getSkillTypeId(), payBean.getMin(), new DelayDialogCallbackHelper<String>(this) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                // A repeated id is not added again, but the bean still gets the id and moves into
                // mAllList.
                if (!mOrderIdList.contains(s)) {
                    mOrderIdList.add(s);
                }
                payBean.setOrderID(s);
                mAllList.add(payBean);
                // Removing this bean moves the queue forward, so the recursion ends once mList is
                // empty. A price map with 3 entries gives 3 createOrder calls in turn, then one
                // getPayWebUrl call.
                mList.remove(payBean);

                if (!mList.isEmpty()) {
                    PayBean nextPayBean = mList.get(0);
                    getOrderSkill(chatMsgBean, nextPayBean);
                } else {
                    // Joins the ids with commas and no trailing comma; ids a, b and c give
                    // "a,b,c".
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < mOrderIdList.size(); i++) {
                        if (i == mOrderIdList.size() - 1) {
                            builder.append(mOrderIdList.get(i));
                        } else {
                            builder.append(mOrderIdList.get(i));
                            builder.append(",");
                        }
                    }
                    getPayWebUrl(builder.toString());
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                // An error ends the chain: the remaining beans stay in mList and no QR code is
                // requested.
                super.onError(errorInfo);
            }
        });
    }

    private void getPayWebUrl(String orderIDs) {
        // Requests one QR code that covers every id in the comma list; the second argument is
        // passed as null.
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryPayMixQrCode(orderIDs, null, new APICallback<QrCodeBean>() {
            @Override
            public void onSuccess(QrCodeBean qrCodeBean) {
                LogUtils.d(TAG, "qrCodeBean: " + qrCodeBean.toString());
                mImageView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mImageView != null) {
                            // Draws the QR bitmap at the overlay's current width, which
                            // addQrCodeImage sized from the config coordinates.
                            mImageView.setImageBitmap(QrCodeUtils.createQRCode(qrCodeBean.getUrl(), mImageView.getWidth()));
                        }

                        // Polling of the ticket starts only when at least one order id exists.
                        if (!mOrderIdList.isEmpty()) {
                            queryPayMixQrCodeResult(qrCodeBean.getTicket());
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

    private void queryPayQrCodeResult(String ticket) {
        // Success of this single-ticket query opens the success screen straight away.
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryPayQrCodeResult(ticket, new APICallback<PayBean>() {
            @Override
            public void onSuccess(PayBean payBean) {
                startPyaResult(true);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                // Source codes 20010 and 20011 query the same ticket again after 1500 ms; any
                // other code shows a toast and stops.
                if ("20010".equals(errorInfo.getSourceCode()) || "20011".equals(errorInfo.getSourceCode())) {
                    if (!isFinishing()) {
                        getRootView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                queryPayQrCodeResult(ticket);
                            }
                        }, 1500);
                    }
                } else {
                    ToastUtils.showLong(errorInfo.getInfo());
                }
            }
        });
    }

    /**
     * 启动支付结果界面
     */
    private void startPyaResult(boolean isSuccess) {
        // The outcome travels as the boolean extra "isPaySuccess"; the launcher callback
        // registered in onSupportCreate then forwards the result screen's reply and finishes.
        Bundle bundle = BundleUtil.newBuilder().putBoolean("isPaySuccess", isSuccess).build();
        Intent intent = new Intent(DefaultPaymentActivity.this, PayResultActivity.class);
        intent.putExtras(bundle);
        mActivityResultLauncher.launch(intent);
    }

    /**
     * 开启倒计时
     */
    private void startDownTimer(long time) {
        // Each tick writes the remaining time to tvTimer in "mm:ss" form.
        mCountDownTimerHelper.start(time, new CountDownTimerHelper.CallBack() {
            @Override
            public void onTick(long time) {
                tvTimer.setText(DateUtils.timestampString(time, "mm:ss"));
            }

            @Override
            public void onFinish() {
                // On timeout the screen closes and a toast asks for payment again.
                finish();
                ToastUtils.show("支付超时，请重新支付");
            }
        });
    }

    /**
     * 添加二维码图片
     */
    private void addQrCodeImage(DefaultPayBean defaultPayBean) {
        // Config strings use "x" as a separator: size is width x height, and the positions are x x
        // y in the config image's pixels.
        String[] longImageSize = defaultPayBean.getSize().split("x");
        ivLongImage.post(new Runnable() {
            @Override
            public void run() {
                // Scales config pixels to view pixels. With size "750x3000" and a view 375 px
                // wide, the rate is 0.5.
                double rate = ivLongImage.getWidth() / Double.parseDouble(longImageSize[0]);//接口给的长图和返回二维码坐标的比率
                //获取接口给的二维码的坐标
                String[] startPos = defaultPayBean.getStartPos().split("x");
                String[] endPos = defaultPayBean.getEndPos().split("x");
                //转为真实需要的坐标
                int marginLeft = (int) (rate * Integer.parseInt(startPos[0]));
                int marginTop = (int) (rate * Integer.parseInt(startPos[1]));
                // Only the end x is used: end "300x…" gives 150 - 50 = 100 px, and the overlay is
                // a 100 by 100 square.
                int width = (int) (rate * Integer.parseInt(endPos[0])) - marginLeft;

                ImageView imageView = new ImageView(DefaultPaymentActivity.this);
                // The square is anchored to the parent's top and start, so the margins place it
                // over the long image at the scaled coordinates.
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(width, width);
                layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.setMarginStart(marginLeft);
                layoutParams.topMargin = marginTop;
                imageView.setLayoutParams(layoutParams);
                // 6 dp of padding on every side keeps the QR code inside the square with a border.
                imageView.setPadding(DensityUtil.dpToPx(6), DensityUtil.dpToPx(6), DensityUtil.dpToPx(6), DensityUtil.dpToPx(6));
                // Kept in a field so getPayWebUrl can draw the QR bitmap into it later.
                mImageView = imageView;
                clGroup.addView(mImageView);
            }
        });
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Pauses the audio while the screen is hidden; onResume starts it again.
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
        // Restores sound if the user left it muted, then stops the countdown helper and the player
        // helper.
        if (cbVolume.isChecked()) {
            AudioUtils.unMute(DefaultPaymentActivity.this);
        }
        mCountDownTimerHelper.destroy();
        mMediaPlayerHelper.destroy();
    }

}
