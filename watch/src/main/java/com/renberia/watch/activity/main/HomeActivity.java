/*
 * Runs the watch app's main screen: a two-page pager with the home page at index 0 and the menu
 * page at index 1, and two top icons that mark the selected page. On creation it requests audio
 * focus, binds the app service, starts background queries for energy, config and reading-coupon
 * costs, and on one channel starts a repeating rest reminder. Both fragments are put into the
 * saved state and fetched back on recreation; a new one is created for any that is missing. Each
 * resume refreshes user and VIP info, may warn about mobile data, and may advance the new-user
 * guide. Destruction stops the voice engines, unbinds the service and kills the process.
 */
package com.renberia.watch.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.qiwusession.QiWuVoice;
import com.dravavio.tool.utils.ResourceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.renberia.watch.App;
import com.renberia.watch.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.bean.ConfigBean;
import com.renberia.watch.helper.ConfigSettingHelper;
import com.renberia.watch.helper.CountDownTimerHelper;
import com.renberia.watch.helper.EnergyHelper;
import com.renberia.watch.helper.ReadHelper;
import com.renberia.watch.helper.VipHelper;
import com.renberia.watch.manager.AppServiceManager;
import com.renberia.watch.manager.AudioFocusManager;
import com.renberia.watch.popup.AgeSelectPop;
import com.renberia.watch.popup.GenderSelectPop;
import com.renberia.watch.utils.NetworkStateUtil;
import com.renberia.watch.utils.SDCard;
import com.renberia.watch.utils.UserUtils;
import com.renberia.watch.wight.FixedSpeedScroller;
import com.renberia.watch.wight.MyViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class HomeActivity extends BaseActivity {

    private final String TAG = HomeActivity.class.getSimpleName();

    /**
     * Bundle key for the home fragment in saved state; MENU_KEY below does the same for the menu
     * fragment.
     */
    private static final String MAIN_KEY = "mainKey";

    private static final String MENU_KEY = "menuKey";

    private static final String MORE_KEY = "moreKey";

    /**
     * Intent extra read in onNewIntent to choose which pager page to show.
     */
    public static final String POSITION = "position";

    //健康时长提醒
    private int mHealthyTime = 30;

    @AutoFindViewId(id = R.id.viewPager)
    private MyViewPager viewPager;

    @AutoFindViewId(id = R.id.vAboveTopIcon1)
    private ImageView vAboveTopIcon1;

    @AutoFindViewId(id = R.id.vAboveTopIcon2)
    private ImageView vAboveTopIcon2;

    private HomeFragment mHomeFragment;

    private MenuFragment mMenuFragment;

    private final ArrayList<Fragment> mFragmentList = new ArrayList<>();

    /**
     * Counts back presses made on page 0 for the channels handled in onBackPressed; it is reset to
     * 0 whenever another page is selected.
     */
    private int backFlag = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }


    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        // 获取焦点
        AudioFocusManager.getInstance().requestAudioFocus();

        // 绑定服务
        AppServiceManager.getInstance().bindAppService(this);

        // Both queries pass a null callback, so nothing in this activity waits on their results.
        EnergyHelper.INSTANCE.queryEnergy(null);

        ConfigSettingHelper.INSTANCE.query(null);

        // On success the three reading-coupon costs are copied into ReadHelper; onError is empty,
        // so a failed request leaves ReadHelper's values unchanged.
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryReadConsume(new APICallback<ConfigBean>() {
            @Override
            public void onSuccess(ConfigBean data) {
                ReadHelper.INSTANCE.setFriendNicknameRead(data.getReadingCouponConsume().getBuddyNickname().getConsumeRead());
                ReadHelper.INSTANCE.setNicknameRead(data.getReadingCouponConsume().getUserNickname().getConsumeRead());
                ReadHelper.INSTANCE.setCoCreateStoryRead(data.getReadingCouponConsume().getCreateStories().getConsumeRead());
            }

            @Override
            public void onError(ErrorInfo errorInfo) {

            }
        });

        if (!SDCard.isAvailable()) {
            ToastUtils.showLong("储存空间不足");
        }

        // The channel flag is a boolean resource, so the reminder starts only in builds where that
        // resource is true.
        if (ResourceUtils.getBoolean(R.bool.isXtcChannel)) {
            //管控连续体验时长
            startHealthyTime();
        }
        //异常重启时取回旧fragment对象
        if (savedInstanceState != null) {
            // getFragment returns null when the key was not saved, which the null checks below
            // cover by creating fresh fragments.
            mHomeFragment = (HomeFragment) getSupportFragmentManager().getFragment(savedInstanceState, MAIN_KEY);
            mMenuFragment = (MenuFragment) getSupportFragmentManager().getFragment(savedInstanceState, MENU_KEY);
            if (mHomeFragment == null) {
                mHomeFragment = new HomeFragment();
            }
            if (mMenuFragment == null) {
                mMenuFragment = new MenuFragment();
            }
        } else {
            mHomeFragment = new HomeFragment();
            mMenuFragment = new MenuFragment();
        }

        // The list is a field, so clearing it keeps exactly two entries in the order home, menu,
        // which matches the indices used by upAboveTop and transferToMenuFragment.
        mFragmentList.clear();
        //初始化两个fragment
        mFragmentList.add(mHomeFragment);
        mFragmentList.add(mMenuFragment);

        // A limit of 2 keeps both pages alive, so switching pages does not recreate either
        // fragment.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new MyFragmentPagerAdapter(HomeActivity.this, mFragmentList));
        viewPager.setCurrentItem(0, false);
        viewPager.setScroll(false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                upAboveTop(position);
                // Leaving page 0 resets the back-press count, so a later exit from page 0 again
                // needs two presses.
                if (position != 0) {
                    backFlag = 0;
                }
            }
        });
        // Reflection swaps ViewPager's private mScroller for a FixedSpeedScroller, so animated
        // setCurrentItem calls use its timing. If the field lookup or set fails, the default
        // scroller stays and the exception is only printed.
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            FixedSpeedScroller scroller =
                    new FixedSpeedScroller(viewPager.getContext(),
                            new AccelerateDecelerateInterpolator());
            field.set(viewPager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //保存fragment，重建时取回
        if (mHomeFragment != null && mHomeFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, MAIN_KEY, mHomeFragment);
        }
        if (mMenuFragment != null && mMenuFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, MENU_KEY, mMenuFragment);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * 跳转到菜单页面
     */
    public void transferToMenuFragment() {
        if (viewPager == null) {
            return;
        }
        viewPager.setCurrentItem(1, true);
    }

    /**
     * 头部图标修改
     */
    private void upAboveTop(int position) {
        // Only positions 0 and 1 change the icons; any other position leaves them as they are.
        switch (position) {
            case 0:
                vAboveTopIcon1.setImageResource(R.mipmap.icon_select_position);
                vAboveTopIcon2.setImageResource(R.mipmap.icon_un_select_position);
                break;
            case 1:
                vAboveTopIcon1.setImageResource(R.mipmap.icon_un_select_position);
                vAboveTopIcon2.setImageResource(R.mipmap.icon_select_position);
                break;
            default:
                break;
        }
    }

    /**
     * 健康体验时长提醒
     */
    private void startHealthyTime() {
        // 1800000 ms is 30 minutes. Each onFinish shows a toast and starts a new timer, so toasts
        // say 30, 60, 90… minutes, with mHealthyTime raised by 30 after each one.
        new CountDownTimerHelper(this).start(1800000, new CountDownTimerHelper.CallBack() {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                ToastUtils.showLong("已连续体验" + mHealthyTime + "分钟啦，请休息10分钟后再继续哦");
                mHealthyTime = mHealthyTime + 30;
                startHealthyTime();
            }
        });
    }

    /**
     * Passes the flag through to the pager, which is created with scrolling turned off in
     * onSupportCreate.
     */
    public void setScroll(boolean scroll) {
        viewPager.setScroll(scroll);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // 必须添加此行，否则getIntent()一直不变
        setIntent(intent);
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            // A missing POSITION extra gives 0, so an intent that has other extras animates back
            // to the home page.
            int position = getIntent().getExtras().getInt(POSITION, 0);
            if (viewPager != null) {
                viewPager.setCurrentItem(position, true);
            }
        } else {
            if (viewPager != null) {
                // An intent with no extras jumps to the home page without animation.
                viewPager.setCurrentItem(0, false);
            }
        }
    }

    @Override
    public void onSupportDestroy() {
        super.onSupportDestroy();
        // All three voice engines are stopped before unbinding, and killAppProcess then ends the
        // process, so no code after it in this method can be relied on.
        QiWuVoice.getInstance().getASREngine().stop();
        QiWuVoice.getInstance().getQueueTTSPlayEngine().stop();
        QiWuVoice.getInstance().getQiWuNLUEngine().stop();
        AppServiceManager.getInstance().unbindAppService(this);
        App.killAppProcess();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Only the current TTS playback is paused here; the engines themselves keep running until
        // onSupportDestroy.
        QiWuVoice.getInstance().getQueueTTSPlayEngine().pauseCurrentPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        QiWuService.getInstance().queryUserInfo(null);
        VipHelper.INSTANCE.queryVipInfo(null);
        // The warning shows only on a mobile connection after an earlier resume off mobile set the
        // flag true. Example: resume on Wi-Fi sets the flag true; the next resume on mobile shows
        // the toast and clears the flag, so further mobile resumes stay silent.
        if (NetworkStateUtil.isMobileConnected(this)) {
            if (SPUtils.getInstance().getBoolean("notShowMobileTip", false)) {
                ToastUtils.showLong("当前为非wifi环境，注意流量消耗");
                SPUtils.getInstance().put("notShowMobileTip", false);
            }
        } else {
            SPUtils.getInstance().put("notShowMobileTip", true);
        }
        //新手引导步骤
        if (SPUtils.getInstance().getInt("guideSteps", 1) == 5) {
            SPUtils.getInstance().put("guideSteps", 6);
            if (TextUtils.isEmpty(UserUtils.getUserGender())) {
                // Once the gender popup reports back, the age popup follows only if the age type
                // is still empty.
                new GenderSelectPop(this, new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if (TextUtils.isEmpty(UserUtils.getUserAgeType())) {
                            new AgeSelectPop(HomeActivity.this, null);
                        }
                    }
                });
            } else if (TextUtils.isEmpty(UserUtils.getUserAgeType())) {
                new AgeSelectPop(this, null);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // On these channels, if the first back press on page 0 raises the count to 1, that press
        // is swallowed; the next raises it to 2 and finishes through super. A press on any other
        // page resets the count and does nothing else.
        if (ResourceUtils.getBoolean(R.bool.isXiaoXunChannel) || ResourceUtils.getBoolean(R.bool.isZhangyuChannel)) {
            if (viewPager.getCurrentItem() == 0) {
                backFlag++;
            } else {
                backFlag = 0;
            }
            if (viewPager == null || viewPager.getCurrentItem() == 0) {
                if (backFlag > 1) {
                    super.onBackPressed();
                }
            }
        } else {
            // Every other channel uses the default back behavior.
            super.onBackPressed();
        }
    }
}
