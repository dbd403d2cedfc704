/*
 * Opens the order detail screen by hosting UserOrderDesFragment and passing on the activity's
 * launch arguments, which carry the order id. The activity shows no title bar of its own; the
 * fragment sets the title and back navigation itself.
 */
package com.renberia.app.module.user.order;

import android.os.Bundle;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.renberia.app.module.common.fragmentcontainer.AbstractContainerActivity;

public class UserOrderDetailActivity extends AbstractContainerActivity<UserOrderDesFragment> {

    /**
     * Holds the launch arguments until the container asks for the fragment bean.
     */
    Bundle bundle;
    @Override
    protected FragmentBean<UserOrderDesFragment> getFragmentBean() {
        // The bean contains the order id only if onInitParam has already stored bundle.
        return new FragmentBean<>(null, UserOrderDesFragment.class.getName(), bundle);
    }

    @Override
    public void onInitParam(Bundle arguments) {
        super.onInitParam(arguments);
        bundle = arguments;
    }

    @Override
    protected boolean showTitleBar() {
        return false;
    }
}
