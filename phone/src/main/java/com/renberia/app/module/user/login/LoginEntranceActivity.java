/*
 * Entry login screen hosting LoginEntranceFragment without a title bar or arguments. A guest login
 * records agreement compliance in the registry, then queries user info. On success the new-user
 * guide may open in place of the main activity; on error the main activity opens directly. Both
 * branches initialise third-party modules and finish. Choosing phone login opens LoginActivity and
 * finishes this screen, and any child fragment finishing also closes it. The agreement links open
 * protocol screens.
 */
package com.renberia.app.module.user.login;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.util.Consumer;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.qiwuservice.UserInfo;
import com.dravavio.registry.RegistryManager;
import com.dravavio.tool.fragmentbean.FragmentBean;
import com.renberia.app.base.listener.OnChildFragmentFinishListener;
import com.renberia.app.manager.ProtocolManager;
import com.renberia.app.manager.ThirdModuleManger;
import com.renberia.app.manager.login.LoginManager;
import com.renberia.app.manager.newguide.NewGuideManager;
import com.renberia.app.manager.update.UpdateManager;
import com.renberia.app.module.common.fragmentcontainer.AbstractContainerActivity;
import com.renberia.app.module.main.NewMainActivity;
import com.renberia.lib.Global;

public class LoginEntranceActivity extends AbstractContainerActivity<LoginEntranceFragment> implements LoginEntranceFragment.LoginEntranceStateListener, OnChildFragmentFinishListener {

    @Override
    protected FragmentBean<LoginEntranceFragment> getFragmentBean() {
        return new FragmentBean<>(null, LoginEntranceFragment.class.getName(), null);
    }

    @Override
    protected boolean showTitleBar() {
        return false;
    }

    @Override
    public void onGuestLoginSuccess() {
      RegistryManager.getInstance().put("/App/AgreementCompliance", true);
        startToMainActivity();
    }

    @Override
    public void onStartPhoneLogin() {
        // Finishing right after the start removes this entrance from the back stack, so backing
        // out of phone login does not return here.
        startActivity(new Intent(LoginEntranceActivity.this, LoginActivity.class));
        finish();
    }

    @Override
    public void onStartUserAgreement() {
        ProtocolManager.getInstance().startUserAgreementActivity(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {

            }
        });
        // The user-agreement check action is reported only while isAgreementMemory holds. The
        // result consumer above is empty, so the report is made immediately after launch.
        if(LoginManager.Companion.getInstance().isAgreementMemory()){
            UpdateManager.updateAction("Agreement_Check_Usercontent");
        }
    }

    @Override
    public void onStartPrivacyAgreement() {
        ProtocolManager.getInstance().startPrivacyAgreementActivity(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {

            }
        });
        // The privacy check action is reported only while isAgreementPrivacy holds.
        if(LoginManager.Companion.getInstance().isAgreementPrivacy()){
            UpdateManager.updateAction("Agreement_Check_Privacy");
        }
    }

    @Override
    public void onChildFragmentFinish(String sourceFragmentFlag, String targetFragmentFlag, Bundle result) {
        // The source flag, target flag and result bundle are ignored, so any child fragment
        // finishing closes this activity.
        finish();
    }
    private void startToMainActivity() {
        QiWuService.getInstance().queryUserInfo(new APICallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                if (!NewGuideManager.Companion.getInstance().openNewGuide(LoginEntranceActivity.this,data)) {
                    startActivity(new Intent(LoginEntranceActivity.this, NewMainActivity.class));
                }
                ThirdModuleManger.Companion.getInstance().init(Global.getContext());
                finish();
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                // With no user data on error, the new-user guide is skipped and the main activity
                // always opens.
                startActivity(new Intent(LoginEntranceActivity.this, NewMainActivity.class));
                ThirdModuleManger.Companion.getInstance().init(Global.getContext());
                finish();
            }
        });
    }
}
