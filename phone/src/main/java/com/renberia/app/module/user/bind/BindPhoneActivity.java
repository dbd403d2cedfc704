/*
 * Hosts BindPhoneFragment under a title bar whose back icon calls back(), and acts as the
 * fragment's OnBindListener. When binding succeeds it starts the activity class named in its
 * SOURCE_ACTIVITY extra, which BindBusiness sets to its transparent activity. Depending on
 * SPQueryFirstUtil, it then stores and reports an Initial_Login_Phone flag.
 */
package com.renberia.app.module.user.bind;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.tool.utils.ResourceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dravavio.widget.titlebar.TitleBar;
import com.renberia.app.R;
import com.renberia.app.manager.update.UpdateManager;
import com.renberia.app.module.common.fragmentcontainer.AbstractContainerActivity;
import com.renberia.app.utils.SPQueryFirstUtil;

/**
 * 绑定手机号页面
 */
public class BindPhoneActivity extends AbstractContainerActivity<BindPhoneFragment> implements BindPhoneFragment.OnBindListener {
    @Override
    protected void onInitTitleBar(TitleBar titleBar) {
        super.onInitTitleBar(titleBar);
        titleBar.setTitle(ResourceUtils.getString(R.string.qiwu_bind_phone));
        titleBar.setNavigationIcon(R.mipmap.ic_back);
        titleBar.getNavigationView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected FragmentBean<BindPhoneFragment> getFragmentBean() {
        return new FragmentBean<>(null, BindPhoneFragment.class.getName(), null);
    }

    @Override
    public void onBindSuccess() {
        Intent intent = new Intent();
        // Requires extras holding SOURCE_ACTIVITY, as BindBusiness puts them. The named activity
        // receiving this intent is what ends the bind flow with success.
        intent.setComponent(new ComponentName(getContext(), getIntent().getExtras().getString(BindBusiness.SOURCE_ACTIVITY)));
        ActivityUtils.startActivity(BindPhoneActivity.this, intent);

        // When queryIsFirst returns false for the key, the flag is saved as true and the same key
        // is sent to UpdateManager.
        if (!SPQueryFirstUtil.queryIsFirst("Initial_Login_Phone")) {
            SPUtils.getInstance().put("Initial_Login_Phone", true);
            UpdateManager.updateAction("Initial_Login_Phone");
        }
    }
}
