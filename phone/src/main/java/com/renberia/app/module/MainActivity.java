/*
 * Home screen that loads story labels into a tab pager with a banner above it, hosts the home chat
 * fragment and shows the user avatar. It also routes deep links and chat or story callbacks to
 * other screens. On create it registers for user info changes and runs queryHomeData, which
 * queries banners only after the labels succeed; both queries apply their results on the UI
 * thread. doDeepLink checks login on create and on each new intent, and a logged-out user is sent
 * to LaunchActivity. The user info listener is removed in onSupportDestroy.
 */
package com.renberia.app.module;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dravavio.storyapi.Label;
import com.dravavio.storyapi.StoryBanner;
import com.dravavio.storyapi.StoryListItem;
import com.dravavio.qiwuservice.UserInfo;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.OnUserInfoChangedListener;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.qiwusession.SessionManager;
import com.dravavio.tool.fragmentbean.FragmentBean;
import com.dravavio.tool.fragmentbean.FragmentBeans;
import com.dravavio.tool.imageloader.ImageLoader;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.MapUtils;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.tool.utils.ScreenUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.dravavio.widget.statelayout.StateLayout;
import com.dravavio.widget.universeview.UniverseView;
import com.dravavio.world.util.Callback;
import com.dravavio.world.wrapper.Wrapper3;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.renberia.app.R;
import com.renberia.app.base.BaseActivity;
import com.renberia.app.module.chat.ChatFragment;
import com.renberia.app.module.chat.ChatListener;
import com.renberia.app.module.chat.HomeChatFragment;
import com.renberia.app.module.hostactivity.StoryFavouriteActivity;
import com.renberia.app.module.hostactivity.StoryHistoryActivity;
import com.renberia.app.module.hostactivity.UserCenterActivity;
import com.renberia.app.module.story.RecommendStoryFragment;
import com.renberia.app.module.story.StoryListFragment;
import com.renberia.app.module.story.StoryListener;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MainActivity extends BaseActivity implements ChatListener, StoryListener {

    private UniverseView errorView;
    private StateLayout stateLayout;
    private ImageView avatarView;
    private AppBarLayout appBarLayout;
    private Banner<StoryBanner, BannerImageAdapter<StoryBanner>> banner;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * One entry per tab: its position, its title and the fragment descriptor. initViewPageAndTab
     * rebuilds the list, and the adapter and tab titles read it by index.
     */
    private final List<Wrapper3<Integer, String, FragmentBean>> tabFragmentBeans = new ArrayList<>();

    /**
     * The chat fragment is added once into the homeChatFragment container; onSupportCreate first
     * looks for an existing instance by this descriptor.
     */
    private final FragmentBean<HomeChatFragment> chatFragmentBean = new FragmentBean<>(
            null,
            HomeChatFragment.class.getName(),
            null
    );

    private boolean isNeedWakeup = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void immerseSystemBar() {
        // Replaces the transparent status bar of the base class with a solid color.
        BarUtils.setStatusBarColor(this, ResourceUtils.getColor(R.color.colorWidely));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is stored before doDeepLink, because doDeepLink reads
        // getIntent().getData() and would otherwise see the old URI.
        setIntent(intent);
        doDeepLink();
    }

    @Override
    public void onSupportCreate(@Nullable Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        // Retry on the error view. The listener removes itself while the query runs so that
        // repeated taps cannot start overlapping requests. It puts itself back when the query
        // reports, on success or failure alike.
        errorView.getPositiveView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (errorView.getVisibility() == View.VISIBLE) {
                    errorView.getPositiveView().setOnClickListener(null);
                    queryHomeData(new Callback<Boolean>() {
                        @Override
                        public void onCallback(Boolean aBoolean) {
                            resetClickListener();
                        }
                    });
                }
            }

            private void resetClickListener() {
                errorView.getPositiveView().setOnClickListener(this);
            }
        });
        // Skips the add when a fragment matching the descriptor is already in the manager, such as
        // one restored after recreation, so two chat fragments are not stacked.
        if (FragmentBeans.findFragment(getChildFragmentManager(), chatFragmentBean) == null) {
            FragmentUtils.add(
                    getChildFragmentManager(),
                    FragmentBeans.newFragment(chatFragmentBean),
                    R.id.homeChatFragment,
                    chatFragmentBean.getFragmentTag(),
                    false,
                    false
            );
        }
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(UserCenterActivity.class);
            }
        });
        // Paired with the unregister in onSupportDestroy.
        QiWuService.getInstance().registerOnUserInfoChangedListener(onUserInfoChangedListener);
        SessionManager.getInstance().setOneshotNLUExtras(MapUtils.newHashMap(new Pair<>("new_session", "true")));
        // The banner area stays hidden until queryBanner returns at least one item.
        appBarLayout.setVisibility(View.GONE);
        stateLayout.showView(ResourceUtils.getString(R.string.state_tag_content));
        refreshUserInfo();
        queryHomeData(new Callback<Boolean>() {
            @Override
            public void onCallback(Boolean aBoolean) {

            }
        });
        doDeepLink();
    }

    @Override
    public void onSupportDestroy() {
        super.onSupportDestroy();
        QiWuService.getInstance().unregisterOnUserInfoChangedListener(onUserInfoChangedListener);
    }

    private final OnUserInfoChangedListener onUserInfoChangedListener = new OnUserInfoChangedListener() {
        @Override
        public void onUserInfoChanged(final UserInfo userInfo) {
            // The service may call back off the main thread, so the avatar update is posted to the
            // UI thread.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshUserInfo();
                }
            });
        }
    };

    /**
     * Shows the default avatar when there is no user info. Otherwise it loads the user's photo,
     * with the same default as placeholder.
     */
    private void refreshUserInfo() {
        UserInfo userInfo = QiWuService.getInstance().getUserInfo();
        if (userInfo == null) {
            avatarView.setImageResource(R.mipmap.ic_user_avatar_default);
        } else {
            ImageLoader.loadImage(
                    getContext(),
                    userInfo.getPhotoName(),
                    R.mipmap.ic_user_avatar_default,
                    avatarView
            );
        }
    }

    /**
     * Runs the two queries in sequence: labels first, then banner. The callback gets true only if
     * both succeed; for example, labels ok but banner failing builds the tabs, hides the app bar
     * and reports false. If labels fail, the banner is not queried and false is reported at once.
     */
    private void queryHomeData(Callback<Boolean> callback) {
        final Callback<Boolean> bannerCallback = new Callback<Boolean>() {
            @Override
            public void onCallback(Boolean isSuccess) {
                if (isSuccess) {
                    callback.onCallback(true);
                } else {
                    callback.onCallback(false);
                }
            }
        };
        queryLabels(new Callback<Boolean>() {
            @Override
            public void onCallback(Boolean isSuccess) {
                if (isSuccess) {
                    queryBanner(bannerCallback);
                } else {
                    callback.onCallback(false);
                }
            }
        });
    }

    /**
     * Success switches the state layout to content and builds the tabs. Failure shows the error
     * text as a toast and switches to the error state, whose retry button is wired in
     * onSupportCreate. In both cases the callback runs on the UI thread after the view changes.
     */
    private void queryLabels(final Callback<Boolean> callback) {
        QiWuService.getInstance().queryLabel(new APICallback<List<Label>>() {
            @Override
            public void onSuccess(final List<Label> labels) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stateLayout.showView(ResourceUtils.getString(R.string.state_tag_content));
                        initViewPageAndTab(labels);
                        callback.onCallback(true);
                    }
                });

            }

            @Override
            public void onError(com.dravavio.qiwuentity.Error error) {
                ToastUtils.show(error.getInfo());
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stateLayout.showView(ResourceUtils.getString(R.string.state_tag_error));
                        callback.onCallback(false);
                    }
                });
            }
        });
    }

    /**
     * Position 0 is always the recommendation tab. Each name inside every label whose type name
     * equals "类型" adds one story-list tab, with the index counting on across such labels. For
     * example, one matching label with names A and B gives tabs 0 recommend, 1 A and 2 B.
     */
    private void initViewPageAndTab(List<Label> labels) {
        tabFragmentBeans.clear();
        tabFragmentBeans.add(new Wrapper3<>(
                0,
                "推荐",
                new FragmentBean<>(
                        "android:switcher:" + viewPager.getId() + ":" + 0,
                        RecommendStoryFragment.class.getName(),
                        null
                )
        ));
        int index = 0;
        for (Label label : labels) {
            if ("类型".equals(label.getTypename())) {
                for (String name : label.getLabels()) {
                    tabFragmentBeans.add(new Wrapper3<>(
                            ++index,
                            name,
                            new FragmentBean<>(
                                    "android:switcher:" + viewPager.getId() + ":" + index,
                                    StoryListFragment.class.getName(),
                                    BundleUtil.newBuilder()
                                              .putStringArray("Labels", new String[]{name})
                                              .build()
                            )
                    ));
                }
            }
        }
        // Keeps every page alive, so tab fragments are not torn down while switching.
        viewPager.setOffscreenPageLimit(tabFragmentBeans.size());
        viewPager.setAdapter(new FragmentPagerAdapter(
                getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT
        ) {
            @Override
            public int getCount() {
                return tabFragmentBeans.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return FragmentBeans.findOrNewFragment(
                        getChildFragmentManager(),
                        tabFragmentBeans.get(position).getT3()
                );
            }
        });
        // Clears listeners left from an earlier load so a refresh does not stack duplicate style
        // handlers.
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setTabSelected(tab.getCustomView());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabUnselected(tab.getCustomView());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                setTabSelected(tab.getCustomView());
            }
        });
        // setupWithViewPager creates one tab per adapter page. Each tab gets the custom layout,
        // its title from the entry at the same index, and the unselected style.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            tabAt.setCustomView(R.layout.item_tab);
            TextView tvWorkType = tabAt.getCustomView().findViewById(R.id.tvWorkType);
            tvWorkType.setText(tabFragmentBeans.get(i).getT2());
            setTabUnselected(tabAt.getCustomView());
        }
        // Re-selects the first tab after the loop, so the listener applies the selected style to
        // it.
        tabLayout.selectTab(tabLayout.getTabAt(0));
    }

    private void queryBanner(final Callback<Boolean> callback) {
        QiWuService.getInstance().queryBanner(new APICallback<List<StoryBanner>>() {
            @Override
            public void onSuccess(final List<StoryBanner> bannerItems) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty banner list still counts as success; only the banner area is
                        // hidden.
                        if (bannerItems.isEmpty()) {
                            appBarLayout.setVisibility(View.GONE);
                        } else {
                            appBarLayout.setVisibility(View.VISIBLE);
                            initBanner(bannerItems);
                        }
                        callback.onCallback(true);
                    }
                });
            }

            @Override
            public void onError(com.dravavio.qiwuentity.Error error) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        appBarLayout.setVisibility(View.GONE);
                        callback.onCallback(false);
                    }
                });
            }
        });
    }

    /**
     * Clicking a banner opens the story screen only when the item has a non-empty work name. The
     * lifecycle observer ties the banner to this activity's lifecycle.
     */
    private void initBanner(List<StoryBanner> list) {
        banner
                .setAdapter(new BannerImageAdapter<StoryBanner>(list) {
                    @Override
                    public void onBindView(BannerImageHolder holder, final StoryBanner data, int position, int size) {
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!TextUtils.isEmpty(data.getWorkName())) {
                                    ActivityUtils.startActivity(
                                            BundleUtil.newBuilder()
                                                      .putString("StoryName", data.getWorkName())
                                                      .build(),
                                            ChatFragment.class
                                    );
                                }
                            }
                        });
                        ImageLoader.loadImage(
                                getContext(),
                                data.getImgUrl(),
                                R.mipmap.pic_banner_default,
                                holder.imageView
                        );
                    }
                })
                .addBannerLifecycleObserver(this)
                .setIndicator(new CircleIndicator(getContext()));
    }

    /**
     * Selected tabs use the primary color, the 18sp dimension and a visible indicator;
     * setTabUnselected reverses all three with the 14sp dimension.
     */
    public void setTabSelected(View tabCustomView) {
        TextView tvWorkType = tabCustomView.findViewById(R.id.tvWorkType);
        View indicator = tabCustomView.findViewById(R.id.indicator);
        tvWorkType.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        tvWorkType.setTextSize(
                ScreenUtils.px2dp(
                        getResources().getDimension(R.dimen.sp_18)
                )
        );
        indicator.setVisibility(View.VISIBLE);
    }

    public void setTabUnselected(View tabCustomView) {
        TextView tvWorkType = tabCustomView.findViewById(R.id.tvWorkType);
        View indicator = tabCustomView.findViewById(R.id.indicator);
        tvWorkType.setTextColor(ContextCompat.getColor(getContext(), R.color.text_strong));
        tvWorkType.setTextSize(
                ScreenUtils.px2dp(
                        getResources().getDimension(R.dimen.sp_14)
                )
        );
        indicator.setVisibility(View.GONE);
    }

    @Override
    public void onEnterStory(String storyName) {
        // Every way of opening a story passes only its name under the key "StoryName".
        ActivityUtils.startActivity(
                BundleUtil.newBuilder()
                          .putString("StoryName", storyName)
                          .build(),
                ChatFragment.class
        );
    }

    /**
     * The keywords are checked in order and the first match wins, so a string containing both "推荐"
     * and "收藏" only refreshes recommendations. "没有更多作品" is matched deliberately so that it
     * triggers nothing, and a string matching no keyword is also ignored.
     */
    @Override
    public void onInstruction(String jsonStr) {
        if (jsonStr.contains("推荐")) {
            tabLayout.selectTab(tabLayout.getTabAt(0));
            // The fragment may not exist yet, which is why the null check follows before passing
            // the new ids.
            RecommendStoryFragment fragment = FragmentUtils.findFragment(
                    getChildFragmentManager(),
                    "android:switcher:" + viewPager.getId() + ":" + 0
            );
            if (fragment != null) {
                fragment.setNewData(getBotIdList(jsonStr));
            }
        } else if (jsonStr.contains("没有更多作品")) {

        } else if (jsonStr.contains("收藏")) {
            ActivityUtils.startActivity(StoryFavouriteActivity.class);
        } else if (jsonStr.contains("存档")) {
            ActivityUtils.startActivity(StoryHistoryActivity.class);
        }
    }

    /**
     * Takes only the first run of text after "☛" up to the next "☚", removes "推荐", splits it on
     * commas and keeps each part before its first "+". For example, "x☛推荐a+1,b+2☚" gives [a, b].
     * Without a match the list is empty.
     */
    private List<String> getBotIdList(String data) {
        List<String> list = new ArrayList<>();
        String regex = "(?<=☛)[^☚]+";
        Matcher matcher = Pattern.compile(regex).matcher(data);
        if (matcher.find()) {
            String value = matcher.group();
            String[] split = value.replace("推荐", "").split(",");
            if (split.length > 0) {
                for (int i = 0; i < split.length; i++) {
                    String[] split1 = split[i].split("\\+");
                    list.add(split1[0]);
                }
            }
        }
        return list;
    }

    @Override
    public void onStartStory(final StoryListItem storyListItem) {
        ActivityUtils.startActivity(
                BundleUtil.newBuilder()
                          .putString("StoryName", storyListItem.getWorkName())
                          .build(),
                ChatFragment.class
        );
    }

    /**
     * 解析Scheme
     */
    private void doDeepLink() {
        // A logged-out user goes back to LaunchActivity, and since this also runs from
        // onNewIntent, the check repeats for every new intent.
        if (!QiWuService.getInstance().isLogin()) {
            ActivityUtils.finishAllActivities();
            ActivityUtils.startActivity(LaunchActivity.class);
            return;
        }
        Uri uri = getIntent().getData();
        if (uri == null) {
            return;
        }
        // A non-empty actionType takes precedence, and storyName is used only when actionType is
        // empty. An actionType other than the two handled values opens nothing.
        String actionType = uri.getQueryParameter("actionType");
        String storyName = uri.getQueryParameter("storyName");
        if (!TextUtils.isEmpty(actionType)) {
            switch (actionType) {
                case "收藏作品":
                    ActivityUtils.startActivity(StoryFavouriteActivity.class);
                    break;
                case "历史记录":
                    ActivityUtils.startActivity(StoryHistoryActivity.class);
                    break;
            }
        } else if (!TextUtils.isEmpty(storyName)) {
            ActivityUtils.startActivity(
                    BundleUtil.newBuilder()
                              .putString("StoryName", storyName)
                              .build(),
                    ChatFragment.class
            );
        }
    }

    @Override
    public void onExitStory(String storyName) {

    }
}
