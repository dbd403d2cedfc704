/*
 * Finishes a sign-in whose credentials arrive as intent extras: either a login token, or a phone
 * number with an SMS captcha. A click on the login button sends one of them through
 * LoginPresenter2. A successful token reply is stored and leads to a user-info request through
 * UserInfoPresenter. A successful user-info reply asks for READ_PHONE_STATE before it saves the
 * user, broadcasts the login-state event and returns to the main activity. Voice recognition
 * sleeps while this screen is shown and wakes on exit or on success.
 */
package com.renberia.watch.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.renberia.watch.R;
import com.renberia.watch.activity.view.LoginView2;
import com.renberia.watch.activity.view.UserInfoView;
import com.renberia.watch.common.AppGetString;
import com.renberia.watch.common.Const;
import com.renberia.watch.common.ProjectApplication;
import com.renberia.watch.common.UrlConst;
import com.renberia.watch.common.User;
import com.renberia.watch.databinding.AccountLoginBinding;
import com.renberia.watch.entity.BaseEntity;
import com.renberia.watch.entity.TokenEntity;
import com.renberia.watch.entity.UserEntity;
import com.renberia.watch.presenter.LoginPresenter2;
import com.renberia.watch.presenter.UserInfoPresenter;
import com.renberia.watch.utils.ColorUtils;
import com.renberia.watch.utils.LogUtil;
import com.renberia.watch.listener.PermissionCallback;
import com.renberia.watch.manager.ParamsManager;
import com.renberia.watch.manager.VoiceDiscernManager;

import java.util.List;

public class AccountLoginActivity extends SecondLevelActivity<AccountLoginBinding> implements View.OnClickListener, LoginView2, UserInfoView {
    private String token;
    private String phoneNumber;
    private String smsCaptcha;
    private long lastTime = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-empty token selects token login in onClick; otherwise the phone number and captcha
        // are sent as read, even when an extra is absent and so null.
        token = getIntent().getStringExtra("token");
        phoneNumber = getIntent().getStringExtra("PhoneNumber");
        smsCaptcha = getIntent().getStringExtra("SmsCaptcha");
        setContentView(2131296284);
        initView();
        getViewBind().setAppString(AppGetString.getInstance());

        getViewBind().otherPhoneLayout.title.setText(AppGetString.getInstance().getOtherPhone_title());
        getViewBind().otherPhoneLayout.tips.setText(AppGetString.getInstance().getOtherPhone_tips());

        getViewBind().loginButton.setOnClickListener(this);
        getViewBind().otherPhoneButton.setOnClickListener(this);
        getViewBind().otherPhoneLayout.title.setTextColor(ColorUtils.getColor(2130968691));
    }

    private void initView() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Puts voice recognition to sleep on every resume; onDestroy and a granted login wake it
        // again.
        VoiceDiscernManager.getInstance().dormant();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VoiceDiscernManager.getInstance().wakeup();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button:
                // The presenter is given this activity as its view, so the login result comes back
                // through the LoginView2 callbacks such as showTokenData.
                if (!TextUtils.isEmpty(token)) {
                    new LoginPresenter2(this).loginByToken(ParamsManager.token(token));
                } else {
                    new LoginPresenter2(this).login(ParamsManager.login(phoneNumber, smsCaptcha));
                }
                break;
            case R.id.forgot_password:
                // Opens LoginActivity and always closes this screen; a signed-out user gets
                // BindPhone set to false, a signed-in one gets no extra.
                if (User.isLogin()) {
                    launchActivity(LoginActivity.class);
                } else {
                    launchActivity(LoginActivity.class, intent1 -> {
                        intent1.putExtra("BindPhone", false);
                    });
                }
                finish();
                break;
            case R.id.user_protocol:
                // Both agreement links open the same untitled web page. Each appends its own
                // protocol query to the User_Protocol address and sets agreementType to user or
                // privacy.
                launchActivity(WebNotitleActivity.class, intent -> {
                    intent.putExtra("url", UrlConst.API.User_Protocol + ParamsManager.protocol(Const.Protocol.USER_PROTOCOL));
                    intent.putExtra("agreementType", "user");

                });
                break;
            case R.id.privacy:
                launchActivity(WebNotitleActivity.class, intent -> {
                    intent.putExtra("url", UrlConst.API.User_Protocol + ParamsManager.protocol(Const.Protocol.PRIVATE_PROTOCOL));
                    intent.putExtra("agreementType", "privacy");
                });
                break;
        }
    }

    public void showImageCaptchaData(Bitmap data) {

    }

    @Override
    public void showSmsCaptchaData(BaseEntity data) {

    }

    @Override
    public void showTokenData(TokenEntity data) {
        // A failed reply is ignored. On success the token is stored first, then user info is
        // requested with null parameters.
        if (data.isSuccess()) {
            LogUtil.log("AccountLoginActivity setToken");
            User.setToken(data);
            new UserInfoPresenter(this).getUserInfo(null);
        }
    }

    @Override
    public void showUserInfoData(UserEntity data) {
        // Nothing is saved until READ_PHONE_STATE is granted; on denial the user data is dropped
        // and this screen stays open.
        if (data.isSuccess()) {
            LogUtil.logWithTag("LoginTest", "account activity showUserInfoData 0");
            //请求READ_PHONE_STATE权限
            applyPermission(Manifest.permission.READ_PHONE_STATE, new PermissionCallback() {
                @Override
                public void onGranted() {
                    // Clears the refreshing flag before storing the user. It then posts the
                    // login-state event that CollectionActivity reloads on, wakes voice
                    // recognition and returns to the main activity.
                    data.getData().setRefreshing(false);
                    User.set(data.getData());
                    LogUtil.logWithTag("LoginTest", "account activity showUserInfoData");
                    postEvent("登录状态改变");
                    VoiceDiscernManager.getInstance().wakeup();
                    ProjectApplication.returnMainActivity();
                }

                @Override
                public void onDenied(List<String> permissions) {
                }
            });

        }
    }
}
