package com.renberia.watch.activity.phone;

import android.os.Bundle;

import com.renberia.watch.activity.LoginActivity;

/**
 * The phone-number sign-in that HuaweiLoginActivity opens: LoginActivity in its login mode (without
 * the extra, LoginActivity binds a phone to the signed-in user).
 */
public class PhoneLoginActivity extends LoginActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("BindPhone", false);
        super.onCreate(savedInstanceState);
    }
}
