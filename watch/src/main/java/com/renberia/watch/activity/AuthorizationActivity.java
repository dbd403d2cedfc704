/*
 * Shows an authorization notice in a car or watch variant, chosen by AppConfig.isCarVersion; each
 * variant has its own button and content view. With the type extra true, the button closes every
 * activity. Otherwise it asks the running MainActivity, if there is one, to call GetAuthorization
 * and then finishes only this screen. Back always closes every activity and exits the process.
 */
package com.renberia.watch.activity;

import android.os.Bundle;
import android.view.View;

import com.renberia.watch.common.BaseActivity;
import com.renberia.watch.common.AppConfig;
import com.renberia.watch.common.AppGetString;
import com.renberia.watch.databinding.AuthorizationBinding;

public class AuthorizationActivity extends BaseActivity<AuthorizationBinding> {
    private static AuthorizationBinding binding = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131296287);
        binding = getViewBind();
        binding.setAppString(AppGetString.getInstance());
        // Defaults to false, so a missing extra takes the MainActivity path rather than closing
        // the app.
        boolean goCloseApp = getIntent().getBooleanExtra("type", false);
        if (AppConfig.isCarVersion()) {
            binding.carButton.setVisibility(View.VISIBLE);
            binding.watchButton.setVisibility(View.GONE);

            binding.carContent.setVisibility(View.VISIBLE);
            binding.watchContent.setVisibility(View.GONE);

            binding.carButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(goCloseApp){
                        BaseActivity.finishAllActivity();
                    } else {
                        // MainActivity.mActivity may be null when no main activity is alive; this
                        // screen still finishes in that case.
                        MainActivity mActivity = MainActivity.mActivity;
                        if(mActivity != null){
                            mActivity.GetAuthorization();
                        }

                        AuthorizationActivity.this.finish();
                    }
                }
            });
        } else {
            binding.carButton.setVisibility(View.GONE);
            binding.watchButton.setVisibility(View.VISIBLE);

            binding.carContent.setVisibility(View.GONE);
            binding.watchContent.setVisibility(View.VISIBLE);
            binding.watchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(goCloseApp){
                        BaseActivity.finishAllActivity();
                    } else {
                        MainActivity mActivity = MainActivity.mActivity;
                        if(mActivity != null){
                            mActivity.GetAuthorization();
                        }
                        AuthorizationActivity.this.finish();
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Unlike the button, Back ignores the type extra: it finishes all activities, then ends
        // the process with status 0.
        BaseActivity.finishAllActivity();
        System.exit(0);
    }
}
