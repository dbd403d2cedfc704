/*
 * Hosts LoginFragment without a title bar. It copies the "同意" flag (default false) and the "back"
 * flag (default true) from the launching intent into the fragment's arguments. On login success it
 * records agreement compliance in the registry, then queries user info. If the query succeeds, the
 * new-user guide gets the first chance to open, and the main activity starts only when the guide
 * declines. If the query fails, the main activity starts directly. Both branches initialise
 * third-party modules and finish this activity. The agreement links open protocol screens.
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
import com.blankj.utilcode.util.LogUtils;
import com.renberia.app.manager.ProtocolManager;
import com.renberia.app.manager.ThirdModuleManger;
import com.renberia.app.manager.login.LoginManager;
import com.renberia.app.manager.newguide.NewGuideManager;
import com.renberia.app.manager.update.UpdateManager;
import com.renberia.app.module.common.fragmentcontainer.AbstractContainerActivity;
import com.renberia.app.module.main.NewMainActivity;
import com.renberia.lib.Global;

public class LoginActivity extends AbstractContainerActivity<LoginFragment> implements LoginFragment.LoginStateListener {
  private static final String TAG = "LoginActivity";

  @Override
  protected boolean showTitleBar() {
    return false;
  }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
  protected FragmentBean<LoginFragment> getFragmentBean() {
    Bundle bundle = new Bundle();
    Intent intent = getIntent();
    // The defaults apply when the launcher omits an extra. For example, a plain launch with no
    // extras gives "同意"=false and "back"=true.
    bundle.putBoolean("同意",intent.getBooleanExtra("同意",false));
    bundle.putBoolean("back",intent.getBooleanExtra("back",true));
    return new FragmentBean<>(null, LoginFragment.class.getName(), bundle);
  }

  @Override
  public void onLoginSuccess() {
      // The compliance flag is written before the user-info query starts, so it is stored even if
      // the query later fails.
      RegistryManager.getInstance().put("/App/AgreementCompliance", true);
    startToMainActivity();
  }

  @Override
  public void onStartUserAgreement() {
    ProtocolManager.getInstance().startUserAgreementActivity(new Consumer<Boolean>() {
      @Override
      public void accept(Boolean aBoolean) {

      }
    });
    // The consumer above is empty. The check action is therefore reported straight after launching
    // the screen, based on the current privacy-agreement state rather than on the screen's result.
    if(LoginManager.Companion.getInstance().isAgreementPrivacy()){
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
    if(LoginManager.Companion.getInstance().isAgreementPrivacy()){
      UpdateManager.updateAction("Agreement_Check_Privacy");
    }
  }

  private void startToMainActivity() {
    LogUtils.i(TAG, "startToMainActivity");
    QiWuService.getInstance().queryUserInfo(new APICallback<UserInfo>() {
      @Override
      public void onSuccess(UserInfo data) {
        // openNewGuide returning true means it has taken over navigation. In that case the main
        // activity is not started here.
        if (!NewGuideManager.Companion.getInstance().openNewGuide(LoginActivity.this,data)) {
          startActivity(new Intent(LoginActivity.this, NewMainActivity.class));
        }
        LogUtils.i(TAG, "startToMainActivity");
        ThirdModuleManger.Companion.getInstance().init(Global.getContext());
        // Both callbacks finish this activity, so back navigation from the next screen does not
        // return to login.
        finish();
      }

      @Override
      public void onError(ErrorInfo errorInfo) {
        LogUtils.i(TAG, "startToMainActivity");
        startActivity(new Intent(LoginActivity.this, NewMainActivity.class));
        ThirdModuleManger.Companion.getInstance().init(Global.getContext());
        finish();
      }
    });
  }
}
