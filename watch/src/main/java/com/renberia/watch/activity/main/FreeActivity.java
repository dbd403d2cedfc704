/*
 * Shows a "free zone" screen that fetches recommendation groups through QiWuService's WatchAPI and
 * lists each non-empty group as a row with a header and a nested grid of works. Control runs from
 * onSupportCreate through initView, initData and initEvent. The first load shows a loading dialog,
 * and a successful response is posted to updateView; a failure shows errorView, which retries when
 * clicked, and pull-to-refresh queries again with no dialog. mFreeKeyList is the shared state: it
 * holds the group keys in the same order as the outer rows, and both adapters read it by row
 * position to pick labels, layouts, spans and navigation.
 */
package com.renberia.watch.activity.main;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.commondialog.dialog.LoadingDialog;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.blankj.utilcode.util.LogUtils;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.dravavio.widget.refreshloadview.RefreshLoadView;
import com.dravavio.widget.refreshloadview.RefreshLoadViewBehavior;
import com.dravavio.widget.statelayout.StateLayout;
import com.dravavio.widget.universeview.UniverseView;
import com.renberia.watch.R;
import com.renberia.watch.activity.LabelActivity;
import com.renberia.watch.activity.roles.RoleDetailActivity;
import com.renberia.watch.activity.roles.RoleSquareActivity;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.bean.FreeDetailBean;
import com.renberia.watch.bean.RecommendationBean;
import com.renberia.watch.bean.radio.RadioPlayParameter;
import com.renberia.watch.utils.ActivityCallbackUtils;
import com.renberia.watch.utils.FastClickUtils;
import com.renberia.watch.utils.ImageUtils;
import com.renberia.watch.utils.UmengUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 免费专区类
 */
public class FreeActivity extends BaseActivity {
    /**
     * Tag used by LogUtils in the query error path and in FreeAdapter's view-type lookup.
     */
    private final String TAG = FreeActivity.class.getSimpleName();
    private TextView tvTitle;
    private RefreshLoadView refreshLoadView;
    private StateLayout vCategoryStateLayout;
    private RecyclerView recyclerView;
    private UniverseView errorView;
    /**
     * Built in the instance initializer, so it exists before onSupportCreate; it is shown for the
     * first load and for each error-view retry.
     */
    private final LoadingDialog loadingDialog;
    /**
     * Group keys aligned by index with the outer adapter's lists; updateView rebuilds it, and row
     * position indexes it, so it must change together with that list.
     */
    private List<String> mFreeKeyList;

    {
        loadingDialog = new LoadingDialog(getContext()).setCustomView(R.layout.dialog_loading);
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        // initView has to run first, because initData and initEvent use the views it looks up.
        super.onSupportCreate(savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        tvTitle = findViewById(R.id.tvTitle);
        refreshLoadView = findViewById(R.id.refreshLoadView);
        vCategoryStateLayout = findViewById(R.id.vCategoryStateLayout);
        recyclerView = findViewById(R.id.categoryRecyclerView);
        errorView = findViewById(R.id.errorView);

        // The title comes from the "label" intent extra, and a null or empty extra falls back to
        // the default text.
        String labelTitle = getIntent().getStringExtra("label");
        if (!TextUtils.isEmpty(labelTitle)) {
            tvTitle.setText(labelTitle);
        } else {
            tvTitle.setText("专区");
        }
        tvTitle.setGravity(Gravity.CENTER);
        //没有更多数据的时候禁用加载更多功能
        refreshLoadView.setLoadmoreEnabled(false);
    }

    private void initData() {
        // The dialog is shown before the request; the callback ignores the success flag and
        // dismisses only if the dialog is still showing.
        loadingDialog.show();
        queryFreeRecommendData((isSuccess) -> {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * 查询免费专区数据
     */
    private void queryFreeRecommendData(Consumer<Boolean> completeCallback) {
        // Both outcomes call completeCallback when it is non-null; pull-to-refresh passes null
        // because it shows no dialog.
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryFreeDataDetail(new APICallback<FreeDetailBean>() {
            @Override
            public void onSuccess(FreeDetailBean response) {
                // The content update is posted to the view's queue, while completeCallback below
                // runs at once, so the dialog can close before the rows appear.
                vCategoryStateLayout.post(() -> {
                    // An empty map hides the whole section, and errorView is hidden as well, so
                    // the page shows neither content nor error.
                    if (!response.getRecommends().isEmpty()) {
                        vCategoryStateLayout.setVisibility(View.VISIBLE);
                        vCategoryStateLayout.showView(ResourceUtils.getString(R.string.state_tag_content));
                        updateView(response.getRecommends());
                    } else {
                        vCategoryStateLayout.setVisibility(View.GONE);
                    }
                });
                if (completeCallback != null) {
                    completeCallback.accept(true);
                }
                errorView.setVisibility(View.GONE);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                LogUtils.d(TAG, "error: " + errorInfo.getInfo());
                if (completeCallback != null) {
                    completeCallback.accept(false);
                }
                // Showing errorView lets its click listener, set in initEvent, retry the query.
                vCategoryStateLayout.post(() -> errorView.setVisibility(View.VISIBLE));
            }
        });
    }

    /**
     * 刷新页面
     */
    private void updateView(LinkedHashMap<String, List<RecommendationBean>> recommendsMap) {
        // The values are copied in the LinkedHashMap's insertion order, so index i here matches
        // the i-th key.
        List<List<RecommendationBean>> listRecommendList = new ArrayList<>(recommendsMap.values());
        List<String> rmList = new ArrayList<>();
        // Empty groups are dropped from the copied list here, but their keys are only collected,
        // because removing from the map while iterating its keySet would throw
        // ConcurrentModificationException. remove(Object) drops the first equal list, and all
        // empty lists are equal, so each call removes exactly one empty entry. Example: keys 1, 4,
        // 6 with 4 empty gives lists [L1, L6] and keys [1, 6].
        for (String key : recommendsMap.keySet()) {
            if (recommendsMap.get(key).isEmpty()) {
                listRecommendList.remove(recommendsMap.get(key));
                rmList.add(key);
            }
        }
        for (String key : rmList) {
            // This removes the empty keys from the response's own map, so the map and mFreeKeyList
            // end up holding the same keys.
            recommendsMap.remove(key);
        }
        mFreeKeyList = new ArrayList<>(recommendsMap.keySet());
        // A one-column vertical grid stacks the groups as a plain list.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false));
        recyclerView.setMotionEventSplittingEnabled(false);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setAdapter(new CommonAdapter<List<RecommendationBean>>(listRecommendList) {

            @Override
            public int getItemViewType(int position) {
                return super.getItemViewType(position);
            }

            @Override
            protected Object getItemView(int viewType) {
                return R.layout.item_more_layout;
            }

            @Override
            protected void onItemViewConvert(CommonViewHolder holder, List<RecommendationBean> list, int position) {
                if (holder == null || list == null || list.isEmpty()) {
                    return;
                }
                holder.getView(R.id.viewRoot);
                View rlLabelName = holder.getView(R.id.rlLabelName);
                ImageView ivMoreIcon = holder.getView(R.id.ivMoreIcon);
                holder.getView(R.id.ivRight);
                holder.getView(R.id.csaImage);
                TextView mTvMore = holder.getView(R.id.tvMore);
                TextView mTvLabelName = holder.getView(R.id.tvLabelName);
                RecyclerView recyclerView = holder.getView(R.id.recyclerView);
                String labelName;
                // Key "1" is labelled interactive reading, key "4" animated picture books with an
                // audio icon, and any other key celebrity dialogue.
                if ("1".equals(mFreeKeyList.get(position))) {
                    labelName = "互动阅读";
                } else if ("4".equals(mFreeKeyList.get(position))) {
                    labelName = "动画绘本";
                    ivMoreIcon.setVisibility(View.VISIBLE);
                    ivMoreIcon.setImageResource(R.mipmap.icon_audio_type);
                } else {
                    labelName = "名人对话";
                }
                mTvLabelName.setText(labelName);
                mTvMore.setVisibility(View.VISIBLE);
                // The header click sends two Umeng events tagged as free, then navigates by group
                // key: "1" opens LabelActivity filtered to free interactive reading, and keys
                // other than "1" and "4" open RoleSquareActivity.
                rlLabelName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UmengUtils.onEvent("首页作品区域点击事件", " tag", "免费");
                        UmengUtils.onEvent("首页作品区域点击事件", " story_name", "更多*");
                        if ("1".equals(mFreeKeyList.get(position))) {
                            ActivityUtils.startActivity(BundleUtil.newBuilder()
                                    .putString("labelName", "免费")
                                    .putString("showedLabelName", "互动阅读").build(), LabelActivity.class);
                        }else if("4".equals(mFreeKeyList.get(position))){

                        } else {
                            ActivityUtils.startActivity(RoleSquareActivity.class);
                        }
                    }
                });
                GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
                // The span size depends only on the parent group's key, not on itemPosition. In
                // the two-column grid, "4" items take both spans (one per row) and all other items
                // take one (two per row).
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int itemPosition) {
                        if (mFreeKeyList.get(position).equals("4")) {
                            return 2;
                        }
                        return 1;
                    }
                });
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setMotionEventSplittingEnabled(false);
                recyclerView.setNestedScrollingEnabled(true);
                // Each bind creates a fresh inner adapter; labelName feeds the analytics tag, and
                // position lets the adapter look up its group key.
                FreeAdapter adapter = new FreeAdapter(labelName, position);
                adapter.setItemList(list);
                recyclerView.setAdapter(adapter);
            }
        });
    }

    private void initEvent() {
        refreshLoadView.setOnRefreshLoadListener(new RefreshLoadViewBehavior.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                refreshLoadView.completeRefresh();
                // 查询数据
                queryFreeRecommendData(null);
            }

            @Override
            public void onLoadmore() {
                refreshLoadView.setLoadmoreEnabled(false);
            }
        });

        errorView.setOnClickListener((view) -> {
            loadingDialog.show();
            queryFreeRecommendData((isSuccess) -> loadingDialog.dismiss());
        });
    }

    /**
     * 布局
     *
     * @return 布局id
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_free;
    }

    /**
     * Adapter for the works of one group, which picks the layout from the parent group's key
     * rather than from each item.
     */
    class FreeAdapter extends CommonAdapter<RecommendationBean> {
        private final String showedLabelName;
        private final int mPrentPos;

        public FreeAdapter(String showedLabelName, int mPrentPos) {
            this.showedLabelName = showedLabelName;
            this.mPrentPos = mPrentPos;
        }

        /**
         * Every item in a group gets the same type: -4 for key "4", -6 for key "6", and otherwise
         * the base adapter's type.
         */
        @Override
        public int getItemViewType(int position) {
            LogUtils.d(TAG, "mParentPos: " + mPrentPos);
            if ("4".equals(mFreeKeyList.get(mPrentPos))) {
                return -4;
            } else if ("6".equals(mFreeKeyList.get(mPrentPos))) {
                return -6;
            } else
                return super.getItemViewType(position);
        }

        @Override
        protected Object getItemView(int viewType) {
            if (viewType == -4) {
                return R.layout.item_radio_drama_home;
            } else if (viewType == -6) {
                return R.layout.item_roles_square_more;
            } else {
                return R.layout.item_main;
            }
        }

        @Override
        protected void onItemViewConvert(CommonViewHolder holder, RecommendationBean bean, int position) {
            if (holder == null || bean == null) {
                return;
            }
            if (holder.getViewType() == -4) {
                dramaHolder(holder, bean, position);
            } else if (holder.getViewType() == -6) {
                characterHolder(holder, bean, position);
            } else {
                readHolder(holder, bean, position);
            }
        }

        /**
         * Binds a reading card with a purple gradient top, a free badge, and a cover image that
         * uses download as its placeholder. A click logs the group label and the work name to
         * Umeng, then opens chat by work name.
         */
        public void readHolder(CommonViewHolder holder, RecommendationBean recommendationBean, int pos) {
            holder.getView(R.id.vTop).setBackgroundResource(R.drawable.bg_line_purple_gradient);
            ImageView ivTips = holder.getView(R.id.ivTips);
            ivTips.setImageResource(R.mipmap.img_free_mark);
            ImageView ivWorksImg = holder.getView(R.id.ivWorksImg);
            ImageUtils.loadImage(ivWorksImg.getContext(),
                    recommendationBean.getWorkImg().getDefaultImg(),
                    R.mipmap.download,
                    ivWorksImg);
            holder.getTextView(R.id.tvWorksName).setText(recommendationBean.getWorkName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String workName = recommendationBean.getWorkName();
                    UmengUtils.onEvent("首页作品区域点击事件", " tag", showedLabelName);
                    //埋点统计，某个标签下某个点击作品
                    UmengUtils.onEvent("首页作品区域点击事件", " story_name", workName);
                    ActivityCallbackUtils.startChatActivity(workName);
                }
            });
            // The 500 ms fast-click guard is attached after the listener is set on itemView.
            FastClickUtils.hookViewClick(holder.itemView, 500);
        }

        /**
         * Binds a role card with the gender icon hidden and the work's profile shown as the
         * prologue; a click opens RoleDetailActivity with the workId passed as roleId.
         */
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
            // The radius is set after layout, because the width is still 0 before the view is
            // measured. Half the width rounds a square card into a circle, using integer division
            // (a width of 121 gives 60).
            vCard.post(new Runnable() {
                @Override
                public void run() {
                    vCard.setRadius(vCard.getWidth() / 2);
                }
            });

            // 点击事件
            vParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.startActivity(BundleUtil.newBuilder()
                            .putString("roleId", bean.getWorkId())
                            .build(), RoleDetailActivity.class);
                }
            });
        }

        /**
         * Binds a drama card whose intro is shown on a single, selected, horizontally scrolling
         * line, and whose update count goes through highlightName.
         */
        private void dramaHolder(CommonViewHolder holder, RecommendationBean bean, int position) {
            ImageView ivCoverImage = holder.getImageView(R.id.ivCoverImage);
            ImageUtils.loadImage(getContext(), bean.getWorkImg().getDefaultImg(), ivCoverImage);
            holder.getTextView(R.id.tvTitle).setText(bean.getWorkName());
            holder.getTextView(R.id.tvContent).setText(bean.getWorkAttr().getIntro());
            holder.getTextView(R.id.tvContent).setSingleLine();
            holder.getTextView(R.id.tvContent).setSelected(true);
            holder.getTextView(R.id.tvContent).setHorizontallyScrolling(true);
            highlightName("更新至 " + bean.getWorkAttr().getUpdateEpisode() + " 集", holder.getTextView(R.id.tvUpdateEpisode));
            holder.itemView.setOnClickListener((view) -> {
                RadioPlayParameter parameter = new RadioPlayParameter(bean.getWorkId(), bean.getWorkName(), bean.getWorkImg().getDefaultImg());
            });
        }

        /**
         * Colors every run of digits in text. For "更新至 12 集", the match spans indices 4 to 6, so
         * only "12" is colored; text with no digits is set unstyled.
         */
        private void highlightName(String text, TextView textView) {
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            Pattern pattern = Pattern.compile("(\\d+)");
            Matcher matcher = pattern.matcher(text);
            while (matcher.find()) {
                int start = matcher.start(1);
                int end = matcher.end(1);
                // A new span is made for each match, because reusing one span instance would move
                // it to the last range it was set on.
                ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_EEE73F));
                style.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(style);
        }
    }
}
