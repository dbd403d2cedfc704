/*
 * Hosts the user-info fragment in a container activity and gives it a title bar whose back icon
 * calls back(). It receives the fragment's edit requests through UserInfoDetailListener. A
 * nickname request opens the nickname editor. A phone-binding request starts the bind flow and
 * takes no action on its boolean result. Password and avatar requests do nothing.
 */
package com.renberia.app.module.user.info;

import android.view.View;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.widget.titlebar.TitleBar;
import com.renberia.app.R;
import com.renberia.app.module.common.fragmentcontainer.AbstractContainerActivity;
import com.renberia.app.module.user.bind.BindBusiness;
import com.renberia.app.module.user.modifynickname.ModifyNickNameActivity;

public class UserInfoDetailActivity extends AbstractContainerActivity<UserInfoDetailFragment> implements UserInfoDetailFragment.UserInfoDetailListener {

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected void onInitTitleBar(TitleBar titleBar) {
        super.onInitTitleBar(titleBar);
        titleBar.setTitle(ResourceUtils.getString(R.string.qiwu_user_info));
        titleBar.setNavigationIcon(R.mipmap.ic_back);
        titleBar.getNavigationView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
    }

    @Override
    protected FragmentBean<UserInfoDetailFragment> getFragmentBean() {
        // The fragment is created from its class name, with no argument bundle, so it reads all
        // its data from QiWuService rather than from extras.
        return new FragmentBean<>(null, UserInfoDetailFragment.class.getName(), null);
    }

    @Override
    public void onModifyNickName() {
        // 前往修改昵称
        ActivityUtils.startActivity(ModifyNickNameActivity.class);
    }

    @Override
    public void onModifyPassword() {

    }

    @Override
    public void onModifyHead() {

    }

    @Override
    public void onBindPhone() {
        // The bind result is received but not acted on; the fragment's screen refreshes through
        // its own user-info change listener instead.
        BindBusiness.bindPhone(aBoolean -> {

        });
    }
}
