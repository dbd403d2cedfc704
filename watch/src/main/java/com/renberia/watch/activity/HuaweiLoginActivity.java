/*
 * Signs the user in with a Huawei account, and offers a way to switch to phone login instead.
 * Tapping the Huawei button opens the HMS authorization page under request code 8888.
 * onActivityResult reads the returned authorization code and sends it to the backend huaweiLogin
 * call. It then stores the returned token type and access token for the current user and queries
 * the user info. When that query succeeds, openActivity sets the login flags in SharedPreferences,
 * clears the local database, and opens either a guide step or the home screen, based on the stored
 * guide progress and the user's age and gender.
 */
package com.renberia.watch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.CommonResponse;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.qiwuservice.UserInfo;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.renberia.watch.App;
import com.renberia.watch.R;
import com.renberia.watch.activity.guide.AgeSelectActivity;
import com.renberia.watch.activity.guide.GenderSelectActivity;
import com.renberia.watch.activity.guide.LabelSelectActivity;
import com.renberia.watch.activity.guide.StoryForegroundActivity;
import com.renberia.watch.activity.main.HomeActivity;
import com.renberia.watch.activity.phone.PhoneLoginActivity;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.db.DBDao;
import com.renberia.watch.helper.DelayDialogCallbackHelper;
import com.renberia.watch.utils.UserUtils;

public class HuaweiLoginActivity extends BaseActivity {

    @AutoFindViewId(id = R.id.vHwLogin)
    private View vHwLogin;

    @AutoFindViewId(id = R.id.vMoreLogin)
    private View vMoreLogin;

    private String TAG="HuaweiLoginActivity";

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);

        // setAuthorizationCode makes the sign-in result carry an authorization code, which
        // onActivityResult reads and forwards to huaweiLogin. The service built here is captured
        // by the button's click listener.
        AccountAuthParams mParams = new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM).setAuthorizationCode().createParams();
        // 生成授权登录服务对象
        AccountAuthService mAuthManager = AccountAuthManager.getService(this, mParams);

        vHwLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.getInstance().autoLogin(true);
                // 8888 must match the request code checked in onActivityResult; if only one of
                // them changes, the sign-in result is ignored.
                startActivityForResult(mAuthManager.getSignInIntent(), 8888);
                // 拉起授权页面
            }
        });

        vMoreLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing after switching means Back from phone login does not return to this
                // screen.
                ActivityUtils.startActivity(PhoneLoginActivity.class);
                finish();
            }
        });
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code go only to the superclass.
        if (requestCode == 8888) {
            // 系统返回的授权结果走到这个方法里面
            // 处理授权信息
            Task<AuthAccount> authAccountTask = AccountAuthManager.parseAuthResultFromIntent(data);
            // On failure, the exception is cast to ApiException so its status code can be logged,
            // and the user stays on this screen.
            if (authAccountTask.isSuccessful()) {
                // The sign-in is successful, and the authorization code is obtained.
                AuthAccount authAccount = authAccountTask.getResult();
                Log.i(TAG, "serverAuthCode received");

                String authorizationCode = authAccount.getAuthorizationCode();
                // The authorization code is trimmed before it is sent, and the callback is tied to
                // this activity through DelayDialogCallbackHelper.
                QiWuService.getInstance().getRequestAPI(WatchAPI.class).huaweiLogin(authorizationCode.trim(),new DelayDialogCallbackHelper<CommonResponse<?>>(this) {
                    @Override
                    public void onSuccess(CommonResponse<?> commonResponse) {
                        super.onSuccess(commonResponse);
                        // Both token values are stored before queryUserInfo is issued, and the app
                        // navigates away only after that query succeeds.
                        QiWuService.getInstance().putOfCurrentUser("TokenType",commonResponse.getTokenType());
                        QiWuService.getInstance().putOfCurrentUser("AccessToken",commonResponse.getAccessToken());

                        QiWuService.getInstance().queryUserInfo(new APICallback<UserInfo>() {
                            @Override
                            public void onSuccess(UserInfo response) {
                                openActivity();
                            }
                            @Override
                            public void onError(ErrorInfo errorInfo) {
                                // The error code and message are joined with no separator, and no
                                // navigation happens.
                                ToastUtils.showLong(errorInfo.getCode()+errorInfo.getInfo());
                            }
                        });
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        // A login failure is handled only by the helper's default onError.
                        super.onError(errorInfo);
                    }
                });
            } else {
                // The sign-in failed.
                Log.e(TAG, "sign in failed:" + ((ApiException)authAccountTask.getException()).getStatusCode());
            }
        }
    }

    /**
     * Runs after a successful Huawei login and user-info query: it records the login state, clears
     * the local database, picks the next screen from the guide progress, and closes this activity.
     */
    private void openActivity() {
        SPUtils.getInstance().put("isAccount",true);

        DBDao.getInstance().clearAll();
        SPUtils.getInstance().put("isLogin",true);

        // A missing isNeedGuide counts as true; only an explicit false skips the guide, by setting
        // guideSteps to Integer.MAX_VALUE, which falls through to HomeActivity.
        if(!SPUtils.getInstance().getBoolean("isNeedGuide",true)){
            SPUtils.getInstance().put("guideSteps",Integer.MAX_VALUE);
        }

        String userAge = UserUtils.getUserAge();
        String userGender = UserUtils.getUserGender();
        // An account that already has both age and gender also skips the guide, in the same way.
        if(!TextUtils.isEmpty(userAge)&&!TextUtils.isEmpty(userGender)){
            SPUtils.getInstance().put("guideSteps",Integer.MAX_VALUE);
        }

        // guideSteps defaults to 1 when unset. For example, a new user with no age maps to 1 and
        // opens GenderSelectActivity; 2 opens label or age selection; 3 opens the story intro; any
        // other value, including MAX_VALUE, opens HomeActivity.
        int guideSteps = SPUtils.getInstance().getInt("guideSteps", 1);
        switch (guideSteps) {
            case 1:
                ActivityUtils.startActivity(GenderSelectActivity.class);
                break;
            case 2:
                // labelSelect defaults to false, so step 2 opens AgeSelectActivity unless the flag
                // was stored as true.
                boolean labelSelect = SPUtils.getInstance().getBoolean("labelSelect");
                if (labelSelect) {
                    ActivityUtils.startActivity(LabelSelectActivity.class);
                } else {
                    ActivityUtils.startActivity(AgeSelectActivity.class);
                }
                break;
            case 3:
                ActivityUtils.startActivity(StoryForegroundActivity.class);
                break;
            default:
                ActivityUtils.startActivity(HomeActivity.class);
                break;
        }
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_huawei_login;
    }
}
