/*
 * Shows one section's works in a grid and loads them page by page. The "labelName" extra sets the
 * title, and the int extra "showedLabelName" is the type sent with every query. onSupportCreate
 * always fetches page 1 and replaces the list. After that, the load-more gesture calls loadMore,
 * which fetches the page after mPage and appends it. Load-more stays enabled only while the server
 * total exceeds the works shown. Tapping a work opens CoCreateStoryDetailActivity with its id.
 */
package com.renberia.watch.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.imageloader.ImageLoader;
import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.dravavio.widget.refreshloadview.RefreshLoadView;
import com.dravavio.widget.refreshloadview.RefreshLoadViewBehavior;
import com.renberia.watch.R;
import com.renberia.watch.activity.ugc.CoCreateStoryDetailActivity;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.bean.UgcRecommendBean;
import com.renberia.watch.helper.DelayDialogCallbackHelper;
import com.renberia.watch.utils.AnimationUtils;

/**
 * All the works of one story-community section, page by page: the section's name comes in
 * "labelName" and its type in "showedLabelName". A work opens its detail page.
 */
public class UGCMoreActivity extends BaseActivity {

    @AutoFindViewId(id = R.id.tvTitle)
    private TextView tvTitle;
    @AutoFindViewId(id = R.id.vRefreshLoadView)
    private RefreshLoadView vRefreshLoadView;
    @AutoFindViewId(id = R.id.vRecycler)
    private RecyclerView vRecycler;

    /**
     * Page size sent with every query, for the first page and for each load-more page.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Last page appended; it only advances when a page brings works.
     */
    private int mPage = 1;

    /**
     * Filled in onSupportCreate from "showedLabelName"; a missing key gives Bundle's default of 0.
     */
    private int mType;

    private final CommonAdapter<UgcRecommendBean.DataDTO> mCommonAdapter = new CommonAdapter<UgcRecommendBean.DataDTO>() {
        @Override
        protected Object getItemView(int position) {
            return R.layout.item_story_community_item;
        }

        @Override
        protected void onItemViewConvert(CommonViewHolder holder, UgcRecommendBean.DataDTO dataDTO, int position) {
            ImageView ivImage = holder.getView(R.id.ivImage);
            TextView tvLabel = holder.getView(R.id.tvLabel);
            ImageView ivLike = holder.getView(R.id.ivLike);
            ImageLoader.loadImage(ivImage.getContext(), dataDTO.getBannerImgUrl(), ivImage);
            // Only the first label is shown, and a null or empty label list hides the view.
            if (dataDTO.getLabels() == null || dataDTO.getLabels().isEmpty()) {
                tvLabel.setVisibility(View.GONE);
            } else {
                tvLabel.setVisibility(View.VISIBLE);
                tvLabel.setText(dataDTO.getLabels().get(0));
            }
            holder.getTextView(R.id.tvWorkName).setText(dataDTO.getWorkname());
            // A null or empty author name is shown as an empty string.
            holder.getTextView(R.id.tvAuthor).setText(TextUtils.isEmpty(dataDTO.getAuthorname()) ? "" : dataDTO.getAuthorname());
            // Pad builds hide the like area.
            holder.getView(R.id.vLike).setVisibility(ResourceUtils.getBoolean(R.bool.isPadVersion) ? View.GONE : View.VISIBLE);
            // Only a curUserPraise of 1 shows the pressed icon; any other value shows the plain
            // one.
            ivLike.setImageResource(dataDTO.getCurUserPraise() == 1 ? R.mipmap.btn_like_press : R.mipmap.btn_like);
            holder.getTextView(R.id.tvLike).setText(dataDTO.getPraiseNum() + "");
            holder.getView(R.id.viewRoot).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.startActivity(BundleUtil.newBuilder().putString(CoCreateStoryDetailActivity.WORK_ID, dataDTO.getId()).build(),
                            CoCreateStoryDetailActivity.class);
                }
            });
        }
    };

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        tvTitle.setText(extras.getString("labelName"));
        mType = extras.getInt("showedLabelName");

        // Refresh is turned off, so the empty onRefresh below is never needed; only load-more
        // drives paging.
        vRefreshLoadView.setRefreshEnabled(false);
        vRecycler.setMotionEventSplittingEnabled(false);
        // Three columns on pad builds, two otherwise.
        vRecycler.setLayoutManager(new GridLayoutManager(this,
                ResourceUtils.getBoolean(R.bool.isPadVersion) ? 3 : 2, RecyclerView.VERTICAL, false));
        vRecycler.setAdapter(mCommonAdapter);

        // The first request always asks for page 1 whatever mPage holds, and mPage is left at its
        // initial 1.
        QiWuService.getInstance().getRequestAPI(WatchAPI.class)
                .queryUGCRecommendType(mType, 1, PAGE_SIZE, new DelayDialogCallbackHelper<UgcRecommendBean>(this) {
                    @Override
                    public void onSuccess(UgcRecommendBean bean) {
                        super.onSuccess(bean);
                        // Posting to the root view runs the list and view updates on the main
                        // thread.
                        getRootView().post(new Runnable() {
                            @Override
                            public void run() {
                                mCommonAdapter.setItemList(bean.getData());
                                // For example, a total of 25 with 10 works returned enables
                                // load-more, while a total of 8 with 8 returned disables it.
                                vRefreshLoadView.setLoadmoreEnabled(bean.getTotal() > bean.getData().size());
                                AnimationUtils.fadeIn(vRecycler);
                            }
                        });
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        super.onError(errorInfo);
                    }
                });
    }

    @Override
    protected void initListener() {
        super.initListener();
        vRefreshLoadView.setOnRefreshLoadListener(new RefreshLoadViewBehavior.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadmore() {
                loadMore();
            }
        });
    }

    /**
     * Example: with mPage 1, page 2 is requested. If it brings 10 works, mPage becomes 2 and the
     * list holds 20, which is under a total of 25, so load-more stays on. Page 3 then brings 5
     * works, the list reaches 25, and load-more turns off.
     */
    private void loadMore() {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class)
                .queryUGCRecommendType(mType, mPage + 1, PAGE_SIZE, new APICallback<UgcRecommendBean>() {
                    @Override
                    public void onSuccess(UgcRecommendBean bean) {
                        getRootView().post(new Runnable() {
                            @Override
                            public void run() {
                                // An empty page leaves mPage unchanged, so the next load-more asks
                                // for the same page again.
                                if (!bean.getData().isEmpty()) {
                                    mPage++;
                                    mCommonAdapter.addItemList(bean.getData());
                                }
                                // No more pages once every work of the section is shown.
                                vRefreshLoadView.setLoadmoreEnabled(mCommonAdapter.getItemList().size() < bean.getTotal());
                                // Ends the loading indicator whether or not the page brought
                                // works; the error path below ends it too.
                                vRefreshLoadView.completeLoadmore();
                            }
                        });
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        getRootView().post(new Runnable() {
                            @Override
                            public void run() {
                                // On error the list and mPage stay as they were, so a later
                                // load-more retries the same page.
                                vRefreshLoadView.completeLoadmore();
                            }
                        });
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ugc_more;
    }
}
