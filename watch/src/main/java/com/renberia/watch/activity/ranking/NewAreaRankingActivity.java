/*
 * Shows an area reading-score ranking: a header with the current user's nickname, score, rank and
 * gap to the place above, followed by a paged list of ranked users. onSupportCreate inflates the
 * header, points the header fields at it, wraps the list adapter around it, and loads page one.
 * Pull-to-refresh and the retry view reload page one. Load-more asks for the next page, using the
 * last shown row's rank and score as the starting point. refresh and loadMore share mPage, the
 * adapter's item list and the load-more flag. The share button fetches share text and an image,
 * opens a share picker, reports the share, and then reloads the ranking.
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
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.dravavio.widget.refreshloadview.RefreshLoadView;
import com.dravavio.widget.refreshloadview.RefreshLoadViewBehavior;
import com.dravavio.widget.statelayout.StateLayout;
import com.renberia.watch.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.watch.activity.main.RecyclerScrollView;
import com.renberia.watch.api.RankingEntity;
import com.renberia.watch.api.ShareEntity;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.helper.DialogHelper;
import com.renberia.watch.holder.HeaderAndFooterWrapper;
import com.renberia.watch.manager.XtcAuthManager;
import com.renberia.watch.manager.XtcShareManager;

import java.util.List;

public class NewAreaRankingActivity extends BaseActivity {
    private final String TAG = NewAreaRankingActivity.class.getSimpleName();


    @AutoFindViewId(id = R.id.stateLayout)
    private StateLayout stateLayout;


    @AutoFindViewId(id = R.id.refreshLoadView)
    private RefreshLoadView refreshLoadView;

    @AutoFindViewId(id = R.id.recyclerView)
    private RecyclerScrollView recyclerView;

    @AutoFindViewId(id = R.id.vShare)
    private View vShare;

    /**
     * The last page loaded. refresh resets it to 1, and loadMore advances it only after a full
     * page arrives.
     */
    private int mPage = 1;
    /**
     * Used only to decide whether a returned page was full. It is never sent with the request.
     */
    private final int PAGE_SIZE = 10;


    // 以下视图在 onSupportCreate 中替换为列表头部布局里的视图
    @AutoFindViewId(id = R.id.tvNickname)
    private TextView tvNickname;
    @AutoFindViewId(id = R.id.tvAchievementNum)
    private TextView tvAchievementNum;
    @AutoFindViewId(id = R.id.tvRankingNum)
    private TextView tvRankingNum;
    @AutoFindViewId(id = R.id.tvText)
    private TextView tvText;


    /**
     * The header view. It must be inflated before initView, because initView passes it to the
     * wrapper as the list header.
     */
    private View inflate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_area_ranking_new;
    }


    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);

        stateLayout.showView("");

        recyclerView.addRefreshLoadView(refreshLoadView);

        // With a null parent, the layout params of the header XML root are not applied.
        inflate = LayoutInflater.from(this).inflate(R.layout.layout_area_ranking_header, null, false);
        tvNickname = inflate.findViewById(R.id.tvNickname);
        tvAchievementNum = inflate.findViewById(R.id.tvAchievementNum);
        tvRankingNum = inflate.findViewById(R.id.tvRankingNum);
        tvText = inflate.findViewById(R.id.tvText);


        // initView needs inflate, so it runs after inflation. refresh(null) then loads page one
        // with no completion callback.
        initView();
        refresh(null);
    }

    /**
     * Binds each ranked user to one row of the list.
     */
    private final CommonAdapter<RankingEntity.RanksDTO> mCommonAdapter = new CommonAdapter<RankingEntity.RanksDTO>() {
        @Override
        protected Object getItemView(int viewType) {
            return R.layout.item_nationa_achievement_ranking;
        }

        @Override
        protected void onItemViewConvert(CommonViewHolder holder, RankingEntity.RanksDTO item, int position) {
            ImageView ivRanking = holder.getView(R.id.ivRanking);
            TextView tvRankingNum = holder.getView(R.id.tvRankingNum);
            TextView tvTitle = holder.getView(R.id.tvTitle);
            View ivVip = holder.getView(R.id.ivVip);
            TextView tvAchievementNum = holder.getView(R.id.tvAchievementNum);
            View ivFriendTip = holder.getView(R.id.ivFriendTip);

            // 昵称
            tvTitle.setText(item.getNickName());

            // 阅读积分
            tvAchievementNum.setText(String.valueOf(item.getScore()));

            // 是否为好友
            ivFriendTip.setVisibility(item.isFriend() ? View.VISIBLE : View.GONE);

            // Both rank views are hidden first because holders are reused. The switch below then
            // shows exactly one of them.
            ivRanking.setVisibility(View.GONE);
            tvRankingNum.setVisibility(View.GONE);

            if (item.isVip()) {
                ivVip.setVisibility(View.VISIBLE);
            } else {
                ivVip.setVisibility(View.GONE);
            }

            // Ranks 1 to 3 show only the rank icon. Any other rank shows its number as text; rank
            // 7, for example, shows "7".
            int rank = item.getRank();
            switch (rank) {
                case 1:
                case 2:
                case 3: // 设置排名的图标显示
                    ivRanking.setVisibility(View.VISIBLE);
                    break;
                default:
                    tvRankingNum.setVisibility(View.VISIBLE);
                    tvRankingNum.setText(String.valueOf(item.getRank()));
                    break;
            }


            // The user's own row is found by comparing nicknames with the header's trimmed text.
            // Any row whose nickname equals it gets the top background. refresh fills the header
            // before the list, so the check sees the current nickname.
            if (tvNickname.getText().toString().trim().equals(item.getNickName())) {
                holder.itemView.setBackgroundResource(R.drawable.bg_gradient_ranking_top);
            } else {
                holder.itemView.setBackgroundResource(R.drawable.bg_gradient_ranking_item);
            }


            // The listener is set again on every bind, so it always opens the dialog for the item
            // currently bound to this holder.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new DialogHelper().userInfoDialog(item, "地区");
                }
            });

        }
    };


    @Override
    protected void initListener() {
        super.initListener();
        // The retry view reloads page one. Its click listener l is set back on v only after the
        // reload finishes, whether it succeeded or failed. Load-more is re-enabled only when a
        // result arrived.
        setUniverseView(stateLayout, new UniverseViewCallback() {
            @Override
            public void accept(View v, View.OnClickListener l) {
                refresh(new Consumer<RankingEntity>() {
                    @Override
                    public void accept(RankingEntity value) {
                        v.setOnClickListener(l);
                        if (value != null) refreshLoadView.setLoadmoreEnabled(true);
                    }
                });
            }
        });


        refreshLoadView.setOnRefreshLoadListener(new RefreshLoadViewBehavior.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                // refresh passes null to the consumer on error, so the refresh indicator is ended
                // in both outcomes.
                refresh(new Consumer<RankingEntity>() {
                    @Override
                    public void accept(RankingEntity value) {
                        refreshLoadView.completeRefresh();
                        if (value != null) refreshLoadView.setLoadmoreEnabled(true);
                    }
                });
            }

            @Override
            public void onLoadmore() {
                // loadMore always passes null to its consumer, so this callback only ends the
                // load-more indicator.
                loadMore(new Consumer<RankingEntity>() {
                    @Override
                    public void accept(RankingEntity rankingEntity) {
                        refreshLoadView.completeLoadmore();
                    }
                });
            }
        });


        vShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingShare();
            }
        });

    }

    /**
     * Always asks for page 1 with a rank and score of 0, so the server starts from the top. appId
     * stays empty unless the isXtcChannel flag is true. Success replaces the list and resets
     * paging. Failure keeps whatever rows are already shown.
     */
    private void refresh(Consumer<RankingEntity> consumer) {
        String appId = "";
        if(ResourceUtils.getBoolean(R.bool.isXtcChannel)){
            appId = XtcAuthManager.appId;
        }

        String finalAppId = appId;
        QiWuService.getInstance().getRequestAPI(WatchAPI.class)
                .queryAreaRankPage(1, 0, 0, finalAppId, new APICallback<RankingEntity>() {
                    @Override
                    public void onSuccess(RankingEntity entity) {
                        // View.post runs the UI updates on the UI thread.
                        getRootView().post(new Runnable() {
                            @Override
                            public void run() {
                                mPage = 1;
                                // Re-enabled even if an earlier load-more had turned it off on
                                // reaching the end.
                                refreshLoadView.setLoadmoreEnabled(true);
                                stateLayout.showView(ResourceUtils.getString(R.string.state_tag_content));
                                RankingEntity.InfoDTO info = entity.getInfo();
                                List<RankingEntity.RanksDTO> ranks = entity.getRanks();

                                // The header is filled before the list is swapped, so the nickname
                                // match in the adapter uses the new data.
                                setData(info);

                                // The cast relies on initView having installed a
                                // HeaderAndFooterWrapper around mCommonAdapter.
                                HeaderAndFooterWrapper headerAndFooterWrapper = (HeaderAndFooterWrapper) recyclerView.getAdapter();
                                CommonAdapter<RankingEntity.RanksDTO> innerAdapter = (CommonAdapter<RankingEntity.RanksDTO>) headerAndFooterWrapper.getInnerAdapter();
                                innerAdapter.setItemList(ranks);
                                // The wrapper is notified, because it is the adapter the
                                // RecyclerView observes.
                                recyclerView.getAdapter().notifyDataSetChanged();
                                if (consumer != null) consumer.accept(entity);
                            }
                        });
                    }

                    @Override
                    public void onError(ErrorInfo info) {
                        ToastUtils.showLong(info.getInfo());
                        getRootView().post(new Runnable() {
                            @Override
                            public void run() {
                                HeaderAndFooterWrapper headerAndFooterWrapper = (HeaderAndFooterWrapper) recyclerView.getAdapter();
                                CommonAdapter<RankingEntity.RanksDTO> innerAdapter = (CommonAdapter<RankingEntity.RanksDTO>) headerAndFooterWrapper.getInnerAdapter();
                                List<RankingEntity.RanksDTO> itemList = innerAdapter.getItemList();
                                // The error state replaces the list only when there is nothing to
                                // show. A failed refresh over existing rows leaves them visible.
                                if (itemList.isEmpty()) {
                                    stateLayout.showView(ResourceUtils.getString(R.string.state_tag_error));
                                }
                                // A null result tells the caller that the reload failed.
                                if (consumer != null) consumer.accept(null);
                            }
                        });
                    }
                });
    }


    /**
     * Computes nextPage from mPage at call time and sends the last row's rank and score. For
     * example, after a first page ending at rank 10 with score 350, it requests page 2 with 10 and
     * 350. With an empty list it sends 0 and 0, as refresh does.
     */
    private void loadMore(Consumer<RankingEntity> consumer) {
        int nextPage = mPage + 1;

        int lastRank = 0;
        int lastScore = 0;

        String appId = "";
        if(ResourceUtils.getBoolean(R.bool.isXtcChannel)){
            appId = XtcAuthManager.appId;
        }

        // 以当前列表最后一项的排名和积分作为下一页的查询起点
        HeaderAndFooterWrapper headerAndFooterWrapper = (HeaderAndFooterWrapper) recyclerView.getAdapter();
        CommonAdapter<RankingEntity.RanksDTO> innerAdapter = (CommonAdapter<RankingEntity.RanksDTO>) headerAndFooterWrapper.getInnerAdapter();
        List<RankingEntity.RanksDTO> itemList = innerAdapter.getItemList();
        if (itemList != null && !itemList.isEmpty()) {
            RankingEntity.RanksDTO last = itemList.get(itemList.size() - 1);
            lastRank = last.getRank();
            lastScore = last.getScore();
        }
        QiWuService.getInstance().getRequestAPI(WatchAPI.class)
                .queryAreaRankPage(nextPage, lastRank, lastScore, appId, new APICallback<RankingEntity>() {
                    @Override
                    public void onSuccess(RankingEntity rankingEntity) {
                        getRootView().post(new Runnable() {
                            @Override
                            public void run() {
                                List<RankingEntity.RanksDTO> ranks = rankingEntity.getRanks();
                                // A page of at least PAGE_SIZE items counts as full and advances
                                // mPage. A shorter page, such as 4 items, marks the end: load-more
                                // is disabled and mPage stays put. The items are appended either
                                // way.
                                if (PAGE_SIZE <= ranks.size()) {
                                    mPage += 1;
                                } else {
                                    refreshLoadView.setLoadmoreEnabled(false);
                                }
                                HeaderAndFooterWrapper headerAndFooterWrapper = (HeaderAndFooterWrapper) recyclerView.getAdapter();
                                CommonAdapter<RankingEntity.RanksDTO> innerAdapter = (CommonAdapter<RankingEntity.RanksDTO>) headerAndFooterWrapper.getInnerAdapter();
                                // New rows are appended after the existing ones. They are not
                                // checked against rows already in the list.
                                innerAdapter.addItemList(ranks);
                                recyclerView.getAdapter().notifyDataSetChanged();
                                if (consumer != null) consumer.accept(null);
                            }
                        });


                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        // On failure, mPage and the list are left unchanged, so the next load-more
                        // requests the same page again.
                        getRootView().post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showLong(error.getInfo());
                                if (consumer != null) consumer.accept(null);
                            }
                        });
                    }
                });
    }

    /**
     * Reports one share to the server and, on success, reloads page one without a callback. A
     * failure only shows a toast.
     */
    private void queryShareOnce() {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryShareOnce(new APICallback<String>() {
            @Override
            public void onSuccess(String data) {
                refresh(null);
            }

            @Override
            public void onError(ErrorInfo error) {
                ToastUtils.showLong(error.getInfo());
            }
        });
    }


    /**
     * Sends XtcAuthManager.appId whatever the channel flag says. A null result or an error does
     * nothing.
     */
    private void loadingShare() {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class)
                .queryShare(XtcAuthManager.appId, new APICallback<ShareEntity>() {

                    @Override
                    public void onSuccess(ShareEntity shareEntity) {
                        if (shareEntity != null) {

                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String areaImage = shareEntity.getAreaImage();
                                    // The area text is used as a format pattern, filled with the
                                    // area rank as its one argument.
                                    String text = String.format(shareEntity.getAreaText(), shareEntity.getAreaRank());
                                    XtcShareManager.newInstance().shareSelect(NewAreaRankingActivity.this, text, areaImage);

                                    // 上报一次分享
                                    queryShareOnce();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                    }
                });
    }


    private void initView() {
        // Load-more starts off and is turned on by the first successful refresh.
        refreshLoadView.setLoadmoreEnabled(false);
        // With splitting off, a multi-touch gesture goes to a single row instead of being spread
        // across several.
        recyclerView.setMotionEventSplittingEnabled(false);
        // A vertical grid with one span lays the rows out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false));
        HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper();
        headerAndFooterWrapper.addHeaderView(inflate);
        headerAndFooterWrapper.setInnerAdapter(mCommonAdapter);
        recyclerView.setAdapter(headerAndFooterWrapper);
    }

    /**
     * A null info leaves the header as it was. Rank and gap are capped for display: rank 1234567
     * shows "999999+", while rank 5000 shows "5000". A gap of 12000 shows as 9999+ reading points,
     * while a gap of 120 shows 120.
     */
    private void setData(RankingEntity.InfoDTO info) {
        boolean isEmpty = info == null;
        if (!isEmpty) {
            tvNickname.setText(info.getNickName());
            tvAchievementNum.setText(String.valueOf(info.getScore()));
            if (info.getRank() > 999999) {
                tvRankingNum.setText("999999+");
            } else {
                tvRankingNum.setText(String.valueOf(info.getRank()));
            }
            if (info.getDifference() > 9999) {
                tvText.setText("离上一名还差9999+阅读点");
            } else {
                tvText.setText("离上一名还差" + info.getDifference() + "阅读点");
            }
        }
    }
}
