/*
 * Hosts UserSettingFragment under a settings title and carries out each navigation the fragment
 * asks for through SettingListener. Most callbacks just start another activity. Logout restarts
 * the app at LaunchActivity in a fresh task, and the two agreement callbacks open the protocol
 * screens through ProtocolManager. The logout and agreement paths also report a named action
 * string to UpdateManager after starting their screen.
 */
package com.renberia.app.module.other.setting;

import android.content.Intent;
import android.view.View;

import androidx.core.util.Consumer;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.widget.titlebar.TitleBar;
import com.renberia.app.R;
import com.renberia.app.manager.ProtocolManager;
import com.renberia.app.manager.update.UpdateManager;
import com.renberia.app.module.LaunchActivity;
import com.renberia.app.module.common.fragmentcontainer.AbstractContainerActivity;
import com.renberia.app.module.other.appdetail.AppDetailActivity;
import com.renberia.app.module.other.feedback.UserFeedBackActivity;
import com.renberia.app.module.other.systempermission.SystemPermissionActivity;

public class UserSettingActivity extends AbstractContainerActivity<UserSettingFragment>
    implements UserSettingFragment.SettingListener {

  @Override
  protected void onInitTitleBar(TitleBar titleBar) {
    super.onInitTitleBar(titleBar);
    titleBar.setTitle(ResourceUtils.getString(R.string.qiwu_setting));
    titleBar.setNavigationIcon(R.mipmap.ic_back);
    titleBar.getNavigationView().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        back();
      }
    });
  }

  @Override
  protected FragmentBean<UserSettingFragment> getFragmentBean() {
    // The container builds the fragment from this class name; the null arguments leave the bean's
    // other fields unset.
    return new FragmentBean<>(null, UserSettingFragment.class.getName(), null);
  }

  @Override
  public void onLogout() {
    Intent intent = new Intent(ActivityUtils.getTopActivity(), LaunchActivity.class);
    // NEW_TASK together with CLEAR_TASK removes every activity in the existing task before
    // LaunchActivity starts. As a result, back cannot return to the settings screen or to any
    // screen opened before it.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
        |Intent.FLAG_ACTIVITY_CLEAR_TASK);
    ActivityUtils.startActivity(intent);
    UpdateManager.updateAction("Enter_Startup_Page");
  }

  @Override
  public void onStartUserInfo() {
    ActivityUtils.startActivity(UserAccountDetailActivity.class);
  }

  @Override
  public void onSystemPermission() {
    ActivityUtils.startActivity(SystemPermissionActivity.class);
  }

  @Override
  public void onFeedCallBack() {
    ActivityUtils.startActivity(UserFeedBackActivity.class);
  }

  @Override
  public void onStartAppDetail() {
    ActivityUtils.startActivity(AppDetailActivity.class);
  }

  @Override
  public void onStartUserAgreement() {
    // Opening the agreement and recording the check action happen one after the other, whatever
    // Boolean the consumer later receives.
    ProtocolManager.getInstance().startUserAgreementActivity(new Consumer<Boolean>() {
      @Override
      public void accept(Boolean aBoolean) {

      }
    });
    UpdateManager.updateAction("Agreement_Check_Usercontent");
  }

  @Override
  public void onStartPrivacyAgreement() {
    ProtocolManager.getInstance().startPrivacyAgreementActivity(new Consumer<Boolean>() {
      @Override
      public void accept(Boolean aBoolean) {

      }
    });
    UpdateManager.updateAction("Agreement_Check_Privacy");
  }

  @Override
  protected boolean showTitleBar() {
    return true;
  }
}
