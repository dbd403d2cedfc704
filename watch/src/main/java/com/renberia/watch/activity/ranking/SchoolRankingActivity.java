/*
 * Shows a school ranking list under a header holding the user's own nickname, score, rank and gap
 * to the next rank. On create, the header is inflated and its text views replace the auto-bound
 * fields. Then refresh() loads page 1 and fills the header (through setData) and the list.
 * Pull-to-refresh and the state layout's retry also go through refresh(), while load-more calls
 * loadMore(), which sends the next page number with the last shown row's rank and score and
 * appends the reply. Both request paths post results to the root view before touching views, and
 * mPage is the shared counter that refresh resets and loadMore advances.
 */
package com.renberia.watch.activity.ranking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.dravavio.widget.refreshloadview.RefreshLoadView;
import com.dravavio.widget.refreshloadview.RefreshLoadViewBehavior;
import com.dravavio.widget.statelayout.StateLayout;
import com.renberia.watch.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.watch.activity.main.RecyclerScrollView;
import com.renberia.watch.api.RankingEntity;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.helper.DialogHelper;
import com.renberia.watch.helper.ShareHelper;
import com.renberia.watch.holder.HeaderAndFooterWrapper;
import com.renberia.watch.manager.XtcAuthManager;
import com.renberia.watch.utils.UmengUtils;

import java.util.List;

/**
 * 校园排行页
 */
public class SchoolRankingActivity extends BaseActivity {
    @AutoFindViewId(id = R.id.stateLayout)
    private StateLayout stateLayout;
    @AutoFindViewId(id = R.id.refreshLoadView)
    private RefreshLoadView refreshLoadView;
    @AutoFindViewId(id = R.id.recyclerView)
    private RecyclerScrollView recyclerView;
    @AutoFindViewId(id = R.id.tvText)
    private TextView tvText;
    @AutoFindViewId(id = R.id.vShare)
    private View vShare;
    /**
     * Number of the last page in the list. refresh() resets it to 1, and loadMore() advances it
     * only after a full page, so a failed or short load leaves it unchanged.
     */
    private int mPage = 1;
    /**
     * A reply with at least this many rows counts as a full page and keeps load-more on; fewer
     * rows mark the end of the list.
     */
    private final int PAGE_SIZE = 10;
    /**
     * Inflated in onSupportCreate and added as the only header of the wrapper adapter, so it
     * scrolls with the rows.
     */
    private View headerView;
    @AutoFindViewId(id = R.id.tvNickname)
    private TextView tvNickname;
    @AutoFindViewId(id = R.id.tvAchievementNum)
    private TextView tvAchievementNum;
    @AutoFindViewId(id = R.id.tvRankingNum)
    private TextView tvRankingNum;

    /**
     * Binds one ranking row. It reads the outer tvNickname field at bind time, which by then
     * points at the header's text view, so the highlight check sees whatever setData() last wrote
     * there.
     */
    private final CommonAdapter<RankingEntity.RanksDTO> mCommonAdapter = new CommonAdapter<RankingEntity.RanksDTO>() {

        @Override
        protected Object getItemView(int type) {
            return R.layout.item_nationa_achievement_ranking;
        }

        @Override
        protected void onItemViewConvert(CommonViewHolder viewHolder, final RankingEntity.RanksDTO item, int position) {
            ImageView ivRanking = (ImageView) viewHolder.getView(R.id.ivRanking);
            TextView tvRankingNum = (TextView) viewHolder.getView(R.id.tvRankingNum);
            TextView tvTitle = (TextView) viewHolder.getView(R.id.tvTitle);
            View ivVip = viewHolder.getView(R.id.ivVip);
            TextView tvAchievementNum = (TextView) viewHolder.getView(R.id.tvAchievementNum);
            View ivFriendTip = viewHolder.getView(R.id.ivFriendTip);
            tvTitle.setText(item.getNickName());
            tvAchievementNum.setText(String.valueOf(item.getScore()));
            ivFriendTip.setVisibility(item.isFriend() ? View.VISIBLE : View.GONE);
            // Both rank views are hidden first because holders are reused; the switch below then
            // shows exactly one of them.
            ivRanking.setVisibility(View.GONE);
            tvRankingNum.setVisibility(View.GONE);
            if (item.isVip()) {
                ivVip.setVisibility(View.VISIBLE);
            } else  {
                ivVip.setVisibility(View.GONE);
            }
            // Ranks 1 to 3 show the image badge; any other value, including 0 or a negative rank,
            // shows its number as text, e.g. rank 4 shows "4".
            switch (item.getRank()) {
                case 1:
                case 2:
                case 3:
                    ivRanking.setVisibility(View.VISIBLE);
                    break;
                default:
                    tvRankingNum.setVisibility(View.VISIBLE);
                    tvRankingNum.setText(String.valueOf(item.getRank()));
                    break;
            }
            // The row whose nickname equals the trimmed header nickname gets the highlighted
            // background. Matching is by nickname text only, so every row with that same nickname
            // is highlighted.
            if (tvNickname.getText().toString().trim().equals(item.getNickName())) {
                viewHolder.itemView.setBackgroundResource(R.drawable.bg_gradient_ranking_top);
            } else {
                viewHolder.itemView.setBackgroundResource(R.drawable.bg_gradient_ranking_item);
            }
            // A new listener on each bind captures this row's item, so a reused holder opens the
            // dialog for the entry it currently shows.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogHelper dialogHelper = new DialogHelper();
                    dialogHelper.userInfoDialog(item, "地区");
                }
            });

        }
    };

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);


        // Records an analytics event naming the ranking tab that was opened.
        UmengUtils.onEvent("click_rank_list_page", UmengUtils.getMap("select", "校园榜"));

        // An empty tag is shown before any data arrives; the same empty tag is used again for the
        // two specific server error codes in refresh().
        stateLayout.showView("");
        recyclerView.addRefreshLoadView(refreshLoadView);
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_area_ranking_header, null, false);
        // These four fields were auto-bound from the activity layout; here they are pointed at the
        // views inside the header, which setData() and the row highlight then use.
        tvNickname = headerView.findViewById(R.id.tvNickname);
        tvAchievementNum = headerView.findViewById(R.id.tvAchievementNum);
        tvRankingNum = headerView.findViewById(R.id.tvRankingNum);
        tvText = headerView.findViewById(R.id.tvText);
        // initView() must run after the inflate so headerView exists when it is added to the
        // wrapper.
        initView();
        refresh(null);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // On retry from the state layout, refresh and then put the given click listener back on
        // the view once the request ends, whether it succeeded or failed.
        setUniverseView(stateLayout, new UniverseViewCallback() {
            @Override
            public void accept(View view, View.OnClickListener onClickListener) {
                refresh(new Consumer<RankingEntity>() {
                    @Override
                    public void accept(RankingEntity rankingDTO) {
                        view.setOnClickListener(onClickListener);
                        if (rankingDTO != null) {
                            refreshLoadView.setLoadmoreEnabled(true);
                        }
                    }
                });
            }
        });
        refreshLoadView.setOnRefreshLoadListener(new RefreshLoadViewBehavior.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                refresh(new Consumer<RankingEntity>() {
                    @Override
                    public void accept(RankingEntity rankingDTO) {
                        // The pull animation is ended on success and on failure; load-more is
                        // turned on again only when data came back.
                        refreshLoadView.completeRefresh();
                        if (rankingDTO != null) {
                            refreshLoadView.setLoadmoreEnabled(true);
                        }
                    }
                });
            }

            @Override
            public void onLoadmore() {
                loadMore(new Consumer<RankingEntity>() {
                    @Override
                    public void accept(RankingEntity rankingDTO) {
                        // loadMore() always passes null here, so this only stops the load-more
                        // spinner.
                        refreshLoadView.completeLoadmore();
                    }
                });
            }
        });
        // The channel flag hides the share button; otherwise it is shown.
        if (ResourceUtils.getBoolean(R.bool.isXtcChannel)) {
            vShare.setVisibility(View.GONE);
        } else {
            vShare.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests page 1 with a zero rank and score cursor. Success replaces the whole list, resets
     * mPage, turns load-more on and shows the content state; failure picks a state from the
     * server's source code. completeCallback may be null; it runs on the UI thread after the views
     * are updated.
     */
    private void refresh(Consumer<RankingEntity> completeCallback) {
        // The channel flag decides whether the request carries XtcAuthManager's app id or an empty
        // string; loadMore() applies the same rule.
        String appId = ResourceUtils.getBoolean(R.bool.isXtcChannel) ? XtcAuthManager.appId : "";
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryXtcSchoolRanking(1, 0, 0, appId, new APICallback<RankingEntity>() {
            @Override
            public void onSuccess(final RankingEntity rankingEntity) {
                // Results are posted to the root view so the view updates run on the UI thread.
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        mPage = 1;
                        refreshLoadView.setLoadmoreEnabled(true);
                        stateLayout.showView(ResourceUtils.getString(R.string.state_tag_content));
                        RankingEntity.InfoDTO self = rankingEntity.getInfo();
                        List<RankingEntity.RanksDTO> list = rankingEntity.getRanks();
                        // setData() runs before the list is replaced, so the rows bind against the
                        // new header nickname.
                        setData(self);
                        ((CommonAdapter) ((HeaderAndFooterWrapper) recyclerView.getAdapter()).getInnerAdapter()).setItemList(list);
                        // The wrapper is notified because it, not the inner adapter, is the
                        // adapter set on the RecyclerView.
                        recyclerView.getAdapter().notifyDataSetChanged();
                        if (completeCallback != null) {
                            completeCallback.accept(rankingEntity);
                        }
                    }
                });
            }

            @Override
            public void onError(final ErrorInfo info) {
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        // Two specific source codes show a toast and the empty-tag state; any
                        // other error shows the error state.
                        if ("50114".equals(info.getSourceCode())) {
                            ToastUtils.show("未设置班级");
                            stateLayout.showView("");
                        } else if ("50115".equals(info.getSourceCode())) {
                            ToastUtils.show("数据未同步");
                            stateLayout.showView("");
                        } else {
                            stateLayout.showView(ResourceUtils.getString(R.string.state_tag_error));
                        }

                        if (completeCallback != null) {
                            // A null entity tells the callers the refresh failed, so they skip
                            // turning load-more back on.
                            completeCallback.accept(null);
                        }
                    }
                });
            }
        });
    }

    /**
     * Appends the next page. For example, after refresh (mPage 1) it asks for page 2 with the last
     * row's rank and score; a 10-row reply sets mPage to 2, while a 7-row reply leaves mPage at 1
     * and turns load-more off.
     */
    private void loadMore(Consumer<RankingEntity> completeCallback) {
        int page = mPage + 1;
        String appId = ResourceUtils.getBoolean(R.bool.isXtcChannel) ? XtcAuthManager.appId : "";
        // 以当前最后一项的排名和分数作为下一页的查询依据
        int rank = 0;
        int score = 0;
        List list = ((CommonAdapter) ((HeaderAndFooterWrapper) recyclerView.getAdapter()).getInnerAdapter()).getItemList();
        // With no rows yet, the cursor stays at 0 and 0, the same values refresh() sends.
        if (list != null && !list.isEmpty()) {
            RankingEntity.RanksDTO item = (RankingEntity.RanksDTO) list.get(list.size() - 1);
            rank = item.getRank();
            score = item.getScore();
        }
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryXtcSchoolRanking(page, rank, score, appId, new APICallback<RankingEntity>() {
            @Override
            public void onSuccess(final RankingEntity rankingEntity) {
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        List<RankingEntity.RanksDTO> list = rankingEntity.getRanks();
                        // Exactly PAGE_SIZE rows also counts as full, so a final page of exactly
                        // 10 rows leaves load-more on until a later short reply turns it off.
                        if (PAGE_SIZE <= list.size()) {
                            mPage++;
                        } else {
                            refreshLoadView.setLoadmoreEnabled(false);
                        }
                        ((CommonAdapter) ((HeaderAndFooterWrapper) recyclerView.getAdapter()).getInnerAdapter()).addItemList(list);
                        recyclerView.getAdapter().notifyDataSetChanged();


                        if (completeCallback != null) {
                            // Success and failure both pass null; the caller uses this only to
                            // stop the spinner.
                            completeCallback.accept(null);
                        }
                    }
                });
            }

            @Override
            public void onError(final ErrorInfo info) {
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        // A failed page leaves the list and mPage as they were, so the next
                        // load-more asks for the same page again.
                        ToastUtils.showLong(info.getInfo());
                        if (completeCallback != null) {
                            completeCallback.accept(null);
                        }
                    }
                });
            }
        });
    }

    private void initView() {
        // Load-more starts off and is turned on only by a successful refresh, so it cannot fire
        // before page 1 is in.
        refreshLoadView.setLoadmoreEnabled(false);
        // Touch events are not split across child rows, so two fingers cannot act on two rows at
        // once.
        recyclerView.setMotionEventSplittingEnabled(false);
        // A one-column grid lays the rows out as a plain vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The header wrapper is the RecyclerView's adapter and holds mCommonAdapter inside;
        // refresh and loadMore reach the rows through getInnerAdapter().
        HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper();
        headerAndFooterWrapper.addHeaderView(headerView);
        headerAndFooterWrapper.setInnerAdapter(mCommonAdapter);
        recyclerView.setAdapter(headerAndFooterWrapper);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_school_ranking;
    }

    private void setData(RankingEntity.InfoDTO info) {
        if (info != null) {
            tvNickname.setText(info.getNickName());
            tvAchievementNum.setText(String.valueOf(info.getScore()));
            // Ranks above 999999 are capped in the text, e.g. 1234567 shows as "999999+", while
            // 999999 itself is shown as is.
            if (info.getRank() > 999999) {
                tvRankingNum.setText("999999+");
            } else {
                tvRankingNum.setText(String.valueOf(info.getRank()));
            }
            // The gap to the next rank is capped the same way at 9999, e.g. a gap of 12000 shows
            // as 9999+ points.
            if (info.getDifference() > 9999) {
                tvText.setText("离上一名还差9999+阅读点");
            } else {
                tvText.setText("离上一名还差" + info.getDifference() + "阅读点");
            }
        }
        if (info == null) {
            return;
        }
        // The share listener is bound again on every refresh that carries self info, so it shares
        // the most recently loaded rank.
        vShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares the rank as a string with type 7 and empty strings for the last two
                // arguments.
                ShareHelper.INSTANCE.Share(String.valueOf(info.getRank()), 7, "", "");
            }
        });
    }
}
