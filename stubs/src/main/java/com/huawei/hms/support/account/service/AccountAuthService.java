// Stand-in for Huawei HMS (com.huawei.hms, not served) account: the sign-in intent. It opens the
// stand-in sign-in screen (AccountAuthManager.SignInActivity), which the app's manifest declares.
package com.huawei.hms.support.account.service;

import android.content.Context;
import android.content.Intent;

import com.huawei.hms.support.account.AccountAuthManager;

public class AccountAuthService {

    private final Context context;

    public AccountAuthService(Context context) {
        this.context = context;
    }

    public Intent getSignInIntent() {
        return new Intent(context, AccountAuthManager.SignInActivity.class);
    }
}
