/*
 * Hosts UserAccountDetailFragment inside the shared container activity, under an account-security
 * title with a back arrow. When the fragment asks to destroy the account, this activity opens
 * UserAccountDestroyActivity. The container calls getFragmentBean to learn which fragment to show,
 * and the fragment reaches this activity through the UserInfoDetailListener interface that the
 * activity implements.
 */
package com.renberia.app.module.other.setting;

import android.view.View;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.widget.titlebar.TitleBar;
import com.renberia.app.R;
import com.renberia.app.module.common.fragmentcontainer.AbstractContainerActivity;
import com.renberia.app.module.user.unregister.UserAccountDestroyActivity;

public class UserAccountDetailActivity extends AbstractContainerActivity<UserAccountDetailFragment>
    implements UserAccountDetailFragment.UserInfoDetailListener{
  @Override
  protected void onInitTitleBar(TitleBar titleBar) {
    super.onInitTitleBar(titleBar);
    titleBar.setTitle(ResourceUtils.getString(R.string.qiwu_account_security));
    titleBar.setNavigationIcon(R.mipmap.ic_back);
    titleBar.getNavigationView().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        back();
      }
    });
  }

  @Override
  protected FragmentBean<UserAccountDetailFragment> getFragmentBean() {
    // Only the fragment class name is supplied; the two null arguments leave the bean's other
    // fields unset.
    FragmentBean<UserAccountDetailFragment> fragmentBean = new FragmentBean<>(null,
        UserAccountDetailFragment.class.getName(), null);
    return fragmentBean;
  }

  @Override
  public void onUserDestroy() {
    ActivityUtils.startActivity(UserAccountDestroyActivity.class);
  }

  @Override
  protected boolean showTitleBar() {
    return true;
  }
}
