/*
 * Builds the settings list, wires each row to one click handler, and turns each tap into a call on
 * the hosting activity's SettingListener. Logout is the exception and is handled here. The account
 * row is shown only when the current user has a phone number. Logout runs through a confirm
 * dialog, a loading dialog and an asynchronous QiWuService.logout call; on success the dialogs
 * close, the VIP state is reset and the host is told to leave.
 */
package com.renberia.app.module.other.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dravavio.commondialog.dialog.LoadingDialog;
import com.dravavio.commondialog.dialog.NormalDialog;
import com.dravavio.commondialog.dialog.base.BaseDialog;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.qiwuservice.UserInfo;
import com.dravavio.tool.utils.ResourceUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.dravavio.widget.settingview.SettingView;
import com.renberia.app.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.app.base.BaseFragment;
import com.renberia.app.module.user.center.UserVipCenterUI;

public class UserSettingFragment extends BaseFragment implements View.OnClickListener {
  @AutoFindViewId(id = R.id.accounts_and_security)
  SettingView accounts_and_security;
  @AutoFindViewId(id = R.id.system_permission_setting)
  SettingView system_permission_setting;
  @AutoFindViewId(id = R.id.comments_and_feedback)
  SettingView comments_and_feedback;
  @AutoFindViewId(id = R.id.about_app)
  SettingView about_app;
  @AutoFindViewId(id = R.id.log_out)
  SettingView log_out;
  @AutoFindViewId(id = R.id.user_agreement)
  SettingView user_agreement;
  @AutoFindViewId(id = R.id.Privacy_agreement)
  SettingView Privacy_agreement;
    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        accounts_and_security.setOnClickListener(this);
        UserInfo userInfo = QiWuService.getInstance().getUserInfo();
        // The row needs both a user and a non-empty phone number. With no user, or a null or empty
        // phone, it is set to GONE, so it also takes no space in the list.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserPhone())) {
            accounts_and_security.setVisibility(View.VISIBLE);
        }else{
            accounts_and_security.setVisibility(View.GONE);
        }
        system_permission_setting.setOnClickListener(this);
        comments_and_feedback.setOnClickListener(this);
        about_app.setOnClickListener(this);
        user_agreement.setOnClickListener(this);
        Privacy_agreement.setOnClickListener(this);
        log_out.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Rows are told apart by view id; an id not listed here matches no case and nothing
        // happens.
        switch (view.getId()){
          case R.id.Privacy_agreement:
            if(getParentBehavior(SettingListener.class)!=null) {
              getParentBehavior(SettingListener.class).onStartPrivacyAgreement();
            }
            break;
          case R.id.about_app:
            getParentBehavior(SettingListener.class).onStartAppDetail();
            break;
          case R.id.accounts_and_security:
            getParentBehavior(SettingListener.class).onStartUserInfo();
            break;
          case R.id.comments_and_feedback:
            getParentBehavior(SettingListener.class).onFeedCallBack();
            break;
          // Logout is not forwarded at once; the host hears onLogout only after the server logout
          // succeeds.
          case R.id.log_out:
            showLogoutDialog();
            break;
          case R.id.system_permission_setting:
            getParentBehavior(SettingListener.class).onSystemPermission();
            break;
          case R.id.user_agreement:
            if(getParentBehavior(SettingListener.class)!=null) {
              getParentBehavior(SettingListener.class).onStartUserAgreement();
            }
            break;
        }
    }

  private void showLogoutDialog(){
    // The dialog width is 80% of the screen. On a 1080-pixel-wide screen, (int)(1080*0.8f) gives
    // 864 pixels, while the height wraps the content.
    new NormalDialog(getContext())
        .setCustomView(R.layout.layout_normaldialog)
        .setStyle(R.style.TranslucentDialog)
        .setWidth((int) (ScreenUtils.getScreenWidth()*0.8f))
        .setHeightWrap()
        .setCancelable(false)
        .setNegativeText(ResourceUtils.getString(R.string.qiwu_cancel))
        .setNegativeListener(new BaseDialog.OnDialogClickListener<NormalDialog>() {
          @Override
          public void onClick(NormalDialog dialog) {
            dialog.dismiss();
          }
        })
        .setPositiveText(ResourceUtils.getString(R.string.qiwu_confirm))
        .setPositiveListener(new BaseDialog.OnDialogClickListener<NormalDialog>() {
          @Override
          public void onClick(NormalDialog dialog) {
            // The loading dialog is a local captured by both callbacks, so each confirm tap
            // creates its own loading dialog and later dismisses that same one.
            LoadingDialog loadingDialog = new LoadingDialog(getContext()).setLoadingText("Loading...");
            loadingDialog.show();
            QiWuService.getInstance().logout(new APICallback<Void>() {
              @Override
              public void onSuccess(Void data) {
                // Posting to the root view runs the dialog dismissal and the host call on the UI
                // thread, whichever thread delivered the callback.
                getRootView().post(new Runnable() {
                  @Override
                  public void run() {
                    dialog.dismiss();
                    loadingDialog.dismiss();
                    // The VIP state is reset to 0 before onLogout, so it is cleared before the
                    // host restarts the app at the launch screen.
                    UserVipCenterUI.Companion.setVipState(0L);
                    if(getParentBehavior(SettingListener.class)!=null) {
                      getParentBehavior(SettingListener.class).onLogout();
                    }
                  }
                });
              }

              @Override
              public void onError(ErrorInfo errorInfo) {
                // On failure the error text is shown and both dialogs close, leaving the user on
                // this screen; the host is not called.
                ToastUtils.show(errorInfo.getInfo());
                getRootView().post(new Runnable() {
                  @Override
                  public void run() {
                    dialog.dismiss();
                    loadingDialog.dismiss();
                  }
                });
              }
            });
          }
        })
        .setContent(ResourceUtils.getString(R.string.qiwu_log_out)+"?")
        .show();
  }

    @Override
    public int getLayoutId() {
        return R.layout.layout_user_setting;
    }
    /**
     * Lists every navigation the fragment can request; UserSettingActivity implements all seven.
     */
    public interface SettingListener{
        void onLogout();
        void onStartUserInfo();
        void onSystemPermission();
        void onFeedCallBack();
        void onStartAppDetail();
        void onStartUserAgreement();
        void onStartPrivacyAgreement();
    }
}
