/*
 * Shows the about-us screen: a title bar with a back arrow over AppDetailFragment. The fragment is
 * created without arguments.
 */
package com.renberia.app.module.other.appdetail;

import android.view.View;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.widget.titlebar.TitleBar;
import com.renberia.app.R;
import com.renberia.app.module.common.fragmentcontainer.AbstractContainerActivity;

public class AppDetailActivity extends AbstractContainerActivity<AppDetailFragment> {

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected FragmentBean<AppDetailFragment> getFragmentBean() {
        // The fragment reads nothing from its arguments, so it gets none.
        return new FragmentBean<>(
                null,
                AppDetailFragment.class.getName(),
                null
        );
    }

    @Override
    protected void onInitTitleBar(TitleBar titleBar) {
        super.onInitTitleBar(titleBar);
        // This sets the same bar as the titleBar parameter, through the getter.
        getTitleBar().setTitle(ResourceUtils.getString(R.string.qiwu_about_us));
        titleBar.setNavigationIcon(R.mipmap.ic_back);
        titleBar.getNavigationView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
    }
}
