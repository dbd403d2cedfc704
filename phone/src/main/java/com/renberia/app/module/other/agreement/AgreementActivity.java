/*
 * Hosts the agreement text fragment in a container screen with a title bar. The intent extras
 * become the fragment's arguments and also supply the title, so the caller must set KEY_TITLE,
 * KEY_CONTENT and optionally KEY_TYPE. The back arrow and the fragment's confirm button both close
 * the screen.
 */
package com.renberia.app.module.other.agreement;

import android.view.View;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.dravavio.widget.titlebar.TitleBar;
import com.renberia.app.R;
import com.renberia.app.module.common.fragmentcontainer.AbstractContainerActivity;

public class AgreementActivity extends AbstractContainerActivity<AgreementFragment> implements AgreementFragment.AgreementListener {

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected FragmentBean<AgreementFragment> getFragmentBean() {
        // The fragment reads its content and type from these extras, so both screens share the
        // same keys.
        return new FragmentBean<>(
                null,
                AgreementFragment.class.getName(),
                getIntent().getExtras()
        );
    }

    @Override
    protected void onInitTitleBar(TitleBar titleBar) {
        super.onInitTitleBar(titleBar);
        // This calls getIntent().getExtras() without a null check, so the screen must be started
        // with extras.
        titleBar.setTitle(getIntent().getExtras().getString(AgreementFragment.KEY_TITLE));
        titleBar.setNavigationIcon(R.mipmap.ic_back);
        titleBar.getNavigationView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
    }

    /**
     * Called by the fragment's confirm button through AgreementListener, so confirming behaves the
     * same as pressing back.
     */
    @Override
    public void onPositive() {
        back();
    }

    /**
     * The fragment never calls this, and this screen does nothing for it.
     */
    @Override
    public void onNegative() {

    }
}
