/*
 * Builds the home screen as one RecyclerView on a two-column grid, whose rows are HomeBean entries
 * tagged with a TYPE_ constant. Loading starts in initData, sometimes after a token bind.
 * beginData then seeds the fixed rows and fetches the home configuration, which inserts a banner
 * row and triggers the section query; that query's results append header, item and end rows. Each
 * change builds a full new list, diffs it against mList through MainDiffUtil, pushes the diff and
 * the new rows into HomeAdapter, and then replaces mList. HomeAdapter picks a layout and a binding
 * method per row type, and binding the recommend row creates the ViewTopHelper that refresh and
 * onResume later drive.
 */
package com.renberia.watch.activity.main;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.qiwusession.QiWuVoice;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.dravavio.tool.utils.ResourceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.dravavio.widget.refreshloadview.RefreshLoadView;
import com.dravavio.widget.refreshloadview.RefreshLoadViewBehavior;
import com.github.dfqin.grantor.PermissionsUtil;
import com.renberia.watch.App;
import com.renberia.watch.R;
import com.renberia.watch.activity.LabelActivity;
import com.renberia.watch.activity.StoryCategoryActivity;
import com.renberia.watch.activity.explore.ExploreActivity;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.base.BaseFragment;
import com.renberia.watch.bean.FreeDetailBean;
import com.renberia.watch.bean.HomeBean;
import com.renberia.watch.bean.HomeConfigBean;
import com.renberia.watch.bean.RecommendationBean;
import com.renberia.watch.helper.ActivityTransferHelper;
import com.renberia.watch.manager.DispatchManager;
import com.renberia.watch.manager.XtcAuthManager;
import com.renberia.watch.utils.ActivityCallbackUtils;
import com.renberia.watch.utils.ImageUtils;
import com.renberia.watch.utils.ViewUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class HomeFragment extends BaseFragment {
    /**
     * Row kinds. Each value is also the adapter view type and the identity MainDiffUtil compares,
     * and TYPE_DATA is the only kind laid out at half width.
     */
    private static final int TYPE_RECOMMEND = 1;
    private static final int TYPE_BANNER = 2;
    private static final int TYPE_VIP = 3;
    private static final int TYPE_CLASSIFY = 4;
    private static final int TYPE_DATA_BANNER = 5;
    private static final int TYPE_DATA = 6;
    private static final int TYPE_END = 7;
    private final HomeAdapter mHomeAdapter = new HomeAdapter();
    /**
     * Created lazily the first time the recommend row binds, so refresh and onResume do nothing
     * with it until then.
     */
    private ViewTopHelper mViewTopHelper;
    /**
     * Current rows in display order. The span lookup reads it by position, and each update diffs
     * against it before it is replaced.
     */
    private final List<HomeBean> mList = new ArrayList<>();
    private View vHomeRoot;
    private RecyclerView vHomeRecycler;
    private RefreshLoadView vRefresh;

    @Override
    protected View initCreateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_home, null);
    }

    @Override
    protected void initView(View view) {
        vHomeRoot = view.findViewById(R.id.vHomeRoot);
        vRefresh = view.findViewById(R.id.vRefresh);
        vHomeRecycler = view.findViewById(R.id.vHomeRecycler);
    }

    @Override
    protected void initData() {
        // When this resource flag is set, the home list loads only after the token bind reports
        // back; otherwise it loads at once.
        boolean isXtcChannel = ResourceUtils.getBoolean(R.bool.isXtcChannel);
        if (isXtcChannel) {
            XtcAuthManager.getInstance().bindCurrentToken(mActivity, new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) {
                    // The result is posted to the root view so beginData runs on the main thread.
                    // The list loads on failure too, with a toast added.
                    vHomeRoot.post(new Runnable() {
                        @Override
                        public void run() {
                            if (aBoolean) {
                                beginData();
                            } else {
                                beginData();
                                ToastUtils.show("授权失败");
                            }
                        }
                    });
                }
            });
        } else {
            beginData();
        }
    }

    @Override
    protected void initListener() {
        vRefresh.setLoadmoreEnabled(false);
        vRefresh.setOnRefreshLoadListener(new RefreshLoadViewBehavior.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                // The pull-to-refresh indicator is closed at once. Refreshing only restarts the
                // top helper; the rest of the list is not reloaded.
                vRefresh.completeRefresh();
                if (mViewTopHelper != null) {
                    mViewTopHelper.start();
                }
            }

            @Override
            public void onLoadmore() {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mViewTopHelper != null) {
            // Reloads the history shown by the top helper each time the fragment resumes.
            mViewTopHelper.queryHistoryStory();
        }
    }

    /**
     * Seeds three fixed rows (recommend, VIP, classify), wires the grid and starts the config
     * query. The campaign and voice setup at the end runs only once the stored guide step reaches
     * 5.
     */
    private void beginData() {
        HomeBean itemRecommend = new HomeBean().setType(TYPE_RECOMMEND);
        mList.add(itemRecommend);
        HomeBean itemVip = new HomeBean().setType(TYPE_VIP);
        mList.add(itemVip);
        HomeBean itemClassify = new HomeBean().setType(TYPE_CLASSIFY);
        mList.add(itemClassify);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // Data rows take one of the two spans, so they sit two per row, and every other kind spans
        // the full width. For example, a section of 3 items fills one full row and one half row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                HomeBean bean = mList.get(position);
                if (bean.getType() == TYPE_DATA) {
                    return 1;
                }
                return 2;
            }
        });
        // The adapter gets mList as its initial rows; later changes reach it through updateData.
        mHomeAdapter.setItemList(mList);
        // With splitting off, a second finger cannot send touches to another row while one row is
        // being pressed.
        vHomeRecycler.setMotionEventSplittingEnabled(false);
        vHomeRecycler.setLayoutManager(gridLayoutManager);
        vHomeRecycler.setAdapter(mHomeAdapter);
        vHomeRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image requests pause while the list moves and resume when it settles, so loads
                // do not compete with scrolling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with((Activity) mActivity).resumeRequests();
                } else {
                    Glide.with((Activity) mActivity).pauseRequests();
                }
            }
        });
        queryHomeTable(new Consumer<HomeConfigBean>() {
            @Override
            public void accept(HomeConfigBean homeConfigBean) {
                // 加载 Banner
                if (homeConfigBean != null && homeConfigBean.getDefaultBanner() != null) {
                    // Nothing changes when the query failed (null) or the config has no default
                    // banner, and in that case the section query is never sent.
                    List<HomeBean> oldDataList = new ArrayList<>(mList);
                    HomeBean itemBanner = new HomeBean().setType(TYPE_BANNER);
                    itemBanner.setHomeConfigBean(homeConfigBean);
                    // The banner goes at index 1, between the recommend and VIP rows. [RECOMMEND,
                    // VIP, CLASSIFY] becomes [RECOMMEND, BANNER, VIP, CLASSIFY], which the
                    // type-based diff sees as one insertion.
                    oldDataList.add(1, itemBanner);
                    // 有拿到 Banner 时，刷新 UI
                    DiffUtil.DiffResult result = DiffUtil.calculateDiff(new MainDiffUtil(mList, oldDataList), true);
                    // oldDataList is the new list here, compared against mList as the old one. The
                    // adapter gets the change notifications and then its rows, and mList is
                    // overwritten last so the diff saw the previous rows.
                    result.dispatchUpdatesTo(mHomeAdapter);
                    mHomeAdapter.updateData(oldDataList);
                    mList.clear();
                    mList.addAll(oldDataList);
                    // 加载分区
                    queryHomePage(homeConfigBean.getRecommendationArea(), homeConfigBean);
                }
            }
        });
        // Stored guide progress defaults to 1. Below 5 the method stops here, so the campaign
        // query, wake-up activation and background listener are all skipped.
        int currentStep = SPUtils.getInstance().getInt("guideSteps", 1);
        if (currentStep < 5) {
            return;
        }
        DispatchManager.getInstance().getCampaignPageSetting("1", new Consumer<Boolean>() {
            @Override
            public void accept(Boolean hasData) {
                String[] permissions = {"android.permission.RECORD_AUDIO"};
                // Wake-up is activated only if microphone permission is already granted. The
                // background listener is registered whatever hasData holds.
                if (PermissionsUtil.hasPermission(mActivity, permissions)) {
                    App.getInstance().activationWeakUp();
                }
                registerAppStatusChangedListener();
            }
        });
    }

    /**
     * Requests recommendation sections for the configured area, and a zero area maximum falls back
     * to 4. Success posts the result to the main thread for setHomePageData, while an error leaves
     * the list as it is.
     */
    private void queryHomePage(HomeConfigBean.RecommendationAreaDTO areaDTO, HomeConfigBean configBean) {
        int areaMax = areaDTO.getAreaMax();
        if (areaMax == 0) {
            areaMax = 4;
        }
        QiWuService.getInstance().getRequestAPI(WatchAPI.class)
                .queryHomePage(areaMax, areaDTO.getAreaType(), new APICallback<FreeDetailBean>() {
                    @Override
                    public void onSuccess(FreeDetailBean freeDetailBean) {
                        vHomeRoot.post(new Runnable() {
                            @Override
                            public void run() {
                                // 刷新最新的 UI
                                setHomePageData(freeDetailBean, configBean);
                            }
                        });
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {

                    }
                });
    }

    /**
     * Appends to the current rows, for each non-empty tag in the map's insertion order, one header
     * followed by one data row per recommendation, then a single end row. For example, tag A with
     * 3 items and tag B with none add header A, three data rows and the end row: 5 rows in all.
     */
    private void setHomePageData(FreeDetailBean freeDetailBean, HomeConfigBean configBean) {
        LinkedHashMap<String, List<RecommendationBean>> recommends = freeDetailBean.getRecommends();
        Set<String> keySet = recommends.keySet();
        List<HomeBean> oldDataList = new ArrayList<>(mList);
        for (String tag : keySet) {
            List<RecommendationBean> recommendationBeans = recommends.get(tag);
            if (recommendationBeans == null || recommendationBeans.isEmpty()) {
                continue;
            }
            // 标题
            HomeBean itemDataBanner = new HomeBean().setType(TYPE_DATA_BANNER);
            itemDataBanner.setTag(tag);
            // The header's settings are looked up in the config by the same tag the section
            // response used.
            itemDataBanner.setRecommendationAreaSettingsDTO(configBean.getRecommendationAreaSettings().get(tag));
            oldDataList.add(itemDataBanner);
            // 数据
            for (int i = 0; i < recommendationBeans.size(); i++) {
                RecommendationBean bean = recommendationBeans.get(i);
                HomeBean beanItem = new HomeBean().setType(TYPE_DATA);
                beanItem.setRecommendationBean(bean);
                oldDataList.add(beanItem);
            }
        }
        // 末尾
        HomeBean itemEnd = new HomeBean().setType(TYPE_END);
        oldDataList.add(itemEnd);
        // 刷新 UI
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new MainDiffUtil(mList, oldDataList), true);
        // Same update order as the banner insert: notify the adapter, hand it the rows, then
        // replace mList.
        result.dispatchUpdatesTo(mHomeAdapter);
        mHomeAdapter.updateData(oldDataList);
        mList.clear();
        mList.addAll(oldDataList);
    }

    /**
     * Fetches the home configuration and hands it to consumer. Success is posted to the main
     * thread, while failure calls consumer with null directly, without posting.
     */
    private void queryHomeTable(Consumer<HomeConfigBean> consumer) {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryHomeTable(new APICallback<HomeConfigBean>() {
            @Override
            public void onSuccess(HomeConfigBean homeConfigBean) {
                vHomeRoot.post(new Runnable() {
                    @Override
                    public void run() {
                        if (consumer != null) {
                            consumer.accept(homeConfigBean);
                        }
                    }
                });
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                if (consumer != null) {
                    consumer.accept(null);
                }
            }
        });
    }

    /**
     * When the app goes to the background, the current TTS playback is paused and speech
     * recognition stopped; nothing is resumed on return to the foreground.
     */
    private void registerAppStatusChangedListener() {
        AppUtils.registerAppStatusChangedListener(new Utils.OnAppStatusChangedListener() {
            @Override
            public void onForeground(Activity activity) {

            }

            @Override
            public void onBackground(Activity activity) {
                // 应用切到后台时暂停语音
                QiWuVoice.getInstance().getQueueTTSPlayEngine().pauseCurrentPlay();
                QiWuVoice.getInstance().getASREngine().stop();
            }
        });
    }

    /**
     * Adapter over HomeBean rows: the row type selects both the layout and the binding method, and
     * updateData replaces its rows wholesale.
     */
    class HomeAdapter extends CommonAdapter<HomeBean> {

        public HomeAdapter() {

        }

        /**
         * Replaces the contents in place. It is called right after a diff is dispatched so the
         * adapter holds the new list.
         */
        public void updateData(List<HomeBean> newData) {
            data.clear();
            data.addAll(newData);
        }

        @Override
        public int getItemViewType(int position) {
            // Uses the bean's type as the view type; an empty list or a null bean falls back to
            // the base adapter's value.
            if (data != null && !data.isEmpty()) {
                HomeBean bean = data.get(position);
                if (bean != null) {
                    return bean.getType();
                }
            }
            return super.getItemViewType(position);
        }

        @Override
        protected Object getItemView(int viewType) {
            Object view = null;
            switch (viewType) {
                case TYPE_RECOMMEND:
                    view = R.layout.home_item_type_0;
                    break;
                case TYPE_BANNER:
                    view = R.layout.home_item_type_1;
                    break;
                case TYPE_VIP:
                    view = R.layout.home_item_type_2;
                    break;
                case TYPE_CLASSIFY:
                    view = R.layout.home_item_type_3;
                    break;
                case TYPE_DATA_BANNER:
                    view = R.layout.home_item_type_4;
                    break;
                case TYPE_DATA:
                    view = R.layout.item_home;
                    break;
                case TYPE_END:
                    view = R.layout.home_item_end;
                    break;
            }
            return view;
        }

        @Override
        protected void onItemViewConvert(CommonViewHolder holder, HomeBean item, int position) {
            // Reads the type again by position and routes to the binder for it; a type with no
            // case is left unbound.
            int type = getItemViewType(position);
            // 开始填充数据
            switch (type) {
                case TYPE_RECOMMEND:
                    typeRecommend(holder, item, position);
                    break;
                case TYPE_BANNER:
                    typeBanner(holder, item, position);
                    break;
                case TYPE_VIP:
                    typeVip(holder, item, position);
                    break;
                case TYPE_CLASSIFY:
                    typeClassify(holder, item, position);
                    break;
                case TYPE_DATA_BANNER:
                    typeDataBanner(holder, item, position);
                    break;
                case TYPE_DATA:
                    typeData(holder, item, position);
                    break;
                case TYPE_END:
                    typeEnd(holder, item, position);
                    break;
            }
        }

        /**
         * Creates and starts the top helper once, on the first bind of this row. Later binds reuse
         * it, so it keeps the view from that first bind.
         */
        public void typeRecommend(CommonViewHolder holder, HomeBean item, int position) {
            View vTopRoot = holder.getView(R.id.vTopRoot);
            if (mViewTopHelper == null) {
                mViewTopHelper = new ViewTopHelper((HomeActivity) mActivity, vTopRoot);
                mViewTopHelper.start();
            }
        }

        /**
         * Shows the default banner image and opens its page on click; without a banner the whole
         * banner area is hidden.
         */
        private void typeBanner(CommonViewHolder holder, HomeBean item, int position) {
            View vBannerRoot = holder.getView(R.id.vBannerRoot);
            ImageView ivBannerImage = holder.getView(R.id.ivBannerImage);
            HomeConfigBean configBean = item.getHomeConfigBean();
            HomeConfigBean.BannerDTO defaultBanner = configBean.getDefaultBanner();
            if (defaultBanner != null) {
                ImageUtils.loadImage(ivBannerImage.getContext(), defaultBanner.getPicUrl(), ivBannerImage);
                vBannerRoot.setVisibility(View.VISIBLE);
                ivBannerImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityTransferHelper.toPage(defaultBanner.getPageId());
                    }
                });
            } else {
                vBannerRoot.setVisibility(View.GONE);
            }
        }

        /**
         * After the VIP payment flow reports back, the clicked view is tagged TRUE whatever
         * Boolean the callback passes.
         */
        private void typeVip(CommonViewHolder holder, HomeBean item, int position) {
            View ivImageVip = holder.getView(R.id.ivImageVip);
            ViewUtils.onlyClickView(ivImageVip, new Consumer<View>() {
                @Override
                public void accept(View view) {
                    ActivityCallbackUtils.payVip(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) {
                            view.setTag(Boolean.TRUE);
                        }
                    });
                }
            });
        }

        /**
         * The left image opens the story categories and the right image opens the explore screen.
         */
        private void typeClassify(CommonViewHolder holder, HomeBean item, int position) {
            View ivLeft = holder.getView(R.id.ivLeft);
            View ivRight = holder.getView(R.id.ivRight);
            ivLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.startActivity(StoryCategoryActivity.class);
                }
            });
            ivRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.startActivity(ExploreActivity.class);
                }
            });
        }

        /**
         * Section header: shows the area name, always shows the more button, and shows the work
         * image with a download placeholder only when a work URL is set. The image opens a chat by
         * work name, and more opens the label list with the raw label and the display name as
         * extras.
         */
        private void typeDataBanner(CommonViewHolder holder, HomeBean item, int position) {
            TextView tvLabelName = holder.getView(R.id.tvLabelName);
            ImageView ivMore = holder.getView(R.id.ivMore);
            ImageView ivImage = holder.getView(R.id.ivImage);
            HomeConfigBean.RecommendationAreaSettingsDTO settingsDTO = item.getRecommendationAreaSettingsDTO();
            ivMore.setVisibility(View.VISIBLE);
            tvLabelName.setText(settingsDTO.getName());
            if (!TextUtils.isEmpty(settingsDTO.getWorkUrl())) {
                ivImage.setVisibility(View.VISIBLE);
                ImageUtils.loadImage(ivImage.getContext(), settingsDTO.getWorkUrl(), R.mipmap.download, ivImage);
            } else {
                ivImage.setVisibility(View.GONE);
            }
            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityCallbackUtils.startChatActivity(settingsDTO.getWorkName());
                }
            });
            ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.startActivity(BundleUtil.newBuilder()
                            .putString("labelName", settingsDTO.getLabeled())
                            .putString("showedLabelName", settingsDTO.getName())
                            .build(), LabelActivity.class);
                }
            });
        }

        /**
         * Grid cell for one recommendation. The tip badge appears only when its URL is non-empty
         * and contains "http", and tapping the cell opens a chat with the work name and default
         * image.
         */
        private void typeData(CommonViewHolder holder, HomeBean item, int position) {
            RecommendationBean recommendationBean = item.getRecommendationBean();
            ImageView ivWorksImg = holder.getView(R.id.ivWorksImg);
            TextView tvWorksName = holder.getView(R.id.tvWorksName);
            ImageView ivTips = holder.getView(R.id.ivTips);
            if (!TextUtils.isEmpty(recommendationBean.getWorkAttr().getTipUrl()) &&
                    recommendationBean.getWorkAttr().getTipUrl().contains("http")) {
                ivTips.setVisibility(View.VISIBLE);
                ImageUtils.loadImage(ivTips.getContext(), recommendationBean.getWorkAttr().getTipUrl(), ivTips);
            } else {
                ivTips.setVisibility(View.GONE);
            }
            String defaultImage = recommendationBean.getWorkImg().getDefaultImg();
            ImageUtils.loadImage(ivWorksImg.getContext(), defaultImage, R.mipmap.download, ivWorksImg);
            tvWorksName.setText(recommendationBean.getWorkName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityCallbackUtils.startChatActivity(recommendationBean.getWorkName(), recommendationBean.getWorkImg().getDefaultImg());
                }
            });
        }

        /**
         * The end row has a static layout and needs no binding.
         */
        public void typeEnd(CommonViewHolder holder, HomeBean item, int position) {

        }

    }

}
