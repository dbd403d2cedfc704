// Stand-in for Huawei HMS (com.huawei.hms, not served) account. Sign-in answers as a user who
// cancelled: the sign-in screen ends at once with RESULT_CANCELED and the result is a failed task
// (SIGN_IN_CANCELLED), unless a test set an auth code with setTestAuthorizationCode.
package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

public final class AccountAuthManager {

    public static final int SIGN_IN_CANCELLED = 2012;
    static final String EXTRA_CODE = "hms_auth_code";

    private static String testAuthorizationCode;

    private AccountAuthManager() {
    }

    /** For tests only: the auth code the next sign-in returns; null answers as cancelled again. */
    public static void setTestAuthorizationCode(String code) {
        testAuthorizationCode = code;
    }

    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        return new AccountAuthService(activity);
    }

    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        String code = data == null ? null : data.getStringExtra(EXTRA_CODE);
        if (code == null) {
            return Task.forException(new ApiException(SIGN_IN_CANCELLED, "sign in cancelled"));
        }
        return Task.forResult(new AuthAccount(code));
    }

    /** The sign-in screen: ends at once, as a user who cancelled unless a test set a code. */
    public static class SignInActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (testAuthorizationCode != null) {
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_CODE, testAuthorizationCode));
            } else {
                setResult(RESULT_CANCELED);
            }
            finish();
        }
    }
}
