/*
 * Shows the account detail screen. When its cancel row is tapped, it passes the request up to the
 * hosting activity through UserInfoDetailListener, which UserAccountDetailActivity implements by
 * opening the account destroy screen.
 */
package com.renberia.app.module.other.setting;

import android.os.Bundle;
import android.view.View;

import com.dravavio.widget.settingview.SettingView;
import com.renberia.app.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.app.base.BaseFragment;

public class UserAccountDetailFragment extends BaseFragment {
  @AutoFindViewId(id = R.id.user_account_cancel)
  SettingView user_account_cancel;

  @Override
  public void onSupportCreate(Bundle savedInstanceState) {
    super.onSupportCreate(savedInstanceState);
    user_account_cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        getParentBehavior(UserInfoDetailListener.class).onUserDestroy();
      }
    });
  }

  @Override
  public int getLayoutId() {
    return R.layout.layout_user_account_detail;
  }
  /**
   * The host must implement this contract; the fragment holds no logic of its own for the destroy
   * request.
   */
  public interface UserInfoDetailListener{
    void onUserDestroy();
  }
}
