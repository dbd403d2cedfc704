/*
 * Hosts the agreement fragment full-screen with no title bar, hands it whatever Bundle arrives in
 * onInitParam, and closes itself when the fragment reports a positive choice.
 */
package com.renberia.app.module.hostactivity;

import android.os.Bundle;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.renberia.app.module.common.fragmentcontainer.AbstractContainerActivity;
import com.renberia.app.module.other.AgreementFragment;

/**
 * 协议容器页面
 *
 */
public class AgreementActivity extends AbstractContainerActivity<AgreementFragment> implements AgreementFragment.AgreementListener {

    @Override
    protected boolean showTitleBar() {
        return false;
    }

    /**
     * Read by getFragmentBean as the fragment's arguments, so if getFragmentBean runs before
     * onInitParam the fragment receives null.
     */
    Bundle bundle;

    @Override
    public void onInitParam(Bundle savedInstanceState) {
        super.onInitParam(savedInstanceState);
        bundle = savedInstanceState;
    }

    @Override
    protected FragmentBean<AgreementFragment> getFragmentBean() {
        return new FragmentBean(null,AgreementFragment.class.getName(),bundle);
    }

    @Override
    public void onPositive() {
        this.onBack();
    }

    @Override
    public void onNegative() {

    }
}
