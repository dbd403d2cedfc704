/*
 * Shows the story community tab: a looping banner pager above a vertical list of categories, each
 * holding a grid of works. Banners load in initData and on pull-to-refresh. The category list
 * loads through loadData, on refresh, and in onResume when the "userLike" preference flag is set.
 * Each category row builds its own child grid adapter. Liking a work calls upDataWorkStar, which
 * posts its result to the UI thread. On success the item is updated in place and userLike is set,
 * so the next onResume reloads the list from the server.
 */
package com.renberia.watch.activity.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.imageloader.ImageLoader;
import com.dravavio.tool.json.JsonConverter;
import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.dravavio.tool.utils.ResourceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.dravavio.widget.refreshloadview.RefreshLoadView;
import com.dravavio.widget.refreshloadview.RefreshLoadViewBehavior;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.renberia.watch.App;
import com.renberia.watch.R;
import com.renberia.watch.activity.UGCMoreActivity;
import com.renberia.watch.activity.UGCWorksInfoActivity;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.base.BaseFragment;
import com.renberia.watch.bean.BannerBean;
import com.renberia.watch.bean.BannerListBean;
import com.renberia.watch.bean.UgcRecommendBean;
import com.renberia.watch.helper.ActivityTransferHelper;
import com.renberia.watch.helper.DelayDialogCallbackHelper;
import com.renberia.watch.utils.AnimationUtils;
import com.renberia.watch.utils.ViewUtils;
import com.renberia.watch.wight.FixedSpeedScroller;

import java.lang.reflect.Field;
import java.util.List;

public class StoryCommunityFragment extends BaseFragment {

    private RefreshLoadView vRefreshLoadView;

    private View vParent;

    private RollPagerView vRollPagerView;

    private RecyclerView vRecyclerView;

    @Override
    protected View initCreateView(LayoutInflater inflater) {
        // Inflating with a null parent means the layout params of the root XML element are not
        // applied.
        return inflater.inflate(R.layout.fragment_story_community, null);
    }

    @Override
    protected void initView(View viewRoot) {
        vRefreshLoadView = viewRoot.findViewById(R.id.vRefreshLoadView);
        vParent = viewRoot.findViewById(R.id.vParent);
        vRollPagerView = viewRoot.findViewById(R.id.vRollPagerView);
        vRecyclerView = viewRoot.findViewById(R.id.vRecyclerView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Only banners are requested here; the category list waits for loadData, a refresh, or the
        // userLike flag in onResume.
        queryBannerList();

        // Pull-to-refresh stays active, while load-more is switched off; onLoadmore is empty.
        vRefreshLoadView.setLoadmoreEnabled(false);
        vRecyclerView.setNestedScrollingEnabled(true);
        vRecyclerView.setMotionEventSplittingEnabled(false);
        // A grid with one span lays out category rows as a single vertical column.
        vRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1, RecyclerView.VERTICAL, false));
        vRecyclerView.setAdapter(mCommonAdapter);
    }

    /**
     * Outer adapter with one row per category, whose item list is replaced wholesale by
     * queryUGCRecommend. It is built at field initialization, so it already exists when initData
     * attaches it.
     */
    private final CommonAdapter<UgcRecommendBean> mCommonAdapter = new CommonAdapter<UgcRecommendBean>() {
        @Override
        protected Object getItemView(int position) {
            return R.layout.item_story_community;
        }

        @Override
        protected void onItemViewConvert(CommonViewHolder holder, UgcRecommendBean ugcRecommendBean, int position) {
            List<UgcRecommendBean.DataDTO> dataDTOList = ugcRecommendBean.getData();

            TextView tvLabelName = (TextView) holder.getView(R.id.tvLabelName);
            View vMore = holder.getView(R.id.vMore);
            tvLabelName.setText(ugcRecommendBean.getTypeName());

            // "More" shows only when the server total exceeds the works delivered. For example, a
            // total of 12 with 6 items shows it; a total of 6 with 6 items hides it.
            if (ugcRecommendBean.getTotal() <= dataDTOList.size()) {
                vMore.setVisibility(View.GONE);
            } else {
                vMore.setVisibility(View.VISIBLE);
            }

            vMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the category name as "labelName" and the numeric type as
                    // "showedLabelName" to UGCMoreActivity.
                    ActivityUtils.startActivity(
                            BundleUtil.newBuilder()
                                    .putString("labelName", ugcRecommendBean.getTypeName())
                                    .putInt("showedLabelName", ugcRecommendBean.getType())
                                    .build(),
                            UGCMoreActivity.class);
                }
            });

            RecyclerView childRecycler = (RecyclerView) holder.getView(R.id.childRecycler);
            childRecycler.setMotionEventSplittingEnabled(false);
            // Pad builds use three columns and others two. The layout manager and child adapter
            // are recreated on every bind of the row.
            if (ResourceUtils.getBoolean(R.bool.isPadVersion)) {
                childRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));
            } else {
                childRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false));
            }
            ((SimpleItemAnimator) childRecycler.getItemAnimator()).setSupportsChangeAnimations(false);

            childRecycler.setAdapter(new CommonAdapter<UgcRecommendBean.DataDTO>(dataDTOList) {
                @Override
                protected Object getItemView(int position) {
                    return R.layout.item_story_community_item;
                }

                @Override
                protected void onItemViewConvert(CommonViewHolder holder, UgcRecommendBean.DataDTO dataDTO, int position) {
                    View viewRoot = holder.getView(R.id.viewRoot);
                    ImageView ivImage = (ImageView) holder.getView(R.id.ivImage);
                    TextView tvLabel = (TextView) holder.getView(R.id.tvLabel);
                    TextView tvWorkName = (TextView) holder.getView(R.id.tvWorkName);
                    TextView tvAuthor = (TextView) holder.getView(R.id.tvAuthor);
                    View vLike = holder.getView(R.id.vLike);
                    ImageView ivLike = (ImageView) holder.getView(R.id.ivLike);
                    TextView tvLike = (TextView) holder.getView(R.id.tvLike);


                    // The like control is hidden entirely on pad builds.
                    if (ResourceUtils.getBoolean(R.bool.isPadVersion)) {
                        vLike.setVisibility(View.GONE);
                    } else {
                        vLike.setVisibility(View.VISIBLE);
                    }

                    ImageLoader.loadImage(ivImage.getContext(), dataDTO.getBannerImgUrl(), ivImage);
                    // Only the first label is shown; a null or empty label list hides the label
                    // view.
                    if (dataDTO.getLabels() == null || dataDTO.getLabels().isEmpty()) {
                        tvLabel.setVisibility(View.GONE);
                    } else {
                        tvLabel.setVisibility(View.VISIBLE);
                        tvLabel.setText(dataDTO.getLabels().get(0));
                    }

                    tvWorkName.setText(dataDTO.getWorkname());

                    // A null or empty author name sets an empty string, so a recycled cell never
                    // keeps the previous author.
                    if (!TextUtils.isEmpty(dataDTO.getAuthorname())) {
                        tvAuthor.setText(dataDTO.getAuthorname());
                    } else {
                        tvAuthor.setText("");
                    }

                    // A value of 1 shows the pressed icon; any other value shows the normal icon.
                    ivLike.setImageResource(dataDTO.getCurUserPraise() == 1
                            ? R.mipmap.btn_like_press : R.mipmap.btn_like);
                    tvLike.setText(dataDTO.getPraiseNum() + "");

                    viewRoot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityUtils.startActivity(BundleUtil.newBuilder().putString("workId", dataDTO.getId()).build(), UGCWorksInfoActivity.class);
                        }
                    });

                    // A like request is sent only for a work with curUserPraise 0. An already
                    // liked work just has its view tag set to true, and there is no unlike path
                    // here.
                    ViewUtils.onlyClickView(vLike, new Consumer<View>() {
                        @Override
                        public void accept(View view) {
                            if (dataDTO.getCurUserPraise() == 0) {
                                upDataWorkStar(true, dataDTO.getId(), new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean b) {
                                        // The tag is set whatever the outcome, but only success
                                        // changes the model: praiseNum goes up by one (41 becomes
                                        // 42), the cell redraws, and userLike is set.
                                        view.setTag(true);
                                        if (b) {
                                            dataDTO.setCurUserPraise(1);
                                            dataDTO.setPraiseNum(dataDTO.getPraiseNum() + 1);
                                            notifyItemChanged(position);
                                            // This flag makes the next onResume reload the whole
                                            // category list from the server.
                                            SPUtils.getInstance().put("userLike",true);
                                        }
                                    }
                                });
                            } else {
                                view.setTag(true);
                            }
                        }
                    });
                }
            });
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The reload passes no consumer, and the flag is reset so later resumes do not reload
        // again.
        if (SPUtils.getInstance().getBoolean("userLike")){
            queryUGCRecommend(null);
            SPUtils.getInstance().put("userLike",false);
        }
    }

    /**
     * Public entry point that reloads the category list with no completion callback.
     */
    public void loadData() {
        queryUGCRecommend(null);
    }

    private void queryBannerList() {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class)
                .queryBannerList(new APICallback<BannerListBean>() {
                    @Override
                    public void onSuccess(BannerListBean bannerListBean) {
                        // The banner list goes straight to the pager; errors are ignored, leaving
                        // any banners already shown.
                        List<BannerBean> list = bannerListBean.getBanner();
                        initRollPagerView(list);
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {

                    }
                });
    }

    /**
     * Both outcomes are posted through vRefreshLoadView, so the consumer runs on the UI thread and
     * receives true on success or false on error. A null consumer is allowed.
     */
    private void upDataWorkStar(boolean isPraise, String componentId, Consumer<Boolean> consumer) {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class)
                .upDataWorkStar(isPraise, componentId, new APICallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        vRefreshLoadView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (consumer != null) {
                                    consumer.accept(true);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        vRefreshLoadView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (consumer != null) {
                                    consumer.accept(false);
                                }
                            }
                        });
                    }
                });
    }

    @Override
    protected void initListener() {
        // A refresh fires both requests, but completeRefresh depends only on the category request.
        // That request calls the consumer on both success and error, so the spinner stops either
        // way.
        vRefreshLoadView.setOnRefreshLoadListener(new RefreshLoadViewBehavior.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                queryBannerList();
                queryUGCRecommend(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean b) {
                        vRefreshLoadView.completeRefresh();
                    }
                });
            }

            @Override
            public void onLoadmore() {
            }
        });
    }

    private void initRollPagerView(List<BannerBean> bannerList) {
        // Posted so the setup runs on the view's thread. Reflection swaps ViewPager's private
        // mScroller for a FixedSpeedScroller with a 500 ms duration. If that fails, the exception
        // is printed, default scrolling is kept, and the hint view and adapter are still set.
        vRollPagerView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Field mField = ViewPager.class.getDeclaredField("mScroller");
                    mField.setAccessible(true);
                    FixedSpeedScroller mScroller = new FixedSpeedScroller(vRollPagerView.getViewPager().getContext(),
                            new AccelerateDecelerateInterpolator());
                    mScroller.setDuration(500);
                    mField.set(vRollPagerView.getViewPager(), mScroller);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ////小圆点
                vRollPagerView.setHintView(new ColorPointHintView(
                        mActivity,
                        ContextCompat.getColor(mActivity, R.color.colorWhite),
                        ContextCompat.getColor(mActivity, R.color.color66FFFFFF)));
                // Each banner load installs a new adapter, replacing the previous one.
                vRollPagerView.setAdapter(new RollPagerAdapter(vRollPagerView, bannerList));
            }
        });
    }

    /**
     * Looping banner adapter; getRealCount gives the looping base class the real banner count.
     */
    static class RollPagerAdapter extends LoopPagerAdapter {
        private final List<BannerBean> bannerList;

        public RollPagerAdapter(RollPagerView viewPager, List<BannerBean> bannerList) {
            super(viewPager);
            this.bannerList = bannerList;
        }

        @Override
        public View getView(ViewGroup container, int position) {
            BannerBean bannerBean = bannerList.get(position);
            // A new view is inflated from the application context for every page request; views
            // are not reused.
            View view = View.inflate(App.getInstance(), R.layout.item_story_community_image, null);
            ImageView ivImage = view.findViewById(R.id.ivImage);
            ImageLoader.loadImage(ivImage.getContext(), bannerBean.getNewPicUrl(), ivImage);
            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The banner type picks the destination: WORK uses the work name, PAGE the
                    // page id, and LINK the H5 URL. Any other type does nothing on tap.
                    switch (bannerBean.getType()) {
                        case "WORK":
                            ActivityTransferHelper.toWork(bannerBean.getWorkName());
                            break;
                        case "PAGE":
                            ActivityTransferHelper.toPage(bannerBean.getPageId());
                            break;
                        case "LINK":
                            ActivityTransferHelper.toLink(bannerBean.getH5Url());
                            break;
                    }
                }
            });
            return view;
        }

        @Override
        public int getRealCount() {
            return bannerList.size();
        }

    }

    private void queryUGCRecommend(Consumer<Boolean> consumer) {
        // The second helper argument is true only while vParent is still GONE, that is, before the
        // list has appeared for the first time.
        QiWuService.getInstance().getRequestAPI(WatchAPI.class)
                .queryUGCRecommend(new DelayDialogCallbackHelper<String>(mActivity, vParent != null && vParent.getVisibility() == View.GONE) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        // The response body is a JSON array parsed into category beans. The list
                        // is applied on the UI thread, and the first successful load fades vParent
                        // in.
                        List<UgcRecommendBean> list = JsonConverter.fromJsonArray(s, UgcRecommendBean.class);
                        vRecyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                mCommonAdapter.setItemList(list);
                                if (vParent.getVisibility() == View.GONE) {
                                    AnimationUtils.fadeIn(vParent);
                                }
                            }
                        });

                        // The consumer is called right after the update is queued, not after it is
                        // applied. The error path also reports true.
                        if (consumer != null) {
                            consumer.accept(true);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        super.onError(errorInfo);
                        if (consumer != null) {
                            consumer.accept(true);
                        }
                    }
                });
    }
}
