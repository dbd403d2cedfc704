/*
 * Hosts UserFeedBackListFragment in the shared container activity, turning on the title bar and
 * giving it a fixed title and a back icon whose tap calls back().
 */
package com.renberia.app.module.other.feedback;

import android.view.View;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.dravavio.widget.titlebar.TitleBar;
import com.renberia.app.R;
import com.renberia.app.module.common.fragmentcontainer.AbstractContainerActivity;

public class UserFeedBackListActivity extends AbstractContainerActivity<UserFeedBackListFragment>
{
    @Override
    protected void onInitTitleBar(final TitleBar titleBar)
    {
        super.onInitTitleBar(titleBar);
        titleBar.setTitle("我的建议");
        titleBar.setNavigationIcon(R.mipmap.ic_back);
        titleBar.getNavigationView().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                back();
            }
        });
    }

    @Override
    protected FragmentBean<UserFeedBackListFragment> getFragmentBean()
    {
        // The fragment is named by its class name, and the other two constructor arguments are
        // left null.
        return new FragmentBean<>(null, UserFeedBackListFragment.class.getName(), null);

    }

    @Override
    protected boolean showTitleBar()
    {
        return true;
    }
}
