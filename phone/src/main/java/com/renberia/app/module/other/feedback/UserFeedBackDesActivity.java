/*
 * Hosts the feedback detail fragment under a title bar with a back arrow. It passes its own intent
 * extras on as the fragment's arguments.
 */
package com.renberia.app.module.other.feedback;

import android.view.View;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.dravavio.widget.titlebar.TitleBar;
import com.renberia.app.R;
import com.renberia.app.module.common.fragmentcontainer.AbstractContainerActivity;

public class UserFeedBackDesActivity extends AbstractContainerActivity<UserFeedBackDesFragment> {

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected void onInitTitleBar(TitleBar titleBar) {
        super.onInitTitleBar(titleBar);
        // The title is a fixed Chinese string rather than a resource.
        titleBar.setTitle("建议详情");
        titleBar.setNavigationIcon(R.mipmap.ic_back);
        titleBar.getNavigationView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
    }

    @Override
    protected FragmentBean<UserFeedBackDesFragment> getFragmentBean() {
        // The fragment reads the feedback id from the "data" key, so callers must put it in the
        // intent extras.
        return new FragmentBean<>(
                null,
                UserFeedBackDesFragment.class.getName(),
                getIntent().getExtras()
        );
    }
}
