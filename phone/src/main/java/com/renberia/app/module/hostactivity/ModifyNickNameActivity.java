/*
 * Hosts the nickname-editing fragment under a titled bar with a back arrow, and closes itself once
 * the fragment reports that the change succeeded.
 */
package com.renberia.app.module.hostactivity;

import android.view.View;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.dravavio.widget.titlebar.TitleBar;
import com.renberia.app.R;
import com.renberia.app.module.common.fragmentcontainer.AbstractContainerActivity;
import com.renberia.app.module.user.ModifyNickNameFragment;

/**
 * 修改昵称页面
 *
 */
public class ModifyNickNameActivity extends AbstractContainerActivity<ModifyNickNameFragment>
    implements ModifyNickNameFragment.ModifyNickNameListener {

    @Override
    protected void onInitTitleBar(TitleBar titleBar) {
        super.onInitTitleBar(titleBar);
        titleBar.setTitle("修改昵称");
        titleBar.setNavigationIcon(R.mipmap.ic_back);
        // Routing the icon through onBackPressed makes the arrow act like the system back key.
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
    protected FragmentBean<ModifyNickNameFragment> getFragmentBean() {
        return new FragmentBean(null, ModifyNickNameFragment.class.getName(), null);
    }

    @Override
    public void onModifyNickSuccess() {
        // No result is set before finishing, so nothing is returned to the page that opened this
        // one.
        finish();
    }
}
