/*
 * Builds a home screen with a header title and level icon, two banners, a three-column grid of
 * function keys and two stacks of recommendation sections, each section holding its own nested
 * grid. The home-table request runs first, and only when it succeeds does the home-page
 * recommendation request run, so the config stored in mHomeConfigBean is in place before section
 * labels read it. History and achievement requests run on every resume and fill the header. Every
 * network callback posts its UI work onto a view so that work runs on the main thread. Startup may
 * first bind a channel token, then starts the star helper, and unless a guide step is in progress
 * it fetches a campaign setting and registers a foreground/background listener that drives the
 * voice engines.
 */
package com.renberia.watch;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.qiwusession.QiWuVoice;
import com.dravavio.storyapi.StoryAPI;
import com.dravavio.storyapi.StoryList;
import com.dravavio.storyapi.StoryListItem;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.dravavio.tool.utils.ResourceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.dravavio.widget.refreshloadview.RefreshLoadView;
import com.dravavio.widget.refreshloadview.RefreshLoadViewBehavior;
import com.github.dfqin.grantor.PermissionsUtil;
import com.renberia.watch.activity.LabelActivity;
import com.renberia.watch.activity.main.FreeActivity;
import com.renberia.watch.activity.main.HomeActivity;
import com.renberia.watch.activity.main.ViewStarHelper;
import com.renberia.watch.activity.ranking.NationalRankingActivity;
import com.renberia.watch.activity.roles.RoleDetailActivity;
import com.renberia.watch.activity.roles.RoleSquareActivity;
import com.renberia.watch.api.UserAchievementEntity;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.base.BaseFragment;
import com.renberia.watch.bean.FreeDetailBean;
import com.renberia.watch.bean.HomeConfigBean;
import com.renberia.watch.bean.RecommendTagBean;
import com.renberia.watch.bean.RecommendationBean;
import com.renberia.watch.bean.radio.RadioPlayParameter;
import com.renberia.watch.helper.ActivityTransferHelper;
import com.renberia.watch.manager.DispatchManager;
import com.renberia.watch.manager.XtcAuthManager;
import com.renberia.watch.utils.ActivityCallbackUtils;
import com.renberia.watch.utils.FastClickUtils;
import com.renberia.watch.utils.ImageUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class TestFragment extends BaseFragment {
    private RefreshLoadView vRefresh;
    private TextView tvTitle;
    private ImageView ivLevel;
    private ImageView vMenu;
    /**
     * Built in initView over the vPager view. It is started on first load, on every
     * pull-to-refresh, and on a resume that finds the resetMain flag set.
     */
    private ViewStarHelper mViewStarHelper;

    private RecyclerView vRecyclerTable;

    private View vDefaultBanner;
    private ImageView ivDefaultBanner;

    private RecyclerView vRecyclerStory;

    private View vActivityBanner;
    private ImageView ivActivityBanner;

    private RecyclerView vRecyclerMore;

    /**
     * Latest home-table config. It is written in the success callback before the view check, so it
     * is kept even when the fragment has no view. setMoreData reads it to label and route the "-2"
     * section, and treats null as "not loaded yet".
     */
    private HomeConfigBean mHomeConfigBean;

    @Override
    protected View initCreateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_test, null);
    }

    @Override
    protected void initView(View view) {
        vRefresh = view.findViewById(R.id.vRefresh);
        tvTitle = view.findViewById(R.id.tvTitle);
        ivLevel = view.findViewById(R.id.ivLevel);
        vMenu = view.findViewById(R.id.vMenu);

        vRecyclerTable = view.findViewById(R.id.vRecyclerTable);

        vDefaultBanner = view.findViewById(R.id.vDefaultBanner);
        ivDefaultBanner = view.findViewById(R.id.ivDefaultBanner);

        vRecyclerStory = view.findViewById(R.id.vRecyclerStory);

        vActivityBanner = view.findViewById(R.id.vActivityBanner);
        ivActivityBanner = view.findViewById(R.id.ivActivityBanner);

        vRecyclerMore = view.findViewById(R.id.vRecyclerMore);

        // The host is cast to HomeActivity, so this fragment can only be attached to that
        // activity; any other host throws ClassCastException here.
        mViewStarHelper = new ViewStarHelper((HomeActivity) mActivity, view.findViewById(R.id.vPager));
    }

    @Override
    protected void initData() {
        // Only on the channel enabled by this boolean resource is a token bound before loading.
        // beginData runs on both outcomes, and a failure additionally shows a toast.
        if (ResourceUtils.getBoolean(R.bool.isXtcChannel)) {
            XtcAuthManager.getInstance().bindCurrentToken(mActivity, new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) {

                    // The bind result may arrive off the main thread, and beginData touches views,
                    // so the work is moved onto the UI thread.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (aBoolean){
                                beginData();
                            }else{
                                beginData();
                                ToastUtils.show("授权失败");
                            }
                        }
                    });

                }
            });
        }else {
            beginData();
        }

    }

    @Override
    protected void initListener() {

        // Only pull-to-refresh is used. Load-more is switched off, so onLoadmore is never expected
        // to fire.
        vRefresh.setLoadmoreEnabled(false);
        vRefresh.setOnRefreshLoadListener(new RefreshLoadViewBehavior.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                // The refresh indicator is closed at once rather than when the requests finish, so
                // a failed request cannot leave it spinning.
                vRefresh.completeRefresh();

                mViewStarHelper.start();

                // Same chain as beginData: the recommendation request waits for the config so the
                // "-2" section label can come from the fresh config.
                queryHomeTable(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) {
                        if (success) {
                            queryHomePage();
                        }
                    }
                });
            }

            @Override
            public void onLoadmore() {

            }
        });

        ivLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(NationalRankingActivity.class);
            }
        });

        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title holds whatever queryHistoryStory last wrote, so a tap opens chat with
                // that text. An empty or blank title does nothing.
                String s = tvTitle.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                ActivityCallbackUtils.startChatActivity(s, "");
            }
        });

        vMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Called once from initData, after any channel token bind. The guide and campaign steps below
     * run after both requests have been started, so they do not delay the home content.
     */
    private void beginData() {
        queryHomeTable(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean success) {
                if (success) {
                    queryHomePage();
                }
            }
        });

        mViewStarHelper.start();

        // Guide progress is stored in shared preferences and defaults to 1 when it has never been
        // saved.
        int guideSteps = SPUtils.getInstance().getInt("guideSteps", 1);

        // Steps 4, 5 and 6 stop here, which skips the campaign setting, voice wake-up and the
        // app-status listener. For example, 5 returns early, while 1 (the default) or 7 carries
        // on.
        if (guideSteps >= 4 && guideSteps < 7) {
            return;
        }

        DispatchManager.getInstance().getCampaignPageSetting("1", new Consumer<Boolean>() {

            @Override
            public void accept(Boolean aBoolean) {
                final String[] needPermission = {
                        Manifest.permission.RECORD_AUDIO
                };

                if (PermissionsUtil.hasPermission(mActivity, needPermission)) {
                    App.getInstance().activationWeakUp();
                }
                registerAppStatusChangedListener();
            }
        });
    }

    private void queryHomePage() {

        // The result is applied through vRecyclerStory.post so the adapters are built on the main
        // thread. Errors are ignored, which leaves any sections from an earlier load on screen.
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryHomePage(4, "", new APICallback<FreeDetailBean>() {
            @Override
            public void onSuccess(FreeDetailBean freeDetailBean) {
                vRecyclerStory.post(new Runnable() {
                    @Override
                    public void run() {
                        setHomePageData(freeDetailBean);
                    }
                });
            }

            @Override
            public void onError(ErrorInfo errorInfo) {

            }
        });
    }

    /**
     * Sorts the recommendation map into two section lists. Because recommends is a LinkedHashMap,
     * sections keep the server's key order.
     */
    private void setHomePageData(FreeDetailBean freeDetailBean) {

        LinkedHashMap<String, List<RecommendationBean>> recommends = freeDetailBean.getRecommends();
        ArrayList<RecommendTagBean> storyList = new ArrayList<>();
        ArrayList<RecommendTagBean> readList = new ArrayList<>();

        for (String newKey : recommends.keySet()) {

            List<RecommendationBean> newList = recommends.get(newKey);

            // Keys "-1" and "1" go to the upper story stack and every other key goes to the lower
            // stack. Sections with an empty list are dropped. For example, keys "1", "4", "-1",
            // "6" with "6" empty give a story list of ["1", "-1"] and a more list of ["4"].
            if ("-1".equals(newKey) || "1".equals(newKey)) {
                if (newList.isEmpty()) {
                    continue;
                }
                RecommendTagBean homeMenuBean = new RecommendTagBean();
                homeMenuBean.setTag(newKey);
                homeMenuBean.setList(recommends.get(newKey));
                storyList.add(homeMenuBean);
            } else {
                if (newList.isEmpty()) {
                    continue;
                }
                RecommendTagBean homeMenuBean = new RecommendTagBean();
                homeMenuBean.setTag(newKey);
                homeMenuBean.setList(newList);
                readList.add(homeMenuBean);
            }
        }

        // Each call replaces both outer adapters completely, so a refresh rebuilds every section
        // rather than merging into the old ones.
        setStoryData(storyList);

        setMoreData(readList);

    }

    private void setStoryData(ArrayList<RecommendTagBean> homeMenuList) {

        // Nested scrolling is turned off here and on the inner grids, so all scrolling is left to
        // the enclosing scroll container. Motion-event splitting is turned off so two fingers
        // cannot touch two items at once.
        vRecyclerStory.setNestedScrollingEnabled(false);
        vRecyclerStory.setMotionEventSplittingEnabled(false);
        // A one-column grid acts as a vertical list: each row is one section, with a header and a
        // nested two-column grid.
        vRecyclerStory.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false));
        vRecyclerStory.setAdapter(new CommonAdapter<RecommendTagBean>(homeMenuList) {
            @Override
            protected Object getItemView(int viewType) {
                return R.layout.item_main_layout;
            }

            @Override
            protected void onItemViewConvert(CommonViewHolder holder, RecommendTagBean bean, int position) {
                View rlLabelName = holder.getView(R.id.rlLabelName);
                TextView tvLabelName = holder.getView(R.id.tvLabelName);
                TextView tvMore = holder.getView(R.id.tvMore);
                ImageView ivRight = holder.getView(R.id.ivRight);
                RecyclerView recyclerView = holder.getView(R.id.recyclerView);
                List<RecommendationBean> dataList = bean.getList();

                // Only the "1" section shows the "more" text and arrow and has a clickable header.
                // "-1" gets its own title with no "more". The last branch handles tags that
                // setHomePageData never puts into this list.
                if (bean.getTag().equals(String.valueOf(1))) {
                    tvMore.setVisibility(View.VISIBLE);
                    ivRight.setVisibility(View.VISIBLE);
                    tvLabelName.setText("互动阅读");
                } else if (bean.getTag().equals("-1")) {
                    tvMore.setVisibility(View.GONE);
                    ivRight.setVisibility(View.GONE);
                    tvLabelName.setText("新人专属");
                } else {
                    tvMore.setVisibility(View.GONE);
                    ivRight.setVisibility(View.GONE);
                }

                rlLabelName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bean.getTag().equals(String.valueOf(1))) {
                            // An empty labelName together with a display name opens LabelActivity
                            // for the interactive-reading listing instead of for a single label.
                            Bundle bundle = BundleUtil.newBuilder()
                                    .putString("labelName", "")
                                    .putString("showedLabelName", "互动阅读")
                                    .build();
                            ActivityUtils.startActivity(bundle, LabelActivity.class);
                        }
                    }
                });
                // A new layout manager and DefaultAdapter are made each time a row is bound. As a
                // result, a recycled row always shows the items of the section it is bound to now.
                recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2, GridLayoutManager.VERTICAL, false));
                recyclerView.setMotionEventSplittingEnabled(false);
                recyclerView.setNestedScrollingEnabled(false);

                DefaultAdapter adapter = new DefaultAdapter(bean.getTag());
                adapter.setItemList(dataList);

                recyclerView.setAdapter(adapter);
            }
        });
    }

    private void setMoreData(ArrayList<RecommendTagBean> recommendTagBeanList) {

        vRecyclerMore.setNestedScrollingEnabled(false);
        vRecyclerMore.setMotionEventSplittingEnabled(false);
        vRecyclerMore.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false));
        vRecyclerMore.setAdapter(new CommonAdapter<RecommendTagBean>(recommendTagBeanList) {
            @Override
            protected Object getItemView(int viewType) {
                return R.layout.item_main_layout;
            }

            @Override
            protected void onItemViewConvert(CommonViewHolder holder, RecommendTagBean bean, int position) {
                View rlLabelName = holder.getView(R.id.rlLabelName);
                TextView tvLabelName = holder.getView(R.id.tvLabelName);
                TextView tvMore = holder.getView(R.id.tvMore);
                ImageView ivRight = holder.getView(R.id.ivRight);
                ImageView ivMoreIcon = holder.getView(R.id.ivMoreIcon);


                // Every lower section shows the "more" text and arrow. Only tags "4", "6" and "-2"
                // set a title below; other tags keep whatever text the layout or a recycled row
                // already had.
                tvMore.setVisibility(View.VISIBLE);
                ivRight.setVisibility(View.VISIBLE);
                ivRight.setVisibility(View.VISIBLE);
                RecyclerView recyclerView = holder.getView(R.id.recyclerView);
                List<RecommendationBean> dataList = bean.getList();
                if (bean.getTag().equals("4")) {
                    tvLabelName.setText("动画绘本");
                    ivMoreIcon.setVisibility(View.VISIBLE);
                    ivMoreIcon.setImageResource(R.mipmap.icon_audio_type);
                } else if (bean.getTag().equals("6")) {
                    tvLabelName.setText("名人对话");
                    ivMoreIcon.setVisibility(View.GONE);
                } else if (bean.getTag().equals("-2")) {
                    // The "-2" title comes from the config's labeled-works setting. It falls back
                    // to a fixed title when no config has loaded, which cannot happen through
                    // beginData or refresh because they load the config first.
                    if (mHomeConfigBean != null) {
                        tvLabelName.setText(mHomeConfigBean.getLabeledWorksSetting().getName());
                    } else {
                        tvLabelName.setText("作品专区");
                    }
                    ivMoreIcon.setVisibility(View.GONE);
                }

                rlLabelName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Header taps route by tag. "6" opens the role square. "-2" routes by the
                        // config's setting type: "1" opens a label listing, "3" opens the role
                        // square and "4" opens FreeActivity by name. Any other type, a null
                        // config, or any other tag does nothing.
                        if (bean.getTag().equals("6")) {
                            ActivityUtils.startActivity(RoleSquareActivity.class);
                        } else if (bean.getTag().equals("-2")) {

                            if (mHomeConfigBean != null) {
                                HomeConfigBean.LabeledWorksSettingDTO labeledWorksSetting = mHomeConfigBean.getLabeledWorksSetting();
                                switch (labeledWorksSetting.getType()) {
                                    case "1":
                                        Bundle bundle = BundleUtil.newBuilder()
                                                .putString("labelName", labeledWorksSetting.getLabeled())
                                                .putString("showedLabelName", labeledWorksSetting.getName())
                                                .build();
                                        ActivityUtils.startActivity(bundle, LabelActivity.class);
                                        break;
                                    case "3":
                                        ActivityUtils.startActivity(RoleSquareActivity.class);
                                        break;
                                    case "4":
                                        Bundle bundle2 = BundleUtil.newBuilder()
                                                .putString("label", labeledWorksSetting.getName())
                                                .build();
                                        ActivityUtils.startActivity(bundle2, FreeActivity.class);
                                        break;
                                }
                            }
                        }
                    }
                });
                // With two spans, a "4" section gives each item both spans, so it shows one item
                // per row. Other sections give each item one span, so they show two per row.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {

                        if (bean.getTag().equals("4")) {
                            return 2;
                        }
                        return 1;
                    }
                });

                recyclerView.setLayoutManager(gridLayoutManager);
                recyclerView.setMotionEventSplittingEnabled(false);
                recyclerView.setNestedScrollingEnabled(false);


                // The section tag decides which item layout and binder DefaultAdapter uses for
                // every item in this section.
                DefaultAdapter adapter = new DefaultAdapter(bean.getTag());
                adapter.setItemList(dataList);
                recyclerView.setAdapter(adapter);
            }
        });
    }

    /**
     * Loads the home config and passes the outcome to consumer, which may be null. If the fragment
     * has no view when the result arrives, the method returns without calling consumer, so the
     * recommendation request that depends on it is not made.
     */
    private void queryHomeTable(Consumer<Boolean> consumer) {

        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryHomeTable(new APICallback<HomeConfigBean>() {
            @Override
            public void onSuccess(HomeConfigBean homeConfigBean) {

                mHomeConfigBean = homeConfigBean;
                View view = getView();
                if (view == null) {
                    return;
                }
                // Posting to the root view runs the UI update on the main thread. The consumer is
                // called only after setHomeTable, so views for the config are in place before
                // recommendations load.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        setHomeTable(homeConfigBean);
                        if (consumer != null) {
                            consumer.accept(true);
                        }
                    }
                });
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                if (consumer != null) {
                    consumer.accept(false);
                }
            }
        });

    }

    /**
     * The two braced blocks each declare their own local banner, so the same name can be used for
     * both. A null banner hides its container, which leaves no empty slot in the layout.
     */
    private void setHomeTable(HomeConfigBean homeConfigBean) {

        {
            HomeConfigBean.BannerDTO banner = homeConfigBean.getDefaultBanner();
            if (banner != null) {
                vDefaultBanner.setVisibility(View.VISIBLE);

                // The default banner loads getPicUrl, while the activity banner below loads
                // getNewPicUrl.
                ImageUtils.loadImage(ivDefaultBanner.getContext(), banner.getPicUrl(), ivDefaultBanner);

                ivDefaultBanner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The banner's page id is captured by this listener, so each tap goes to
                        // the page of the config that was bound last.
                        ActivityTransferHelper.toPage(banner.getPageId());
                    }
                });
            } else {
                vDefaultBanner.setVisibility(View.GONE);
            }
        }

        {
            HomeConfigBean.BannerDTO banner = homeConfigBean.getActivityBanner();
            if (banner != null) {
                vActivityBanner.setVisibility(View.VISIBLE);

                ImageUtils.loadImage(ivActivityBanner.getContext(), banner.getNewPicUrl(), ivActivityBanner);

                ivActivityBanner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityTransferHelper.toPage(banner.getPageId());
                    }
                });
            } else {
                vActivityBanner.setVisibility(View.GONE);
            }
        }

        List<HomeConfigBean.FunctionKeyDTO> dataList = homeConfigBean.getFunctionKey();
        vRecyclerTable.setNestedScrollingEnabled(false);
        vRecyclerTable.setMotionEventSplittingEnabled(false);
        // Function keys are laid out three per row. Each key shows a name and an icon and opens
        // its page id through ActivityTransferHelper.
        vRecyclerTable.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        vRecyclerTable.setAdapter(new CommonAdapter<HomeConfigBean.FunctionKeyDTO>(dataList) {

            @Override
            protected Object getItemView(int viewType) {
                return R.layout.item_home_table;
            }

            @Override
            protected void onItemViewConvert(CommonViewHolder holder, HomeConfigBean.FunctionKeyDTO bean, int position) {
                View vRoot = holder.getView(R.id.vRoot);
                ImageView ivIcon = holder.getView(R.id.ivIcon);
                TextView tvText = holder.getView(R.id.tvText);

                tvText.setText(bean.getName());

                ImageUtils.loadImage(ivIcon.getContext(), bean.getPicUrl(), ivIcon);

                vRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityTransferHelper.toPage(bean.getPageId());
                    }
                });
            }
        });
    }

    /**
     * Runs on every resume. The level icon is shown only when the achievement has a non-empty icon
     * URL and is hidden otherwise; a failed request leaves the icon as it was.
     */
    private void queryUserAchievement() {

        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryUserAchievement(new APICallback<UserAchievementEntity>() {
            @Override
            public void onSuccess(UserAchievementEntity userAchievement) {
                View view = getView();
                // The fragment may have lost its view before the response arrives; in that case
                // the result is dropped rather than applied to views that are gone.
                if (view == null) {
                    return;
                }
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        String ico = userAchievement.getIco();
                        if (!TextUtils.isEmpty(ico)) {
                            ivLevel.setVisibility(View.VISIBLE);
                            ImageUtils.loadImage(mActivity, ico, ivLevel);
                        } else {
                            ivLevel.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void onError(ErrorInfo errorInfo) {

            }
        });

    }

    private void queryHistoryStory() {

        // Runs on every resume so the header can follow stories played on other screens. The UI
        // work is posted to tvTitle to reach the main thread.
        QiWuService.getInstance().getRequestAPI(StoryAPI.class).queryHistoryStory(5, 1, new APICallback<StoryList>() {
            @Override
            public void onSuccess(StoryList storyList) {
                tvTitle.post(new Runnable() {
                    @Override
                    public void run() {
                        if (storyList != null && storyList.getWorks() != null) {
                            // An Iterator is used so matching entries can be removed while
                            // looping; removing through the list inside a for-each loop would
                            // throw ConcurrentModificationException.
                            for (Iterator<StoryListItem> iter = storyList.getWorks().iterator(); iter.hasNext(); ) {
                                String workName = iter.next().getWorkName();
                                if ("成为VIP".equals(workName)) {
                                    iter.remove();
                                }
                            }
                        }
                        // With no history left, the "continue" wording in the current title, if
                        // present, is swapped for the "recommended for you" wording and the rest
                        // of the text is kept. An empty title is left untouched.
                        if (storyList == null || storyList.getWorks() == null || storyList.getWorks().isEmpty()) {
                            String title = tvTitle.getText().toString().trim();
                            if (!TextUtils.isEmpty(title)) {
                                if (title.contains("继续体验作品")) {
                                    title = title.replace("继续体验作品", "为你推荐");
                                    tvTitle.setText(title);
                                }

                                tvTitle.setSelected(true);
                            }
                        } else {

                            // With history present, the title names only the first work in the
                            // list, wrapped in the "continue" phrase. That text is what the title
                            // click later sends to chat.
                            StoryListItem storyListItem = storyList.getWorks().get(0);
                            tvTitle.setText("继续体验作品《" + storyListItem.getWorkName() + "》");
                            tvTitle.setSelected(true);
                        }
                    }
                });
            }

            @Override
            public void onError(ErrorInfo errorInfo) {

            }
        });

    }

    /**
     * In the background, current TTS playback is paused, speech recognition is stopped and the
     * screen flag is cleared. The foreground callback only sets the flag back; it does not resume
     * playback or recognition.
     */
    private void registerAppStatusChangedListener() {
        AppUtils.registerAppStatusChangedListener(new Utils.OnAppStatusChangedListener() {
            @Override
            public void onForeground(Activity activity) {
                App.getInstance().setScreenOn(true);
            }

            @Override
            public void onBackground(Activity activity) {
                QiWuVoice.getInstance().getQueueTTSPlayEngine().pauseCurrentPlay();
                QiWuVoice.getInstance().getASREngine().stop();
                App.getInstance().setScreenOn(false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        queryHistoryStory();

        queryUserAchievement();

        // resetMain is a one-shot flag: it is cleared before the star helper restarts, so it takes
        // effect on a single resume only.
        boolean resetMain = SPUtils.getInstance().getBoolean("resetMain");
        if (resetMain) {
            SPUtils.getInstance().put("resetMain", false);
            // On the bound-token channel the restart also needs a non-empty open id, so it is
            // skipped while authorization has not completed.
            if (ResourceUtils.getBoolean(R.bool.isXtcChannel)){
                if (!TextUtils.isEmpty(XtcAuthManager.mOpenId)){
                    if (mViewStarHelper != null) {
                        mViewStarHelper.start();
                    }
                }
            }else {
                if (mViewStarHelper != null) {
                    mViewStarHelper.start();
                }
            }

        }

    }

    /**
     * Binds the items of one recommendation section. The type is fixed per adapter, so every item
     * in an adapter uses the same view type: "4" maps to 4, "6" maps to 6, and any other tag falls
     * back to the base type and the generic layout.
     */
    static class DefaultAdapter extends CommonAdapter<RecommendationBean> {

        private final String type;

        public DefaultAdapter(String type) {
            this.type = type;
        }

        @Override
        public int getItemViewType(int position) {
            if ("4".equals(type)) {
                return 4;
            } else if ("6".equals(type)) {
                return 6;
            }

            return super.getItemViewType(position);
        }

        @Override
        protected Object getItemView(int viewType) {
            if (viewType == 4) {
                return R.layout.item_radio_drama_home;
            } else if (viewType == 6) {
                return R.layout.item_roles_square_more;
            }

            return R.layout.item_main;
        }

        @Override
        protected void onItemViewConvert(CommonViewHolder holder, RecommendationBean bean, int position) {

            if (holder == null) {
                return;
            }
            if (bean == null) {
                return;
            }

            if (holder.getViewType() == 4) {
                dramaHolder(holder, bean, position);
            } else if (holder.getViewType() == 6) {
                characterHolder(holder, bean, position);
            } else {
                readHolder(holder, bean, position);
            }
        }

        public void readHolder(CommonViewHolder holder, RecommendationBean bean, int position) {

            ImageView ivTips = holder.getView(R.id.ivTips);
            // The tip badge is shown only when the work has a non-empty tip URL. It is hidden
            // otherwise, so a recycled item never keeps a badge from another work.
            if (TextUtils.isEmpty(bean.getWorkAttr().getTipUrl())) {
                ivTips.setVisibility(View.GONE);
            } else {
                ivTips.setVisibility(View.VISIBLE);
                ImageUtils.loadImage(ivTips.getContext(), bean.getWorkAttr().getTipUrl(), ivTips);
            }

            View vTop = holder.getView(R.id.vTop);
            vTop.setBackgroundResource(R.drawable.bg_line_purple_gradient);

            ImageView ivWorksImg = holder.getView(R.id.ivWorksImg);
            // R.mipmap.download is passed as the image to use while the cover loads or if it
            // fails.
            ImageUtils.loadImage(ivWorksImg.getContext(), bean.getWorkImg().getDefaultImg(), R.mipmap.download, ivWorksImg);

            TextView tvWorksName = holder.getTextView(R.id.tvWorksName);
            tvWorksName.setText(bean.getWorkName());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Tapping a reading item opens chat by the work's name.
                    ActivityCallbackUtils.startChatActivity(bean.getWorkName());
                }
            });

            // The click is hooked with a 500 ms window so that quick repeat taps do not open chat
            // twice.
            FastClickUtils.hookViewClick(holder.itemView, 500);
        }

        private void characterHolder(CommonViewHolder holder, RecommendationBean bean, int position) {
            View vParent = holder.getView(R.id.vParent);
            ImageView ivImage = holder.getView(R.id.ivImage);
            ImageView ivGender = holder.getView(R.id.ivGender);
            CardView vCard = holder.getView(R.id.vCard);
            TextView tvName = holder.getView(R.id.tvName);
            TextView tvPrologue = holder.getView(R.id.tvPrologue);

            ivGender.setVisibility(View.GONE);

            ImageUtils.loadImage(ivImage.getContext(), bean.getWorkImg().getDefaultImg(), ivImage);
            tvName.setText(bean.getWorkName());
            tvPrologue.setText(bean.getWorkAttr().getProfile());
            // The card has no width until layout, so the radius is set in a posted runnable after
            // measuring. Half the width rounds the corners fully; for example, a width of 120
            // gives a radius of 60, a circle when the card is square. The division is integer, so
            // an odd width like 121 also gives 60.
            vCard.post(new Runnable() {
                @Override
                public void run() {
                    vCard.setRadius(vCard.getWidth() / 2);
                }
            });
            vParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The role detail screen gets the work id under the roleId key.
                    Bundle bundle = BundleUtil
                            .newBuilder()
                            .putString("roleId", bean.getWorkId())
                            .build();
                    ActivityUtils.startActivity(bundle, RoleDetailActivity.class);
                }
            });
        }

        private void dramaHolder(CommonViewHolder holder, RecommendationBean bean, int position) {
            ImageView ivCoverImage = holder.getImageView(R.id.ivCoverImage);
            ImageUtils.loadImage(getContext(), bean.getWorkImg().getDefaultImg(), ivCoverImage);
            holder.getTextView(R.id.tvTitle).setText(bean.getWorkName());
            holder.getTextView(R.id.tvContent).setText(bean.getWorkAttr().getIntro());
            // Shows the latest updated episode number from the work attributes inside the fixed
            // "updated to ... episodes" wording.
            holder.getTextView(R.id.tvUpdateEpisode).setText("更新至 " + bean.getWorkAttr().getUpdateEpisode() + " 集");
            holder.itemView.setOnClickListener(view -> {
                new RadioPlayParameter(bean.getWorkId(), bean.getWorkName(), bean.getWorkImg().getDefaultImg());
            });
        }
    }
}
