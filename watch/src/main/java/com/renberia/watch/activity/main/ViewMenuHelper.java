/*
 * Drives the home screen's menu panel, switching between a QR-code login view and a signed-in
 * profile with VIP status. When no user is logged in, start() shrinks the container to the code
 * area, fetches a login QR code and polls the server to see whether its ticket has been bound. A
 * successful check stores the returned tokens, loads the user, animates back to the saved profile
 * height and fills the profile through upData(). onResume() and onPause() restart or stop that
 * polling, and the isPause flag and mTimeHandlerHelper are the state these paths share.
 */
package com.renberia.watch.activity.main;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.lifecycle.DefaultLifecycleObserver;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.CommonResponse;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.qiwuservice.UserInfo;
import com.dravavio.tool.json.JsonConverter;
import com.blankj.utilcode.util.ToastUtils;
import com.renberia.watch.R;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.bean.QrCodeBean;
import com.renberia.watch.helper.DelayDialogCallbackHelper;
import com.renberia.watch.helper.TimeHandlerHelper;
import com.renberia.watch.helper.ViewCollapseExpandAnimator;
import com.renberia.watch.helper.VipHelper;
import com.renberia.watch.utils.ActivityCallbackUtils;
import com.renberia.watch.utils.AnimationUtils;
import com.renberia.watch.utils.QrCodeUtils;
import com.renberia.watch.utils.UserUtils;
import com.renberia.watch.utils.ViewUtils;

import java.io.Serializable;

/**
 * Child views are looked up once in the constructor from the passed root, and the helper registers
 * itself with the activity's lifecycle at construction.
 */
public class ViewMenuHelper implements DefaultLifecycleObserver, Serializable {
    /**
     * Set by onPause() and cleared by onResume(); poll ticks that fire while it is true skip the
     * server check.
     */
    private boolean isPause = false;
    private final HomeActivity mHomeActivity;
    private final View mView;
    private final View vParentCodeHeight;
    private final View vParentCode;
    private final ImageView ivCodeLogin;
    private final View vParentMe;
    private final ImageView ivSignIn;
    private final TextView tvName;
    private final ImageView ivVipStatus;
    private final View vGroupNoVip;
    private final View vGroupYesVip;
    private final TextView tvVipTime;
    private final ImageView ivActivateVip;
    /**
     * Poller for the current QR ticket; null while none runs, and each path that stops it also
     * nulls it.
     */
    private TimeHandlerHelper mTimeHandlerHelper;

    public ViewMenuHelper(HomeActivity homeActivity, View view) {
        mHomeActivity = homeActivity;
        mHomeActivity.getLifecycle().addObserver(this);
        mView = view;
         vParentCodeHeight = view.findViewById(R.id.vParentCodeHeight);
         vParentCode = view.findViewById(R.id.vParentCode);
         ivCodeLogin = view.findViewById(R.id.ivCodeLogin);
         vParentMe = view.findViewById(R.id.vParentMe);
         ivSignIn = view.findViewById(R.id.ivSignIn);
         tvName = view.findViewById(R.id.tvName);
         ivVipStatus = view.findViewById(R.id.ivVipStatus);
         vGroupNoVip = view.findViewById(R.id.vGroupNoVip);
         vGroupYesVip = view.findViewById(R.id.vGroupYesVip);
         tvVipTime = view.findViewById(R.id.tvVipTime);
         ivActivateVip = view.findViewById(R.id.ivActivateVip);
        initListener();
    }

    private void initListener() {
        // Only a successful payVip result refreshes the panel, so the button image and remaining
        // days update; a failed payment leaves the view unchanged.
        ViewUtils.onlyClickView(ivActivateVip, new Consumer<View>() {
            @Override
            public void accept(View ivActivateVip) {
                ActivityCallbackUtils.payVip(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isSuccess) {
                        ivActivateVip.setTag(true);
                        if(isSuccess) {
                            upData();
                        }
                    }
                });
            }
        });
    }

    public void onResume() {
        isPause = false;
        // Only the logged-out state is handled: the previous poller is destroyed before
        // loadingQrCode() creates a new one, so the old ticket's poller is not left running beside
        // it.
        if(!UserUtils.isLogin()) {
            if(mTimeHandlerHelper != null) {
                mTimeHandlerHelper.destroy();
                mTimeHandlerHelper = null;
            }
            mHomeActivity.switchScreenOn(true);
            loadingQrCode();
        }
    }

    public void onPause() {
        isPause = true;
        // When logged out, switchScreenOn is set back to false and the QR poller is stopped; a
        // logged-in user is left untouched.
        if(!UserUtils.isLogin()) {
            mHomeActivity.switchScreenOn(false);
            if(mTimeHandlerHelper != null) {
                mTimeHandlerHelper.destroy();
                mTimeHandlerHelper = null;
            }
        }
    }

    public void start() {
        if(UserUtils.isLogin()) {
            upData();
        } else {
            // Posting waits for layout, so the heights read below are measured values rather than
            // zero.
            vParentMe.post(new Runnable() {
                @Override
                public void run() {
                    // The profile height is saved in the view's tag before the view is hidden,
                    // because loginSuccess() reads it back as the target height for the expand
                    // animation.
                    vParentMe.setTag(vParentMe.getHeight());
                    AnimationUtils.fadeIn(vParentCode);
                    // Animates the root from its current height to the code area's height, and
                    // only after the animation ends hides the profile and the height spacer, so
                    // the layout does not jump mid-animation.
                    ViewCollapseExpandAnimator.createHeightAnimator(mView, mView.getHeight(), vParentCodeHeight.getHeight(), 150, new Consumer<Class<Void>>() {
                        @Override
                        public void accept(Class<Void> unused) {
                                vParentMe.setVisibility(View.GONE);
                            vParentCodeHeight.setTag(vParentCodeHeight.getHeight());
                            vParentCodeHeight.setVisibility(View.GONE);
                        }
                    }).start();
                }
            });
            loadingQrCode();
            mHomeActivity.switchScreenOn(true);
        }
    }

    public void upData() {
        // Runs on the UI thread because it is also called from payment and animation callbacks.
        mHomeActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (UserUtils.isLogin()) {
                    vParentMe.setVisibility(View.VISIBLE);
                    vParentCode.setVisibility(View.GONE);
                    tvName.setText(UserUtils.getNickname());
                    ivVipStatus.setVisibility(View.VISIBLE);
                    if (VipHelper.INSTANCE.isStoryVIP()) {
                        vGroupYesVip.setVisibility(View.VISIBLE);
                        vGroupNoVip.setVisibility(View.GONE);
                        // The value is divided by 86400 (seconds per day) and rounded up, so 90000
                        // gives 1.04 and shows as 2 days; any part of a day counts as a whole one.
                        int time = (int) Math.ceil(VipHelper.INSTANCE.getVipTime() / 24f / 60f / 60f);
                        String str = "剩余:" + time + "天";
                        // The prefix holds no digits, so indexOf finds the number itself; for 2
                        // days s is 3 and e is 4.
                        int s = str.indexOf(String.valueOf(time));
                        int e = s + String.valueOf(time).length();
                        SpannableStringBuilder style = new SpannableStringBuilder(str);
                        // Only the digits get the highlight colour; the text before and after them
                        // gets the light grey.
                        style.setSpan(new ForegroundColorSpan(Color.parseColor("#FEEE19")), s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        style.setSpan(new ForegroundColorSpan(Color.parseColor("#E6E6E6")), 0, s, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        style.setSpan(new ForegroundColorSpan(Color.parseColor("#E6E6E6")), e, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvVipTime.setText(style);

                        ivVipStatus.setImageResource(R.mipmap.icon_yes_vip2);
                        ivActivateVip.setImageResource(R.mipmap.bt_renew_vip);
                    } else {
                        vGroupNoVip.setVisibility(View.VISIBLE);
                        vGroupYesVip.setVisibility(View.GONE);
                        ivVipStatus.setImageResource(R.mipmap.icon_no_vip2);
                        ivActivateVip.setImageResource(R.mipmap.bt_activate_vip);
                    }
                } else {
                    vParentMe.setVisibility(View.GONE);
                    vParentCode.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void loginSuccess() {
        mHomeActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showLong("登录成功");
                // Height stored by start(); the root animates back to it, and upData() runs only
                // after the animation ends so the profile is filled at full size.
                Integer heightME = (Integer) vParentMe.getTag();
                AnimationUtils.fadeOut(vParentCode);
                AnimationUtils.fadeIn(vParentMe);
                ViewCollapseExpandAnimator.createHeightAnimator(mView, mView.getHeight(), heightME, 150, new Consumer<Class<Void>>() {
                    @Override
                    public void accept(Class<Void> unused) {
                        upData();
                    }
                }).start();
            }
        });
    }

    private void loadingQrCode() {
        // Requests a login QR code with an empty argument; only a successful reply draws the code
        // and starts polling, while errors get just the base callback's handling.
        QiWuService.getInstance().queryLoginQrCode("",
                new DelayDialogCallbackHelper<String>(mHomeActivity) {
                    @Override
                    public void onSuccess(String json) {
                        super.onSuccess(json);
                        QrCodeBean qrCodeBean = JsonConverter.fromJson(json, QrCodeBean.class);

                        ivCodeLogin.post(new Runnable() {
                            @Override
                            public void run() {
                                // The bitmap is sized to the ImageView's width, so it can only be
                                // built after layout; with a width of 0 no code is drawn and no
                                // polling starts.
                                if (ivCodeLogin.getWidth() > 0) {
                                    Bitmap bitmap = QrCodeUtils.createQRCode(qrCodeBean.getUrl(), ivCodeLogin.getWidth());
                                    ivCodeLogin.setImageBitmap(bitmap);
                                    // Poll the login binding state for the shown QR code ticket
                                    mTimeHandlerHelper = new TimeHandlerHelper(mHomeActivity);
                                    mTimeHandlerHelper.setClose(true).setMaxTime(3000).start(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean b) {
                                            // Ticks are skipped while paused; once checkTokenWeb
                                            // succeeds its callback destroys and clears the
                                            // poller, ending the polling.
                                            if(!isPause) {
                                                checkTokenWeb(qrCodeBean.getTicket(), new Consumer<Boolean>() {
                                                    @Override
                                                    public void accept(Boolean b) {
                                                        if (mTimeHandlerHelper != null) {
                                                            mTimeHandlerHelper.destroy();
                                                            mTimeHandlerHelper = null;
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    });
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

    private void checkTokenWeb(String ticket, Consumer<Boolean> cd) {
        // Asks whether the ticket has been bound; on success the token type and access token are
        // stored for the current user, VIP info is refreshed and user info is fetched, and
        // loginSuccess() and cd run only when that fetch succeeds. Either request failing is
        // ignored, so cd is not called and the poller is not destroyed here.
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryTokenWebBanding(ticket, new APICallback<CommonResponse<?>>() {
            @Override
            public void onSuccess(CommonResponse<?> response) {
                // 设置Token信息
                QiWuService.getInstance().putOfCurrentUser("TokenType", response.getTokenType());
                QiWuService.getInstance().putOfCurrentUser("AccessToken", response.getAccessToken());
                VipHelper.INSTANCE.queryVipInfo(null);
                QiWuService.getInstance().queryUserInfo(new APICallback<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo myPocketUserInfo) {
                        loginSuccess();
                        if (cd != null) {
                            cd.accept(true);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) { }
                });
            }

            @Override
            public void onError(ErrorInfo errorInfo) { }
        });
    }
}
