/*
 * Runs a phone-number plus SMS-code screen in one of two modes chosen by the "BindPhone" extra:
 * binding a phone to the account through UserInfoPresenter, or logging in through LoginPresenter2.
 * Input arrives either through TextWatchers on the two fields or through one shared
 * CustomKeyboard, and each change calls updateLoginButton, which recolours and enables the submit
 * and SMS buttons. Requesting a code starts a 60-second SmsCountDownTimer whose send time is
 * persisted in DataStore, so a reopened screen resumes the countdown. A successful login stores
 * the phone and token in User and fetches user info, and showUserInfoData then finishes the flow
 * or redirects according to the returned retcode.
 */
package com.renberia.watch.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.renberia.watch.activity.view.LoginView2;
import com.renberia.watch.activity.view.UserInfoView;
import com.renberia.watch.common.BaseActivity;
import com.renberia.watch.common.AppConfig;
import com.renberia.watch.common.AppGetString;
import com.renberia.watch.common.Const;
import com.renberia.watch.common.DataStore;
import com.renberia.watch.common.ProjectApplication;
import com.renberia.watch.common.UrlConst;
import com.renberia.watch.common.User;
import com.renberia.watch.databinding.LoginLayoutBinding;
import com.renberia.watch.statistics.EventStats;
import com.renberia.watch.entity.BaseEntity;
import com.renberia.watch.entity.TokenEntity;
import com.renberia.watch.entity.UserEntity;
import com.renberia.watch.presenter.LoginPresenter2;
import com.renberia.watch.presenter.UserInfoPresenter;
import com.renberia.watch.utils.ColorUtils;
import com.renberia.watch.utils.ImageLoader;
import com.renberia.watch.utils.LogUtil;
import com.renberia.watch.utils.SmsCountDownTimer;
import com.renberia.watch.utils.StringUtil;
import com.renberia.watch.utils.ToastUtil;
import com.renberia.watch.widget.CustomKeyboard;
import com.renberia.watch.listener.PermissionCallback;
import com.renberia.watch.manager.ParamsManager;
import com.renberia.watch.manager.VoiceDiscernManager;

import java.util.List;

/**
 * Implements both LoginView2 and UserInfoView so the login presenter and the user-info presenter
 * both report their results back to this activity.
 */
public class LoginActivity extends SecondLevelActivity<LoginLayoutBinding> implements View.OnClickListener, LoginView2, UserInfoView {
    private long lastSmsTime = 0;
    private SmsCountDownTimer smsTimer;
    /**
     * Mirrors the phone field; the watcher uses it to restore the field when non-numeric text is
     * typed, and the custom keyboard uses it as its starting text.
     */
    private String phone = "";
    private String captcha = "";
    private LoginPresenter2 loginPresenter;
    //是否为绑定手机号模式
    private boolean bindPhoneMode;
    /**
     * Created only when AppConfig enables the custom keyboard; otherwise it stays null and the
     * TextWatchers handle input instead.
     */
    private CustomKeyboard keyboard;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to true, so the screen is in bind mode unless the caller explicitly passes
        // false.
        bindPhoneMode = getIntent().getBooleanExtra("BindPhone", true);
        setContentView(2131296296);
        initView();
        loginPresenter = new LoginPresenter2(this);
        ImageLoader.setText(getViewBind().etPhone, User.getMobilePhone());
        //距上次发送验证码不足60秒时继续倒计时
        long hasWaitSeconds = DataStore.getSmsTimestamp() * 1000L;
        if (System.currentTimeMillis() - hasWaitSeconds < 60000) {
            long leftTime = 60000 - (System.currentTimeMillis() - hasWaitSeconds);
            startCountDown(leftTime);
        }
        lastSmsTime = System.currentTimeMillis();
        getViewBind().setAppString(AppGetString.getInstance());
        //以下为适配登录注册界面
        getViewBind().otherLoginHeader.getRoot().setVisibility(View.GONE);
        getViewBind().bindPhoneHeader.getRoot().setVisibility(View.VISIBLE);
        // Bind mode keeps the bind header set just above; login mode swaps it for the other-login
        // header and uses different title and tip strings.
        if (bindPhoneMode) {//绑定手机号模式
            getViewBind().bindPhoneHeader.tvTitle.setText(AppGetString.getInstance().getFirstBindPhone_title());
            getViewBind().bindPhoneHeader.tvTips.setText(AppGetString.getInstance().getFirstBindPhone_tips());
            getViewBind().tvLogin.setText("绑定手机号");
        } else {//登录手机号模式
            getViewBind().bindPhoneHeader.tvTitle.setText(AppGetString.getInstance().getOtherPhone_title());
            getViewBind().bindPhoneHeader.tvTips.setText(AppGetString.getInstance().getOtherPhone_tips());
            getViewBind().otherLoginHeader.getRoot().setVisibility(View.VISIBLE);
            getViewBind().bindPhoneHeader.getRoot().setVisibility(View.GONE);
            getViewBind().tvLogin.setText(2131492925);
        }
    }

    private void initView() {
        getViewBind().bindPhoneHeader.tvTitle.setTextColor(ColorUtils.getColor(2130968691));
        getViewBind().bindPhoneHeader.tvTips.setSelected(true);//水平移动
        getViewBind().otherLoginHeader.tvContent.setTextColor(ColorUtils.getColor(2130968678));
        getViewBind().otherLoginHeader.tvContent.setVisibility(View.VISIBLE);
        getViewBind().otherLoginHeader.contentIcon.setVisibility(View.GONE);
        getViewBind().otherLoginHeader.tvContent.setText(ColorUtils.getString(2131492925));
        getViewBind().tvSmsCode.setOnClickListener(this);
        getViewBind().tvLogin.setOnClickListener(this);
        getViewBind().tvStatement.setOnClickListener(this);
        getViewBind().tvPrivateStatement.setOnClickListener(this);
        getViewBind().ivClearCaptcha.setOnClickListener(this);//清空验证码按钮
        getViewBind().ivClearPhone.setOnClickListener(this);//清空手机号按钮

        // Tapping the other-login header's title skips login entirely, opening the main navigation
        // screen and closing this one.
        getViewBind().otherLoginHeader.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchActivity(MainNavigationActivity.class);
                finish();
            }
        });
        //禁止系统键盘弹出，弹出自定义键盘
        if (AppConfig.isUsingCustomKeyboard()) {
            initCustomKeyboard();
        } else {
            //手机号码
            getViewBind().etPhone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }
                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }
                @Override
                public void afterTextChanged(Editable editable) {
                    // Runs first, with the text exactly as typed, before any truncation or revert
                    // below.
                    updateLoginButton();
                    if (!TextUtils.isEmpty(editable)) {//判断输入框内容不为空
                        getViewBind().ivClearPhone.setVisibility(View.VISIBLE);
                        // Digits-only input longer than 11 characters is cut to 11; any
                        // non-numeric input restores the last stored phone. Example: typing "a"
                        // after "138" puts "138" back.
                        if (StringUtil.isNumeric(editable)) {
                            if (editable.length() > 11) {
                                ImageLoader.setText(getViewBind().etPhone, editable.toString().substring(0, 11));
                            }
                        } else {
                            ImageLoader.setText(getViewBind().etPhone, phone);
                        }
                        //已记录11位号码时不再更新
                        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                            phone = editable.toString();
                        }
                    } else {
                        getViewBind().ivClearPhone.setVisibility(View.GONE);
                    }
                }
            });
            //验证码
            getViewBind().etCaptcha.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }
                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Text longer than 4 characters is cut back to its first 4, and the clear icon
                    // is then shown or hidden from the length of the text as received.
                    if (editable.length() > 4) {//验证码最多为4位
                        ImageLoader.setText(getViewBind().etCaptcha, editable.toString().substring(0, 4));
                    }
                    if (editable.length() > 0) {
                        getViewBind().ivClearCaptcha.setVisibility(View.VISIBLE);
                    } else {
                        getViewBind().ivClearCaptcha.setVisibility(View.GONE);
                    }
                    updateLoginButton();
                }
            });
        }
    }

    private void initCustomKeyboard() {
        keyboard = new CustomKeyboard(this);
        keyboard.setMaxLength(11);
        // TYPE_NULL stops the system soft keyboard from opening for these fields, so a click on
        // either field opens the custom keyboard instead.
        getViewBind().etPhone.setInputType(InputType.TYPE_NULL);
        getViewBind().etCaptcha.setInputType(InputType.TYPE_NULL);

        getViewBind().etPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The single keyboard is shared by both fields, so each click resets its maximum
                // length and listener to target the tapped field and seeds it with that field's
                // current value.
                keyboard.setMaxLength(11);
                keyboard.setInputListener(new CustomKeyboard.InputListener() {
                    @Override
                    public void onInput(String text) {
                        phone = text;
                        ImageLoader.setText(getViewBind().etPhone, text);
                        updateLoginButton();
                    }
                });
                keyboard.setText(phone);
                keyboard.show();
            }
        });
        getViewBind().etCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Limits the keyboard to 4 characters for the code, matching the exact length
                // updateLoginButton requires.
                keyboard.setMaxLength(4);
                keyboard.setInputListener(new CustomKeyboard.InputListener() {
                    @Override
                    public void onInput(String text) {
                        captcha = text;
                        //最多4位
                        ImageLoader.setText(getViewBind().etCaptcha, text);
                        if (text.length() > 0) {
                            getViewBind().ivClearCaptcha.setVisibility(View.VISIBLE);
                        } else {
                            getViewBind().ivClearCaptcha.setVisibility(View.GONE);
                        }
                        updateLoginButton();
                    }
                });
                keyboard.setText(captcha);
                keyboard.show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Voice recognition is put to sleep while this screen is in front and woken again in
        // onDestroy.
        VoiceDiscernManager.getInstance().dormant();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VoiceDiscernManager.getInstance().wakeup();
        // Cancelling the timer stops it from updating tvSmsCode after the activity is gone.
        if (smsTimer != null) {
            smsTimer.cancel();
            smsTimer = null;
        }
    }

    /**
     * 更新登录按钮状态
     */
    private void updateLoginButton() {
        //手机号码
        boolean isPhoneRight = StringUtil.isPhoneNumber(getViewBind().etPhone.getText().toString());
        //验证码
        boolean isCodeRight = StringUtil.isNotEmpty(getViewBind().etCaptcha.getText()) && getViewBind().etCaptcha.getText().length() == 4;
        // Enabled only when StringUtil.isPhoneNumber accepts the field text and the code is
        // exactly 4 characters. Example: a valid number with "123" leaves the button greyed out
        // and unclickable.
        if (isPhoneRight && isCodeRight) {
            getViewBind().loginBackground.setBackgroundColor(ColorUtils.getColor(2130968678));//登录按钮颜色
            getViewBind().tvLogin.setClickable(true);//可点击
        } else {
            getViewBind().loginBackground.setBackgroundColor(ColorUtils.getColor(2130968641));//登录按钮颜色
            getViewBind().tvLogin.setClickable(false);//不可点击
        }
        //获取验证码按钮文本
        if (isPhoneRight && (smsTimer == null || !smsTimer.isCounting())) {
            getViewBind().tvSmsCode.setTextColor(ColorUtils.getColor(2130968693));//获取验证码颜色
        } else {
            getViewBind().tvSmsCode.setTextColor(ColorUtils.getColor(2130968649));//获取验证码颜色
        }
    }

    /**
     * 请求获取短信验证码
     */
    private void requestSmsCode(String imageCaptcha) {
        // The limit counts entries that showSmsCaptchaData adds only after a successful send; at 5
        // or more, nothing is requested and no countdown starts.
        if (DataStore.getSmsCount() >= 5) {
            ToastUtil.showWarning("验证码重试过多，请稍后");
            return;
        }
        getViewBind().etCaptcha.requestFocus();
        // The countdown starts before the server replies, so the button stays locked for 60 s even
        // if the send fails.
        startCountDown(60000);
        loginPresenter.getSmsCaptcha(ParamsManager.smsCaptcha(getViewBind().etPhone.getText().toString().trim(), imageCaptcha));
    }

    //开始发送验证码倒计时
    private void startCountDown(long leftTime) {
        // Replaces any previous timer reference; the timer ticks every 1000 ms and drives the text
        // of tvSmsCode until leftTime runs out.
        smsTimer = new SmsCountDownTimer(getViewBind().tvSmsCode, leftTime, 1000);
        smsTimer.start();
    }

    //执行点击事件
    @Override
    public void onClick(View view) {
        // Views are matched by their numeric resource ids; a click from a view with any other id
        // does nothing.
        switch (view.getId()) {
            case 2131165360://清除电话号码
                getViewBind().etPhone.setText("");
                this.phone = "";
                updateLoginButton();
                break;
            case 2131165359://清除验证码
                getViewBind().etCaptcha.setText("");
                captcha = "";
                updateLoginButton();
                break;
            case 2131165609://用户协议
                launchActivity(WebNotitleActivity.class, new BaseActivity.ExtraValueSetter() {
                    @Override
                    public void extraValue(Intent intent) {
                        intent.putExtra("url", UrlConst.API.User_Protocol +
                                ParamsManager.protocol(Const.Protocol.USER_PROTOCOL));
                        intent.putExtra("agreementType", "user");
                    }
                });
                break;
            case 2131165595://隐私政策
                launchActivity(WebNotitleActivity.class, new BaseActivity.ExtraValueSetter() {
                    @Override
                    public void extraValue(Intent intent) {
                        intent.putExtra("url", UrlConst.API.User_Protocol +
                                ParamsManager.protocol(Const.Protocol.PRIVATE_PROTOCOL));
                        intent.putExtra("agreementType", "privacy");
                    }
                });
                break;
            case 2131165567://获取短信验证码
                final TextView textView = getViewBind().tvSmsCode;
                // The text colour set by updateLoginButton acts as the enabled check, so clicks
                // during a countdown or with an invalid phone are ignored.
                if (textView.getCurrentTextColor() == ColorUtils.getColor(2130968693)) {
                    requestSmsCode("");
                }
                break;
            // Submit checks, in order, that the phone is non-empty, that it is a valid phone
            // number, that the code is non-empty, and that the code is numeric. Each failure shows
            // its own error toast and returns before any request is sent.
            case 2131165574:
                String phone = getViewBind().etPhone.getText().toString().trim();
                String verifyCode = getViewBind().etCaptcha.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showErrorRes(2131492908);
                    return;
                }
                if (!StringUtil.isPhoneNumber(phone)) {
                    ToastUtil.showErrorRes(2131492945);
                    return;
                }

                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtil.showErrorRes(2131492907);
                    return;
                }
                if (!StringUtil.isNumeric(verifyCode)) {
                    ToastUtil.showErrorRes(2131492910);
                    return;
                }

                // Bind mode sends the request through a fresh UserInfoPresenter, whose reply
                // arrives in showUserInfoData; login mode goes through loginPresenter, whose reply
                // arrives in showTokenData.
                if (bindPhoneMode) {
                    UserInfoPresenter presenter = new UserInfoPresenter(LoginActivity.this);
                    presenter.bindPhone(ParamsManager.bindPhone(phone, verifyCode));
                    // The statistics event is recorded as soon as the bind request is issued,
                    // whatever its outcome.
                    EventStats.onEvent("NAVIGATION_06_BINDING");
                } else {//手机号验证码登录
                    loginPresenter.login(ParamsManager.login(phone, verifyCode));
                }
                break;
        }
    }

    public void showImageCaptchaData(Bitmap data) {
    }

    @Override
    public void showSmsCaptchaData(BaseEntity data) {
        if (data.isSuccess()) {
            // Only a successful send adds to the retry count and stores the send time in seconds,
            // the unit that onCreate reads back to resume the countdown.
            DataStore.addSmsCount(String.valueOf(System.currentTimeMillis()));
            DataStore.setSmsTimestamp((System.currentTimeMillis()) / 1000);
            ToastUtil.showRes(2131492967);
        } else {
            ToastUtil.showRes(2131492966);
        }
    }

    @Override
    public void showTokenData(TokenEntity data) {
        LogUtil.logWithTag("LoginTest", "showTokenData");
        if (data.isSuccess()) {
            LogUtil.logWithTag("LoginTest", "showTokenData isSuccess");
            LogUtil.debug("LoginActivity setToken");
            // The saved phone is read from the field at the time the reply arrives.
            String phone = getViewBind().etPhone.getText().toString().trim();
            User.setMobilePhone(phone);
            User.setToken(data);
            // This fetch completes the login, and its result is handled by showUserInfoData.
            new UserInfoPresenter(this).getUserInfo(null);
        }
    }

    @Override
    public void showUserInfoData(final UserEntity data) {
        // Retcodes other than 0, 30037, 30039 and 20001 are ignored, leaving the user on this
        // screen.
        switch (data.getRetcode()) {
            case 0:
                LogUtil.logWithTag("LoginTest", "LoginActivity showUserInfoData 0");
                //权限申请
                applyPermission("android.permission.READ_PHONE_STATE", new PermissionCallback() {
                    @Override
                    public void onDenied(List<String> permission) {
                    }
                    @Override
                    public void onGranted() {
                        // Blocks a second submission while the app returns to the main activity.
                        getViewBind().tvLogin.setClickable(false);
                        data.getData().setRefreshing(false);
                        User.set(data.getData());
                        LogUtil.logWithTag("LoginTest", "LoginActivity showUserInfoData");
                        postEvent("登录状态改变");
                        VoiceDiscernManager.getInstance().wakeup();
                        //返回主界面
                        ProjectApplication.returnMainActivity();
                    }
                });
                break;
            case 30037:
            case 30039:
                LogUtil.debug("LoginActivity 30037");
                // Forwards the typed phone and code to AccountLoginActivity with request code
                // 1111, then finishes this screen.
                ProjectApplication.getInstance().launchActivity(AccountLoginActivity.class, new ProjectApplication.IntentExpand() {
                    @Override
                    public void extraValue(Intent intent) {
                        intent.putExtra("PhoneNumber", getViewBind().etPhone.getText().toString().trim());
                        intent.putExtra("SmsCaptcha", getViewBind().etCaptcha.getText().toString().trim());
                    }
                }, 1111);
                finish();
                break;
            case 20001:
                // Shows the server's message and stays on this screen so the user can correct the
                // input.
                ToastUtil.show(data.getMsg());
                break;
        }
    }
}
