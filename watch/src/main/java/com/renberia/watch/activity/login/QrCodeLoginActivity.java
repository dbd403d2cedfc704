/*
 * Shows a QR code that logs this watch in when scanned, laid over a background image set by the
 * server. On create it fetches page settings, which pick the background and audio by login type
 * and place the QR container and a transparent close area. It then requests a QR code, draws it at
 * the image view's width, and starts both a countdown to expiry and a two-second poll of the
 * ticket. A successful poll stores the token for the current user, returns RESULT_OK and finishes.
 * When the countdown ends, the code is blurred and the reset view shown, and the reset view
 * requests a fresh code.
 */
package com.renberia.watch.activity.login;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.CommonResponse;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.json.JsonConverter;
import com.blankj.utilcode.util.ThreadUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.renberia.watch.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.watch.api.ScanCodeLoginPageEntity;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.bean.QrCodeBean;
import com.renberia.watch.helper.CountDownTimerHelper;
import com.renberia.watch.helper.DelayDialogCallbackHelper;
import com.renberia.watch.helper.MediaPlayerHelper;
import com.renberia.watch.utils.ImageUtils;
import com.renberia.watch.utils.QrCodeUtils;

public class QrCodeLoginActivity extends BaseActivity {

    /**
     * Intent extra keys. The values are read with getSerializable and cast, so callers must put
     * Strings. STAMINA_RETAIN and PAY_POINT_RETAIN also serve as LOGIN_TYPE values.
     */
    public static final String AUDIO_URL = "audioUrl";
    public static final String LOGIN_TYPE = "loginType";
    public static final String STAMINA_RETAIN = "staminaRetain";
    public static final String PAY_POINT_RETAIN = "payPointRetain";

    @AutoFindViewId(id = R.id.clRoot)
    private ConstraintLayout clRoot;

    @AutoFindViewId(id = R.id.rlCode)
    private RelativeLayout rlCode;

    @AutoFindViewId(id = R.id.ivBackground)
    private ImageView ivBackground;

    @AutoFindViewId(id = R.id.ivCodeLogin)
    private ImageView ivCodeLogin;

    @AutoFindViewId(id = R.id.llCodeReset)
    private View llCodeReset;

    @AutoFindViewId(id = R.id.llCodeScan)
    private View llCodeScan;

    /**
     * Countdown to QR expiry. checkTokenWeb reads its isFinish state to decide whether to keep
     * polling and whether to show the scan hint.
     */
    private final CountDownTimerHelper mCountDownTimerHelper = new CountDownTimerHelper();

    /**
     * Overwritten in onSupportCreate with the LOGIN_TYPE extra. Callers must supply that extra,
     * because setData switches on this String and a switch on a null String throws
     * NullPointerException.
     */
    private String mLoginType = "";
    private final MediaPlayerHelper mMediaPlayerHelper = new MediaPlayerHelper();

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcode_loging;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        // Switched off again in onSupportDestroy.
        switchScreenOn(true);

        Bundle extras = getIntent().getExtras();
        String audioUrl = (String) extras.getSerializable(AUDIO_URL);
        mLoginType = (String) extras.getSerializable(LOGIN_TYPE);

        loadingData();

        // For the two retain types, setData takes the audio from the page settings instead, so
        // only one source initialises the player. A null or empty audioUrl plays nothing.
        if (!STAMINA_RETAIN.equals(mLoginType) && !PAY_POINT_RETAIN.equals(mLoginType) && !TextUtils.isEmpty(audioUrl)) {
            mMediaPlayerHelper.init(audioUrl, null);
        }

    }

    @Override
    protected void initListener() {
        super.initListener();

        llCodeReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both overlays are hidden before the request. loadingQrCode then draws a new
                // sharp code and starts a new countdown through startTimer.
                llCodeReset.setVisibility(View.GONE);
                llCodeScan.setVisibility(View.GONE);
                loadingQrCode();
            }
        });
    }

    private void loadingData() {
        // The view work is posted to the UI thread. setData runs before loadingQrCode so that
        // rlCode already has its scaled size when the QR bitmap is measured. On error only a toast
        // is shown and no QR code is requested.
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryScanCodeLoginPageSetting(new APICallback<ScanCodeLoginPageEntity>() {
            @Override
            public void onSuccess(ScanCodeLoginPageEntity data) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setData(data);
                        loadingQrCode();
                    }
                });

            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                ToastUtils.showLong(errorInfo.getInfo());
            }
        });

    }

    private void loadingQrCode() {
        // The retain types send an empty type. Any other type, including empty, is sent as given.
        final String type = STAMINA_RETAIN.equals(mLoginType) || PAY_POINT_RETAIN.equals(mLoginType) ? "" : mLoginType;
        QiWuService.getInstance().queryLoginQrCode(type, new DelayDialogCallbackHelper<String>(QrCodeLoginActivity.this) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                final QrCodeBean qrCodeBean = JsonConverter.fromJson(response, QrCodeBean.class);
                // The post defers the work until after the pending layout pass, so getWidth
                // reflects the size set in setData. If the width is still 0, nothing is drawn, no
                // poll starts and no timer runs.
                ivCodeLogin.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ivCodeLogin.getWidth() > 0) {
                            Bitmap qrCode = QrCodeUtils.createQRCode(qrCodeBean.getUrl(), ivCodeLogin.getWidth());
                            ivCodeLogin.setImageBitmap(qrCode);
                            checkTokenWeb(qrCodeBean.getTicket());

                            long currentTimeMillis = System.currentTimeMillis();
                            long expires = qrCodeBean.getExpires();
                            // Expires is treated as absolute epoch milliseconds. For example,
                            // expires = now + 120000 gives a 120000 ms countdown. An expiry
                            // already passed, or zero, falls back to 300000 ms, which is five
                            // minutes.
                            long timeout = expires - currentTimeMillis;

                            if (timeout <= 0) {
                                timeout = 5 * 60 * 1000;
                            }
                            startTimer(timeout);

                        }
                    }
                });
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                super.onError(errorInfo);
            }
        });
    }

    /**
     * In the default case audioUrl stays empty, so the audio started from the intent in
     * onSupportCreate is kept and not replaced.
     */
    private void setData(ScanCodeLoginPageEntity data) {
        String url = "";
        String audioUrl = "";
        switch (mLoginType) {
            case STAMINA_RETAIN: {
                url = data.getUrlStaminaRetain();
                audioUrl = data.getAudioStaminaRetain();
            }
            break;
            case PAY_POINT_RETAIN: {
                url = data.getUrlPayPointRetain();
                audioUrl = data.getAudioPayPointRetain();
            }
            break;
            default: {
                url = data.getUrl();
            }
            break;
        }

        if (!TextUtils.isEmpty(audioUrl)) {
            mMediaPlayerHelper.init(audioUrl, null);
        }

        //设置背景
        ImageUtils.loadImage(getContext(), url, ivBackground);

        //设置二维码
        addQrCodeImage(rlCode, data, data.getQrCodeStartPos(), data.getQrCodeEndPos());

        //设置透明点击区域
        View view = new View(QrCodeLoginActivity.this);
        // The invisible view uses the button positions. Tapping it shows a toast and finishes
        // without calling setResult, so the caller gets the default result.
        addQrCodeImage(view, data, data.getButtonStartPos(), data.getButtonEndPos());
        // One view is added per setData call, and setData runs once for each successful
        // loadingData.
        clRoot.addView(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.show("未登录成功");
                finish();
            }
        });

    }

    private void checkTokenWeb(final String ticket) {
        // This is one step of the polling loop for a single ticket. Each retry on an error calls
        // this method again with the same ticket.
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryTokenWebBanding(ticket, new APICallback<CommonResponse<?>>() {
            @Override
            public void onSuccess(CommonResponse<?> data) {
                QiWuService.getInstance().putOfCurrentUser("TokenType", data.getTokenType());
                QiWuService.getInstance().putOfCurrentUser("AccessToken", data.getAccessToken());
                // The user info is requested with no callback. The activity finishes without
                // waiting for it.
                QiWuService.getInstance().queryUserInfo(null);
                setResult(Activity.RESULT_OK);
                QrCodeLoginActivity.this.finish();
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                // Only source codes 30052 and 30053 keep the poll alive. Any other error shows its
                // message, and polling stops until the code is reset. Code 30053 also shows the
                // scan hint, but only while the countdown is running.
                if ("30052".equals(errorInfo.getSourceCode()) || "30053".equals(errorInfo.getSourceCode())) {
                    if ("30053".equals(errorInfo.getSourceCode())) {
                        if (!mCountDownTimerHelper.isFinish()) {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    llCodeReset.setVisibility(View.GONE);
                                    llCodeScan.setVisibility(View.VISIBLE);
                                }
                            });
                        }

                    }

                    // Retries every two seconds on the UI thread until the activity is finishing
                    // or the countdown has ended. After expiry the poll stops, and the reset view
                    // restarts it with a new ticket.
                    if (!isFinishing() && !mCountDownTimerHelper.isFinish()) {
                        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                checkTokenWeb(ticket);
                            }
                        }, 2 * 1000);
                    }
                } else {
                    ToastUtils.showLong(errorInfo.getInfo());
                }
            }
        });
    }

    /**
     * Only onFinish does work. The tick callback is left empty.
     */
    private void startTimer(long timeout) {
        mCountDownTimerHelper.start(timeout, new CountDownTimerHelper.CallBack() {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                //设置已过期
                llCodeReset.setVisibility(View.VISIBLE);
                llCodeScan.setVisibility(View.GONE);
                //二维码模糊化
                Bitmap bitmap = com.blankj.utilcode.util.ImageUtils.drawable2Bitmap(ivCodeLogin.getDrawable());
                // Blurs the current QR bitmap with radius 15 so the expired code is shown as
                // unusable. A reset replaces it with a freshly drawn code.
                ivCodeLogin.setImageBitmap(com.blankj.utilcode.util.ImageUtils.renderScriptBlur(bitmap, 15.0F));
            }
        });
    }

    /**
     * Maps a rectangle given in design coordinates to screen pixels, then sets the view's size and
     * its start and top margins inside the ConstraintLayout parent. Example: design 360x360 on a
     * 480x640 screen gives scale 480/360 × 640/480 ≈ 1.778 and offsetWidth 80. Start 90x90 and end
     * 270x270 then become a 320×320 box with marginStart 80 and topMargin 160.
     */
    private void addQrCodeImage(View view, ScanCodeLoginPageEntity data, String startPos, String endPos) {
        String designSize = data.getSize();

        // Size and position strings must have the form AxB with numbers. A missing part or a
        // non-number throws.
        String[] designInfo = designSize.split("x");
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int realWidth = dm.widthPixels;
        int realHeight = dm.heightPixels;

        //宽度缩小的比例
        double scaleWidth = (double) realWidth / Double.parseDouble(designInfo[0]);
        int offsetWidth = 0;
        int offsetHeight = 0;
        // This condition and the next one are complementary, so exactly one offset is computed.
        // When the screen is taller than the design, the scale grows by the height/width ratio.
        if ((double) realHeight / (double) realWidth - Double.parseDouble(designInfo[1]) / Double.parseDouble(designInfo[0]) > 0) {
            //按高度放大
            scaleWidth = scaleWidth * ((double) realHeight / (double) realWidth);
            offsetWidth = (int) (((double) realHeight - (double) realWidth) / 2);
        }

        if ((double) realHeight / (double) realWidth - Double.parseDouble(designInfo[1]) / Double.parseDouble(designInfo[0]) <= 0) {
            // Here offsetHeight is zero or negative. For example, a 480x640 screen gives -80,
            // which adds 80 to topMargin.
            offsetHeight = (int) (((double) realWidth - (double) realHeight) / 2);
        }

        String[] startPosInfo = startPos.split("x");
        String[] endPosInfo = endPos.split("x");
        int designStartLeft = Integer.parseInt(startPosInfo[0]);
        int designStartTop = Integer.parseInt(startPosInfo[1]);
        int designEndLeft = Integer.parseInt(endPosInfo[0]);
        int designEndTop = Integer.parseInt(endPosInfo[1]);


        // All four coordinates use the width-based scale, so the design's aspect ratio is kept.
        int realStartLeft = (int) (designStartLeft * scaleWidth);
        int realStartTop = (int) (designStartTop * scaleWidth);

        int realEndLeft = (int) (designEndLeft * scaleWidth);
        int realEndTop = (int) (designEndTop * scaleWidth);

        int realWith = realEndLeft - realStartLeft;
        int realHeight2 = realEndTop - realStartTop;

        // Reuses the params that rlCode already has. A freshly created View has none, so new ones
        // are built. The cast requires ConstraintLayout params.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        if (lp == null) {
            lp = new ConstraintLayout.LayoutParams(realWith, realHeight2);
        }

        lp.width = realWith;
        lp.height = realHeight2;
        lp.topToTop = ConstraintSet.PARENT_ID;
        lp.startToStart = ConstraintSet.PARENT_ID;

        lp.setMarginStart(realStartLeft - offsetWidth);
        lp.topMargin = realStartTop - offsetHeight;

        view.setLayoutParams(lp);

    }

    @Override
    public void onSupportDestroy() {
        super.onSupportDestroy();
        switchScreenOn(false);
        // Stops the countdown, so no onFinish blur runs after destroy.
        mCountDownTimerHelper.destroy();
        mMediaPlayerHelper.destroy();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Pairs with start in onResume, so audio plays only while the screen is in front.
        mMediaPlayerHelper.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMediaPlayerHelper.start();
    }
}
