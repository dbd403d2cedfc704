/*
 * Shows the app-detail fragment under a title bar with a back arrow. When the fragment asks for an
 * agreement, this class reads an HTML file from assets and opens AgreementActivity with it. Both
 * agreement methods pass the same two keys, Title and Content, and differ only in the title text
 * and the asset file name.
 */
package com.renberia.app.module.hostactivity;

import android.view.View;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.blankj.utilcode.util.ResourceUtils;
import com.dravavio.widget.titlebar.TitleBar;
import com.renberia.app.R;
import com.renberia.app.module.common.fragmentcontainer.AbstractContainerActivity;
import com.renberia.app.module.other.AppDetailFragment;

/**
 * 版本详情
 *
 */
public class AppDetailActivity extends AbstractContainerActivity<AppDetailFragment>
        implements AppDetailFragment.AppDetailListener {
    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected FragmentBean<AppDetailFragment> getFragmentBean() {
        // The fragment is created with no argument Bundle, unlike AgreementActivity, which
        // forwards one.
        return new FragmentBean<>(null, AppDetailFragment.class.getName(), null);
    }

    @Override
    protected void onInitTitleBar(TitleBar titleBar) {
        super.onInitTitleBar(titleBar);
        titleBar.setNavigationIcon(R.mipmap.ic_back);
        // Routing the icon through onBackPressed makes the back arrow behave exactly like the
        // system back key.
        titleBar.getNavigationView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onStartUserAgreement() {
        // The whole asset is read into one String before the launch and travels inside the Bundle
        // under Content.
        ActivityUtils.startActivity(BundleUtil.newBuilder()
                        .putString("Title", "用户协议")
                        .putString("Content", ResourceUtils.readAssets2String("user_agreement.html"))
                        .build(),
                AgreementActivity.class);
    }

    @Override
    public void onStartPrivacyAgreement() {
        ActivityUtils.startActivity(BundleUtil.newBuilder()
                        .putString("Title", "隐私协议")
                        .putString("Content", ResourceUtils.readAssets2String("privaty_agreement.html"))
                        .build(),
                AgreementActivity.class);
    }
}
