/*
 * Shows a national reading ranking: a header row with the current user's nickname, score, rank and
 * difference value, then a paged list of other entries, plus an optional share button. Data comes
 * from WatchAPI through QiWuService. refresh loads the first page and the header, and loadMore
 * appends later pages keyed by the last shown rank and score; both hand results to the UI by
 * posting to the root view. mPage is the page counter the two share, and the RefreshLoadView's
 * load-more switch stays off until a refresh succeeds and turns off again when a page comes back
 * short. The list adapter reads the header nickname to highlight the user's own row.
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
import com.blankj.utilcode.util.LogUtils;
import com.dravavio.tool.utils.ResourceUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.dravavio.widget.refreshloadview.RefreshLoadView;
import com.dravavio.widget.refreshloadview.RefreshLoadViewBehavior;
import com.dravavio.widget.statelayout.StateLayout;
import com.orhanobut.logger.Logger;
import com.renberia.watch.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.watch.activity.main.RecyclerScrollView;
import com.renberia.watch.api.RankingEntity;
import com.renberia.watch.api.ShareEntity;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.helper.DelayDialogCallbackHelper;
import com.renberia.watch.helper.DialogHelper;
import com.renberia.watch.holder.HeaderAndFooterWrapper;
import com.renberia.watch.manager.XtcAuthManager;
import com.renberia.watch.manager.XtcShareManager;

import java.util.List;

public class NewNationalRankingActivity extends BaseActivity {
    private final String TAG = NewNationalRankingActivity.class.getSimpleName();
    @AutoFindViewId(id = R.id.vShare)
    private View vShare;
    @AutoFindViewId(id = R.id.tvNickname)
    private TextView tvNickname;
    @AutoFindViewId(id = R.id.tvAchievementNum)
    private TextView tvAchievementNum;
    @AutoFindViewId(id = R.id.tvRankingNum)
    private TextView tvRankingNum;
    @AutoFindViewId(id = R.id.tvText)
    private TextView tvText;
    @AutoFindViewId(id = R.id.stateLayout)
    private StateLayout stateLayout;
    @AutoFindViewId(id = R.id.refreshLoadView)
    private RefreshLoadView refreshLoadView;
    @AutoFindViewId(id = R.id.recyclerView)
    private RecyclerScrollView recyclerView;
    private View inflate;
    /**
     * Number of the last page fully loaded; refresh resets it to 1, and loadMore advances it only
     * when a page arrives full.
     */
    private int mPage = 1;
    /**
     * A page with at least this many ranks counts as full, so more may follow; fewer ranks turn
     * load-more off.
     */
    private final int PAGE_SIZE = 10;
    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);

        stateLayout.showView("");
        // Starts the first load before the header and adapter exist; its handlers post to the root
        // view, so they run after this method returns and after initView has installed the adapter
        // they cast and fill.
        refresh(null);
        // The share button is shown only when the isXtcChannel flag is set, the same flag that
        // decides whether requests carry XtcAuthManager.appId.
        if (ResourceUtils.getBoolean(R.bool.isXtcChannel)) {
            vShare.setVisibility(View.VISIBLE);
        }

        recyclerView.addRefreshLoadView(refreshLoadView);
        // Inflated with no parent because the wrapper in initView attaches it as the list header.
        inflate = LayoutInflater.from(this).inflate(R.layout.layout_national_ranking_header, null, false);
        // Repoints these four fields at the header's own views, so setData and the adapter's
        // nickname check work on the header rather than on the views first bound to the fields.
        tvNickname = inflate.findViewById(R.id.tvNickname);
        tvAchievementNum = inflate.findViewById(R.id.tvAchievementNum);
        tvRankingNum = inflate.findViewById(R.id.tvRankingNum);
        tvText = inflate.findViewById(R.id.tvText);
        initView();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The retry callback reattaches the supplied click listener only once refresh reports
        // back, whether it succeeded or failed.
        setUniverseView(stateLayout, new UniverseViewCallback() {
            @Override
            public void accept(View view, View.OnClickListener onClickListener) {
                refresh(new Consumer<RankingEntity>() {
                    @Override
                    public void accept(RankingEntity rankingEntity) {
                        view.setOnClickListener(onClickListener);
                        if (rankingEntity != null) {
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
                    public void accept(RankingEntity rankingEntity) {
                        // refresh invokes the callback on failure too, so the pull indicator
                        // always ends; load-more is re-enabled only for a non-null entity.
                        refreshLoadView.completeRefresh();
                        if (rankingEntity != null) {
                            refreshLoadView.setLoadmoreEnabled(true);
                        }
                    }
                });
            }

            @Override
            public void onLoadmore() {
                loadMore(new Consumer<RankingEntity>() {
                    @Override
                    public void accept(RankingEntity rankingEntity) {
                        // loadMore passes null on both success and failure, so this only stops the
                        // loading indicator; whether load-more stays enabled is decided inside
                        // loadMore.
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
     * Reloads page 1 with zero cursor values and replaces both the list and the header. The
     * callback runs on the main thread after the views are updated and receives the entity on
     * success or null on failure.
     */
    private void refresh(Consumer<RankingEntity> callback) {
        // The appId is sent only under the isXtcChannel flag; otherwise the empty string is
        // passed.
        String appId = ResourceUtils.getBoolean(R.bool.isXtcChannel) ? XtcAuthManager.appId : "";
        QiWuService.getInstance()
                .getRequestAPI(WatchAPI.class)
                .queryNationalRankPage(1, 0, 0, appId, new APICallback<RankingEntity>() {
                    @Override
                    public void onSuccess(RankingEntity rankingEntity) {
                        getRootView().post(new Runnable() {
                            @Override
                            public void run() {
                                // Resets the counter so the next loadMore asks for page 2, and
                                // re-enables load-more even if loadMore had turned it off at the
                                // end of the list.
                                mPage = 1;
                                refreshLoadView.setLoadmoreEnabled(true);
                                stateLayout.showView(ResourceUtils.getString(R.string.state_tag_content));
                                RankingEntity.InfoDTO info = rankingEntity.getInfo();
                                List<RankingEntity.RanksDTO> ranks = rankingEntity.getRanks();
                                setData(info);
                                ((CommonAdapter) ((HeaderAndFooterWrapper) recyclerView.getAdapter()).getInnerAdapter()).setItemList(ranks);
                                recyclerView.getAdapter().notifyDataSetChanged();
                                if (callback != null) {
                                    callback.accept(rankingEntity);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        ToastUtils.showLong(errorInfo.getInfo());
                        getRootView().post(new Runnable() {
                            @Override
                            public void run() {
                                // The error state replaces the list only when nothing has been
                                // loaded yet; an existing list stays visible and only the toast
                                // reports the failure.
                                if (((CommonAdapter) ((HeaderAndFooterWrapper) recyclerView.getAdapter()).getInnerAdapter()).getItemList().isEmpty()) {
                                    stateLayout.showView(ResourceUtils.getString(R.string.state_tag_error));
                                }
                                if (callback != null) {
                                    callback.accept(null);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Requests the page after mPage and passes the rank and score of the last row shown as a
     * cursor; with an empty list both stay 0, as in refresh. Example: mPage is 1 and the last row
     * has rank 10 and score 500, so the request is for page 2 with 10 and 500.
     */
    private void loadMore(Consumer<RankingEntity> callback) {
        int page = mPage + 1;
        String appId = ResourceUtils.getBoolean(R.bool.isXtcChannel) ? XtcAuthManager.appId : "";
        int lastRank = 0;
        int lastScore = 0;
        List itemList = ((CommonAdapter) ((HeaderAndFooterWrapper) recyclerView.getAdapter()).getInnerAdapter()).getItemList();
        if (itemList != null && !itemList.isEmpty()) {
            RankingEntity.RanksDTO ranksDTO = (RankingEntity.RanksDTO) itemList.get(itemList.size() - 1);
            lastRank = ranksDTO.getRank();
            lastScore = ranksDTO.getScore();
        }
        QiWuService.getInstance()
                .getRequestAPI(WatchAPI.class)
                .queryNationalRankPage(page, lastRank, lastScore, appId, new APICallback<RankingEntity>() {
                    @Override
                    public void onSuccess(RankingEntity rankingEntity) {
                        getRootView().post(new Runnable() {
                            @Override
                            public void run() {
                                List<RankingEntity.RanksDTO> ranks = rankingEntity.getRanks();
                                LogUtils.e("boolean = " + (PAGE_SIZE <= ranks.size()));
                                // Example: mPage is 2 and page 3 returns 10 ranks, so mPage
                                // becomes 3; if it returned 7, mPage stays 2 and load-more stays
                                // off until the next successful refresh turns it back on.
                                if (PAGE_SIZE <= ranks.size()) {
                                    mPage++;
                                } else {
                                    refreshLoadView.setLoadmoreEnabled(false);
                                }
                                LogUtils.e("加载更多");
                                ((CommonAdapter) ((HeaderAndFooterWrapper) recyclerView.getAdapter()).getInnerAdapter()).addItemList(ranks);
                                recyclerView.getAdapter().notifyDataSetChanged();
                                if (callback != null) {
                                    callback.accept(null);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        // Unlike refresh, the toast is shown inside the posted runnable, and the
                        // list and state layout are left untouched on failure.
                        getRootView().post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showLong(errorInfo.getInfo());
                                if (callback != null) {
                                    callback.accept(null);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Fetches only the user's ranking info through a DelayDialogCallbackHelper, calling its base
     * handlers first, then on the UI thread fills the header and shows the content state, or shows
     * the error state; the list is not touched.
     */
    private void loadingData() {
        String appId = ResourceUtils.getBoolean(R.bool.isXtcChannel) ? XtcAuthManager.appId : "";
        QiWuService.getInstance()
                .getRequestAPI(WatchAPI.class)
                .queryNationalRanking(appId,new DelayDialogCallbackHelper<RankingEntity>(this){
                    @Override
                    public void onSuccess(RankingEntity rankingEntity) {
                        super.onSuccess(rankingEntity);
                        Logger.d(TAG,rankingEntity.toString());

                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                stateLayout.showView(ResourceUtils.getString(R.string.state_tag_content));
                                setData(rankingEntity.getInfo());
                            }
                        });

                    }

                    @Override
                    public void onError(ErrorInfo info) {
                        super.onError(info);
                        ToastUtils.showLong(info.getInfo());
                        Logger.d(TAG,info.toString());
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                stateLayout.showView(ResourceUtils.getString(R.string.state_tag_error));
                            }
                        });
                    }
                });
    }

    /**
     * share once
     */
    private void queryShareOnce() {
        // After a successful share report, reloads page 1 so the header and list show the server's
        // current data; refresh posts its own UI work, so it can be called from this callback.
        QiWuService.getInstance()
                .getRequestAPI(WatchAPI.class)
                .queryShareOnce(new APICallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        refresh(null);
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        ToastUtils.showLong(errorInfo.getInfo());
                    }
                });
    }

    /**
     * 调取分享接口
     */
    private void loadingShare(){
        // Fetches share content for XtcAuthManager.appId; a null entity or an error ends silently
        // with nothing shown.
        QiWuService.getInstance()
                .getRequestAPI(WatchAPI.class)
                .queryShare(XtcAuthManager.appId, new APICallback<ShareEntity>() {
                    @Override
                    public void onSuccess(ShareEntity shareEntity) {
                        if (shareEntity != null){
                            getRootView().post(new Runnable() {
                                @Override
                                public void run() {
                                    String qrCode = shareEntity.getCountryImage();
                                    String shareText = shareEntity.getCountryText();
                                    // The country text is used as a format pattern, and the
                                    // country rank is substituted into its specifier.
                                    String format = String.format(shareText, shareEntity.getCountryRank());
                                    XtcShareManager.newInstance().shareSelect(NewNationalRankingActivity.this, format, qrCode);
                                    // The share is reported to the server after the share picker
                                    // is started, and that report in turn triggers a refresh.
                                    queryShareOnce();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                    }
                });
    }

    /**
     * Load-more starts disabled and only a successful refresh enables it. mCommonAdapter is set by
     * a field initializer, so it already exists here even though it is declared further down.
     */
    private void initView(){
        refreshLoadView.setLoadmoreEnabled(false);
        // With motion event splitting off, a multi-finger touch is not dispatched to two rows at
        // once.
        recyclerView.setMotionEventSplittingEnabled(false);
        // One vertical span makes the grid a single-column list.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false));
        HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper();
        headerAndFooterWrapper.addHeaderView(inflate);
        headerAndFooterWrapper.setInnerAdapter(mCommonAdapter);
        recyclerView.setAdapter(headerAndFooterWrapper);
    }

    /**
     * A null info leaves the header as it was. Rank and difference are capped for display: a rank
     * of 1000000 shows as 999999+ while 999999 shows as it is, and a difference of 10000 shows the
     * 9999+ text.
     */
    private void setData(RankingEntity.InfoDTO info){
        if (info != null){
            tvNickname.setText(info.getNickName());
            tvAchievementNum.setText(String.valueOf(info.getScore()));
            if (info.getRank() > 999999) {
                tvRankingNum.setText("999999+");
            } else {
                tvRankingNum.setText(String.valueOf(info.getRank()));
            }
            if (info.getDifference() > 9999){
                tvText.setText("离上一名还差9999+阅读点");
            }else {
                tvText.setText("离上一名还差"+info.getDifference()+"阅读点");
            }
        }
    }

    /**
     * Binds one row per RanksDTO; every view's visibility is set on each bind because holders are
     * reused and would otherwise keep a previous row's state.
     */
    private final CommonAdapter<RankingEntity.RanksDTO> mCommonAdapter = new CommonAdapter<RankingEntity.RanksDTO>() {
        @Override
        protected Object getItemView(int type) {
            return R.layout.item_nationa_achievement_ranking;
        }

        @Override
        protected void onItemViewConvert(CommonViewHolder holder, RankingEntity.RanksDTO item, int position) {
            ImageView ivRanking = holder.getView(R.id.ivRanking);
            TextView tvRankingNum = holder.getView(R.id.tvRankingNum);
            TextView tvTitle = holder.getView(R.id.tvTitle);
            View ivVip = holder.getView(R.id.ivVip);
            TextView tvAchievement = holder.getView(R.id.tvAchievementNum);
            View ivFriendTip = holder.getView(R.id.ivFriendTip);
            tvTitle.setText(item.getNickName());
            tvAchievement.setText(String.valueOf(item.getScore()));
            ivFriendTip.setVisibility(item.isFriend() ? View.VISIBLE : View.GONE);
            // Both rank views are hidden first, then the switch shows one of them: the image for
            // ranks 1 to 3, and the number text for any other rank, including 0 or negatives.
            ivRanking.setVisibility(View.GONE);
            tvRankingNum.setVisibility(View.GONE);

            if (item.isVip()) {
                ivVip.setVisibility(View.VISIBLE);
            } else {
                ivVip.setVisibility(View.GONE);
            }

            switch (item.getRank()) {
                case 1:
                    ivRanking.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    ivRanking.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    ivRanking.setVisibility(View.VISIBLE);
                    break;
                default:
                    tvRankingNum.setVisibility(View.VISIBLE);
                    tvRankingNum.setText(String.valueOf(item.getRank()));
                    break;
            }

            // Rows whose nickname equals the trimmed header nickname get the highlight background;
            // the match is by nickname only, so every row carrying that nickname is highlighted.
            if (tvNickname.getText().toString().trim().equals(item.getNickName())) {
                holder.itemView.setBackgroundResource(R.drawable.bg_gradient_ranking_top);
            } else {
                holder.itemView.setBackgroundResource(R.drawable.bg_gradient_ranking_item);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a row opens a user info dialog built from that row's entry.
                    DialogHelper dialogHelper = new DialogHelper();
                    dialogHelper.userInfoDialog(item);
                }
            });
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_national_ranking_new;
    }
}
