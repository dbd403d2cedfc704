/*
 * Launch screen that decides whether the user may go on to HomeActivity. A persisted agreement
 * flag picks the path. On first use it shows the agreement panel, where declining finishes the
 * activity and accepting records consent, stores the flag and, if the guide steps are unfinished,
 * uploads a profile before opening home. Once the flag is set, it shows the loading view and,
 * after a short delay, may ask about mobile-data use before opening home. Each completed path
 * finishes this activity, so Back does not return to it.
 */
package com.renberia.watch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.util.Consumer;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.registry.RegistryManager;
import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.tool.utils.ResourceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.renberia.watch.App;
import com.renberia.watch.R;
import com.renberia.watch.SessionGlobal;
import com.renberia.watch.activity.main.HomeActivity;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.popup.NetWorkAlertPop;
import com.renberia.watch.utils.NetworkStateUtil;
import com.renberia.watch.utils.NetworkUtils;
import com.renberia.watch.utils.UmengUtils;
import com.umeng.commonsdk.UMConfigure;

public class LauncherActivity extends BaseActivity {

    @AutoFindViewId(id = R.id.vLoading)
    private View vLoading;
    @AutoFindViewId(id = R.id.vAgreement)
    private View vAgreement;
    @AutoFindViewId(id = R.id.vLeft)
    private View vLeft;
    @AutoFindViewId(id = R.id.vRight)
    private View vRight;
    @AutoFindViewId(id = R.id.vSeeAgreement)
    private View vSeeAgreement;
    @AutoFindViewId(id = R.id.tvContent)
    private TextView tvContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        initData();
        // Only shows a warning toast; the launch flow started by initData carries on either way.
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.show("当前无网络链接，请检查网络");
        }
    }

    private void initData() {
        // Configures the default toast maker before any toast in this flow is shown.
        ToastUtils.getDefaultMaker().setNotUseSystemToast();
        ToastUtils.getDefaultMaker().setTextSize(20);
        SessionGlobal.getInstance().apply();
        // This flag is written as true only in the accept handler, so until the user accepts, each
        // launch shows the agreement again.
        boolean agreementCompliance = RegistryManager.getInstance().getBoolean("AgreementCompliance", false);
        if (!agreementCompliance) {
            showAgreementUI();
        } else {
            showProgress();
            // Waits 500 ms before moving on. The isFinishing check skips the move if the activity
            // was closed during the wait.
            getRootView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    // The mobile-data prompt appears only when the isHwChannel resource is true,
                    // the connection is mobile and "isNetEnter" is not set. In the prompt, true
                    // opens home and false finishes.
                    if (!isFinishing() && ResourceUtils.getBoolean(R.bool.isHwChannel) && NetworkStateUtil.isMobileConnected(LauncherActivity.this)
                            && !SPUtils.getInstance().getBoolean("isNetEnter", false)) {
                        new NetWorkAlertPop(LauncherActivity.this, new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean checkedFlag) {
                                if (checkedFlag) {
                                    openActivity();
                                } else {
                                    finish();
                                }
                            }
                        });
                    } else {
                        openActivity();
                    }
                }
            }, 500);

        }
    }

    @Override
    public void onSupportDestroy() {
        super.onSupportDestroy();
    }

    public void showProgress() {
        vLoading.setVisibility(View.VISIBLE);
    }

    private void showAgreementUI() {
        tvContent.setText("使用前需要您允许使用无限局域网或蜂窝网络，并仔细阅读《小悟故事用户协议》及《隐私协议》，我们方可提供服务。是否同意？");
        vAgreement.setVisibility(View.VISIBLE);
        // Declining logs the choice and finishes without storing the flag.
        vLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengUtils.onEvent("隐私协议页面点击事件", UmengUtils.getMap("select", "退出"));
                finish();
            }
        });
        // Accepting hides the panel, shows loading, logs the choice, reports the policy grant and
        // persists the flag, all before deciding where to go next.
        vRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vAgreement.setVisibility(View.GONE);
                showProgress();
                UmengUtils.onEvent("隐私协议页面点击事件", UmengUtils.getMap("select", "同意"));
                UMConfigure.submitPolicyGrantResult(App.getInstance(), true);
                RegistryManager.getInstance().put("AgreementCompliance", true);
                // guideSteps is forced to Integer.MAX_VALUE when no guide is needed or a nonzero
                // id is saved under "110", so the check below fails. For example, id 0 with
                // isNeedGuide unset and guideSteps unset leaves guideSteps at 1, which triggers
                // the upload.
                long savedUId = SPUtils.getInstance().getLong("110", 0);
                if (!SPUtils.getInstance().getBoolean("isNeedGuide", true) || savedUId != 0) {
                    SPUtils.getInstance().put("guideSteps", Integer.MAX_VALUE);
                }
                if (SPUtils.getInstance().getInt("guideSteps", 1) < 4) {
                    // On success guideSteps is set to 4 and home is opened. On error home is
                    // opened through openActivity anyway, so a failed upload does not block the
                    // user.
                    QiWuService.getInstance().getRequestAPI(WatchAPI.class).uploadUserProfile("", "", true, new APICallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            SPUtils.getInstance().put("guideSteps", 4);
                            ActivityUtils.startActivity(HomeActivity.class);
                            finish();
                        }

                        @Override
                        public void onError(ErrorInfo errorInfo) {
                            openActivity();
                        }
                    });
                } else {
                    openActivity();
                }

            }
        });
        vSeeAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the agreement screen on top without leaving this one.
                ActivityUtils.startActivity(QrCodeAgreementActivity.class);
            }
        });
        // The same mobile-data conditions as the delayed path, but here the prompt is shown with
        // no consumer.
        if (!isFinishing() && ResourceUtils.getBoolean(R.bool.isHwChannel) && NetworkStateUtil.isMobileConnected(LauncherActivity.this)
                && !SPUtils.getInstance().getBoolean("isNetEnter", false)) {
            new NetWorkAlertPop(LauncherActivity.this, null);
        }
    }

    /**
     * Opens home and finishes this activity.
     */
    private void openActivity() {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

}
