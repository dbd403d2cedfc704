/*
 * Hosts UserFeedBackFragment inside the shared container activity and sets up its title bar. The
 * navigation icon calls back(), and a text action opens UserFeedBackListActivity. The fragment
 * itself comes from getFragmentBean, so this class only adds the title bar behaviour around it.
 */
package com.renberia.app.module.other.feedback;

import android.view.View;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.widget.titlebar.TitleBar;
import com.renberia.app.R;
import com.renberia.app.module.common.fragmentcontainer.AbstractContainerActivity;

/**
 * 说明：我的－意见与反馈
 */
public class UserFeedBackActivity extends AbstractContainerActivity<UserFeedBackFragment> {

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected void onInitTitleBar(TitleBar titleBar) {
        // The base setup runs first, and the title, icon and action below are then applied on top
        // of it.
        super.onInitTitleBar(titleBar);
        titleBar.setTitle("意见与反馈");
        titleBar.setNavigationIcon(R.mipmap.ic_back);
        // The click goes to the navigation view that getNavigationView returns, and it calls
        // back().
        titleBar.getNavigationView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        // The tag "myProposal" must match the getActionView lookup below. A mismatch finds no
        // action view.
        titleBar.addActionText("我的建议", "myProposal");
        // The list activity is started with no extras and no result is expected.
        titleBar.getActionView("myProposal").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转建议列表页面
                ActivityUtils.startActivity(UserFeedBackListActivity.class);

            }
        });
    }

    @Override
    protected FragmentBean<UserFeedBackFragment> getFragmentBean() {
        // Starts the fragment with no arguments.
        return new FragmentBean<>(
                null,
                UserFeedBackFragment.class.getName(),
                null
        );
    }
}
