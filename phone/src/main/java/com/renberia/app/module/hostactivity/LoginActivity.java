/*
 * Hosts the login fragment without a title bar. On a successful login it opens NewMainActivity and
 * closes itself once it has been hidden. The willFinish flag ties onLoginSuccess to
 * onSupportInvisible, so a page that only covers login, such as an agreement screen, leaves it in
 * place. Agreement requests load an HTML asset into a Bundle and open AgreementActivity.
 */
package com.renberia.app.module.hostactivity;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.blankj.utilcode.util.ResourceUtils;
import com.renberia.app.module.main.NewMainActivity;
import com.renberia.app.module.common.fragmentcontainer.AbstractContainerActivity;
import com.renberia.app.module.user.LoginFragment;

/**
 * 登录页面
 *
 */
public class LoginActivity extends AbstractContainerActivity<LoginFragment>
        implements LoginFragment.LoginStateListener {

    @Override
    protected boolean showTitleBar() {
        return false;
    }

    @Override
    protected FragmentBean<LoginFragment> getFragmentBean() {
        return new FragmentBean(null, LoginFragment.class.getName(), null);
    }

    /**
     * Stays false until onLoginSuccess runs; while it is false, becoming invisible does not close
     * the page.
     */
    boolean willFinish=false;

    /**
     * Finishing happens here rather than in onLoginSuccess, so the page closes only after it is no
     * longer visible.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (willFinish){
            finish();
        }
    }

    @Override
    public void onLoginSuccess() {
        // The flag must be set before NewMainActivity starts, because that launch is what hides this
        // page and triggers onSupportInvisible.
        willFinish=true;
        // Keeps only the newest activity, so back from NewMainActivity cannot return to earlier
        // pages.
        ActivityUtils.finishAllActivitiesExceptNewest();
        // Passing 0 and 0 as the enter and exit animation resources starts NewMainActivity with no
        // transition animation.
        ActivityUtils.startActivity(NewMainActivity.class, 0, 0);
    }

    @Override
    public void onStartUserAgreement() {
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
