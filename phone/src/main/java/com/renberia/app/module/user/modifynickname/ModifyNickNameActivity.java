/*
 * Hosts ModifyNickNameFragment in a container activity and gives it a title bar with a back arrow.
 * The activity implements the fragment's ModifyNickNameListener, so when the fragment reports that
 * the nickname change was saved, the activity closes itself.
 */
package com.renberia.app.module.user.modifynickname;

import android.view.View;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.widget.titlebar.TitleBar;
import com.renberia.app.R;
import com.renberia.app.module.common.fragmentcontainer.AbstractContainerActivity;

public class ModifyNickNameActivity extends AbstractContainerActivity<ModifyNickNameFragment>
        implements ModifyNickNameFragment.ModifyNickNameListener {

    @Override
    protected FragmentBean<ModifyNickNameFragment> getFragmentBean() {
        // The bean has no tag and no arguments, so the container gets a plain
        // ModifyNickNameFragment built from its class name.
        return new FragmentBean<>(null, ModifyNickNameFragment.class.getName(), null);
    }

    @Override
    protected void onInitTitleBar(TitleBar titleBar) {
        super.onInitTitleBar(titleBar);
        titleBar.setTitle(ResourceUtils.getString(R.string.qiwu_modify_nick_name));
        titleBar.setNavigationIcon(R.mipmap.ic_back);
        // Back handling is set on the navigation view itself, which replaces whatever click
        // listener the base title bar set up.
        titleBar.getNavigationView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
    }

    /**
     * Called by the fragment after the server accepts the new nickname. Finishing here returns the
     * user to the previous screen.
     */
    @Override
    public void onModifyNickSuccess() {
        finish();
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }
}
