/*
 * Hosts UserCenterFragment inside a container activity with no title bar and turns each of the
 * fragment's navigation callbacks into a startActivity call for the matching screen. The fragment
 * reaches these methods through getParentBehavior(UserCenterListener.class), so this class has to
 * implement that interface for the fragment's rows to do anything. Opening settings is the only
 * path that also reports an analytics action.
 */
package com.renberia.app.module.user.center;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.blankj.utilcode.util.ActivityUtils;
import com.renberia.app.manager.update.UpdateManager;
import com.renberia.app.module.common.fragmentcontainer.AbstractContainerActivity;
import com.renberia.app.module.other.setting.UserSettingActivity;
import com.renberia.app.module.story.favourite.NewStoryFavouriteActivity;
import com.renberia.app.module.story.history.NewStoryHistoryActivity;
import com.renberia.app.module.story.rank.StoryRankActivity;
import com.renberia.app.module.user.info.UserInfoDetailActivity;
import com.renberia.app.module.user.order.UserOrderActivity;

/**
 * 个人中心
 *
 * @see UserCenterFragment
 * @deprecated
 */
@Deprecated
public class UserCenterActivity extends AbstractContainerActivity<UserCenterFragment>
        implements UserCenterFragment.UserCenterListener {

    @Override
    protected FragmentBean<UserCenterFragment> getFragmentBean() {
        // Only the fragment's class name is supplied here; the other two constructor arguments are
        // left null.
        return new FragmentBean<>(null, UserCenterFragment.class.getName(), null);
    }

    @Override
    public void onStartFavouriteStory() {
        ActivityUtils.startActivity(NewStoryFavouriteActivity.class);
    }

    @Override
    public void onStartHistoryStory() {
        ActivityUtils.startActivity(NewStoryHistoryActivity.class);
    }

    @Override
    public void onStartUserInfoDetail() {
        ActivityUtils.startActivity(UserInfoDetailActivity.class);
    }

    @Override
    public void onStartRankStory() {
        ActivityUtils.startActivity(StoryRankActivity.class);
    }

    @Override
    public void onStartUserOrder() {
        ActivityUtils.startActivity(UserOrderActivity.class);
    }

    @Override
    public void onStartUserSetting() {
        ActivityUtils.startActivity(UserSettingActivity.class);
        // The action is reported right after the settings screen is started, with the event name
        // passed as it stands.
        UpdateManager.updateAction("Enter_Agreement_Page");
    }

    @Override
    protected boolean showTitleBar() {
        // Returning false hides the container's own title bar; the fragment draws its own title
        // layout and back button instead.
        return false;
    }

}
