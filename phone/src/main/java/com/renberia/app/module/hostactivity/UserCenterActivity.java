/*
 * Hosts the user center without a title bar and turns each fragment request into navigation.
 * Logout clears the stack and returns to LaunchActivity. The other callbacks open the favourites,
 * history, user info and app detail pages on top of this one.
 */
package com.renberia.app.module.hostactivity;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.renberia.app.module.LaunchActivity;
import com.renberia.app.module.common.fragmentcontainer.AbstractContainerActivity;
import com.renberia.app.module.user.UserCenterFragment;

/**
 * 个人中心容器页面
 *
 */
public class UserCenterActivity extends AbstractContainerActivity<UserCenterFragment>
    implements UserCenterFragment.UserCenterListener {

    @Override
    protected boolean showTitleBar() {
        return false;
    }

    @Override
    protected FragmentBean<UserCenterFragment> getFragmentBean() {
        return new FragmentBean<>(null, UserCenterFragment.class.getName(), null);
    }

    @Override
    public void onLogout() {
        ToastUtils.show("退出登录");
        // Every activity is finished before LaunchActivity starts, so after logout the back key
        // cannot reach pages from the signed-in session. The toast is shown first, while this
        // activity still exists, and LaunchActivity becomes the only page left.
        ActivityUtils.finishAllActivities();
        ActivityUtils.startActivity(LaunchActivity.class);
    }

    @Override
    public void onStartFavouriteStory() {
        ActivityUtils.startActivity(StoryFavouriteActivity.class);
    }

    @Override
    public void onStartHistoryStory() {
        ActivityUtils.startActivity(StoryHistoryActivity.class);
    }

    @Override
    public void onStartUserInfoDetail() {
        ActivityUtils.startActivity(UserInfoDetailActivity.class);
    }

    @Override
    public void onStartAppDetail() {
        ActivityUtils.startActivity(AppDetailActivity.class);
    }
}
