/*
 * Shows the user info fragment under a 用户信息 title bar with a back arrow, and opens
 * ModifyNickNameActivity when the fragment asks to change the nickname.
 */
package com.renberia.app.module.hostactivity;

import android.view.View;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.widget.titlebar.TitleBar;
import com.renberia.app.R;
import com.renberia.app.module.common.fragmentcontainer.AbstractContainerActivity;
import com.renberia.app.module.user.UserInfoDetailFragment;

/**
 * 用户信息详情
 *
 */
public class UserInfoDetailActivity extends AbstractContainerActivity<UserInfoDetailFragment>
        implements UserInfoDetailFragment.UserInfoDetailListener {


    @Override
    protected void onInitTitleBar(TitleBar titleBar) {
        super.onInitTitleBar(titleBar);
        titleBar.setTitle("用户信息");
        titleBar.setNavigationIcon(R.mipmap.ic_back);
        // The back arrow goes through onBackPressed, so it matches the system back key.
        titleBar.getNavigationView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected FragmentBean<UserInfoDetailFragment> getFragmentBean() {
        return new FragmentBean<>(null, UserInfoDetailFragment.class.getName(), null);
    }

    @Override
    public void onModifyNickName() {
        // ModifyNickNameActivity finishes itself after a successful change; because this page
        // stays on the stack underneath, the user lands back here.
        ActivityUtils.startActivity(ModifyNickNameActivity.class);
    }

    @Override
    public void onModifyHead() {
    }

    @Override
    public void onModifyPassword() {
    }
}
