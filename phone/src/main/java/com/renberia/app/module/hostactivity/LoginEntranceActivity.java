/*
 * Hosts the first login step without a title bar and routes its outcomes. On success it opens
 * NewMainActivity and closes this page once it is hidden. On a failure, or a request for the
 * second login method, it opens LoginActivity and keeps this page on the stack. Agreement requests
 * pass an HTML asset's text to AgreementActivity.
 */
package com.renberia.app.module.hostactivity;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.blankj.utilcode.util.ResourceUtils;
import com.renberia.app.module.main.NewMainActivity;
import com.renberia.app.module.common.fragmentcontainer.AbstractContainerActivity;
import com.renberia.app.module.user.LoginEntranceFragment;

/**
 * 登录入口
 *
 */
public class LoginEntranceActivity extends AbstractContainerActivity<LoginEntranceFragment>
        implements LoginEntranceFragment.LoginEntranceStateListener {

    @Override
    protected boolean showTitleBar() {
        return false;
    }

    @Override
    protected FragmentBean<LoginEntranceFragment> getFragmentBean() {
        return new FragmentBean(null, LoginEntranceFragment.class.getName(), null);
    }

    /**
     * Set only by onFirstTypeLoginSuc, so pages opened after a failure or from the agreement links
     * cover this page without closing it.
     */
    boolean willFinish=false;

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (willFinish){
            finish();
        }
    }

    @Override
    public void onFirstTypeLoginSuc() {
        willFinish=true;
        // Clears every other activity before NewMainActivity starts, so once this page finishes,
        // NewMainActivity is the only page left.
        ActivityUtils.finishAllActivitiesExceptNewest();
        ActivityUtils.startActivity(NewMainActivity.class, 0, 0);
    }

    @Override
    public void onFirstTypeLoginFailed() {
        // Failure and the second-method request both open LoginActivity, which handles its own
        // success path.
        ActivityUtils.startActivity(LoginActivity.class);
    }

    @Override
    public void onStartSecondTypeLogin() {
        //跳转第二登陆方式
        ActivityUtils.startActivity(LoginActivity.class);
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
