/*
 * Hosts UserAccountDestroyFragment in a container with a title bar whose back icon calls back().
 * The activity is also the fragment's listener for opening the log-off agreement and for pushing
 * child fragments. A child fragment is built from its class name with FragmentFactory and added
 * over the container on the back stack, so going back pops it.
 */
package com.renberia.app.module.user.unregister;

import android.os.Bundle;
import android.view.View;

import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentFactory;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.widget.titlebar.TitleBar;
import com.renberia.app.R;
import com.renberia.app.base.listener.OnChildFragmentStartListener;
import com.renberia.app.manager.ProtocolManager;
import com.renberia.app.module.common.fragmentcontainer.AbstractContainerActivity;

public class UserAccountDestroyActivity extends AbstractContainerActivity<UserAccountDestroyFragment> implements OnChildFragmentStartListener, UserAccountDestroyFragment.AccountCancelListener {
    @Override
    protected FragmentBean<UserAccountDestroyFragment> getFragmentBean() {
        return new FragmentBean<>(null, UserAccountDestroyFragment.class.getName(), null);
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected void onInitTitleBar(TitleBar titleBar) {
        super.onInitTitleBar(titleBar);
        titleBar.setTitle(ResourceUtils.getString(R.string.qiwu_account_unregister));
        titleBar.setNavigationIcon(R.mipmap.ic_back);
        titleBar.getNavigationView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    @Override
    public void onStartUserCancelAgreement() {
        // The Boolean result from the agreement screen is ignored.
        ProtocolManager.getInstance().startLogOffAgreementActivity(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {

            }
        });
    }

    @Override
    public void onChildFragmentStart(String action, String className, Bundle args) {
        // add is used rather than replace, so the previous fragment stays underneath. The action
        // string becomes the fragment tag, and the class name becomes the back-stack entry name.
        getChildFragmentManager().beginTransaction()
                .add(R.id.fragmentContainer, FragmentFactory.loadFragmentClass(UserAccountDestroyActivity.this.getClassLoader(), className), args, action)
                .addToBackStack(className)
                .commit();
    }

}
