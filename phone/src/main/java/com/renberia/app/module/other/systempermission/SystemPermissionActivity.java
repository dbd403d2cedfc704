/*
 * Hosts SystemPermissionFragment in the shared container activity, with a titled bar whose back
 * arrow calls the container's back(). It has no callbacks of its own, since the fragment opens the
 * system settings screen directly.
 */
package com.renberia.app.module.other.systempermission;

import android.view.View;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.widget.titlebar.TitleBar;
import com.renberia.app.R;
import com.renberia.app.module.common.fragmentcontainer.AbstractContainerActivity;

public class SystemPermissionActivity extends AbstractContainerActivity<SystemPermissionFragment> {
  @Override
  protected void onInitTitleBar(TitleBar titleBar) {
    super.onInitTitleBar(titleBar);
    titleBar.setTitle(ResourceUtils.getString(R.string.qiwu_system_permission_setting));
    titleBar.setNavigationIcon(R.mipmap.ic_back);
    titleBar.getNavigationView().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        back();
      }
    });
  }

  @Override
  protected FragmentBean<SystemPermissionFragment> getFragmentBean() {
    // The container creates the fragment from this class name; the bean's other fields stay null.
    return new FragmentBean<>(null, SystemPermissionFragment.class.getName(), null);
  }

  @Override
  protected boolean showTitleBar() {
    return true;
  }
}
