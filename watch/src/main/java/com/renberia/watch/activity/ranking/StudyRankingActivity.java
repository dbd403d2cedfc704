/*
 * Shows a paged study ranking list, plus the user's own nickname, score and rank in views outside
 * the list. refresh() loads page 1, fills those views through setData() and replaces the list,
 * while loadMore() asks for mPage + 1 by page number alone and appends the reply. Both paths post
 * their results to the root view, and mPage is the shared counter that refresh resets and loadMore
 * advances only on a full page. Pull-to-refresh, load-more and the state layout's retry are wired
 * in initListener, and the share button shares the rank from the last refresh.
 */
package com.renberia.watch.activity.ranking;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.utils.ResourceUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.dravavio.widget.refreshloadview.RefreshLoadView;
import com.dravavio.widget.refreshloadview.RefreshLoadViewBehavior;
import com.dravavio.widget.statelayout.StateLayout;
import com.renberia.watch.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.watch.activity.SchoolActivity;
import com.renberia.watch.api.RankingEntity;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.helper.DialogHelper;
import com.renberia.watch.helper.ShareHelper;

import java.util.List;

/**
 * 好学榜
 */
public class StudyRankingActivity extends BaseActivity {
    private final String TAG = NationalRankingActivity.class.getSimpleName();
    @AutoFindViewId(id = R.id.stateLayout)
    private StateLayout stateLayout;
    @AutoFindViewId(id = R.id.recyclerView)
    private RecyclerView recyclerView;
    @AutoFindViewId(id = R.id.vShare)
    private View vShare;
    @AutoFindViewId(id = R.id.refreshLoadView)
    private RefreshLoadView refreshLoadView;
    /**
     * Number of the last page in the list; it changes only in refresh() (reset to 1) and after a
     * full page in loadMore().
     */
    private int mPage = 1;
    /**
     * A reply with at least this many rows counts as a full page; fewer rows turn load-more off.
     */
    private final int PAGE_SIZE = 10;

    @AutoFindViewId(id = R.id.tvNickname)
    private TextView tvNickname;
    @AutoFindViewId(id = R.id.tvAchievementNum)
    private TextView tvAchievementNum;
    @AutoFindViewId(id = R.id.tvRankingNum)
    private TextView tvRankingNum;

    /**
     * Binds one row with a fixed white background and book icon; unlike rank and VIP, these need
     * no per-item reset.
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
            ImageView ivVip = (ImageView) viewHolder.getView(R.id.ivVip);
            ImageView ivIcon = (ImageView) viewHolder.getView(R.id.ivIcon);
            TextView tvAchievementNum = (TextView) viewHolder.getView(R.id.tvAchievementNum);
            View ivFriendTip = viewHolder.getView(R.id.ivFriendTip);
            tvTitle.setText(item.getNickName());
            // Selecting the title lets a long nickname scroll as a marquee when the layout asks
            // for that ellipsizing, and horizontal scrolling keeps it on one line.
            tvTitle.setSelected(true);
            tvTitle.setHorizontallyScrolling(true);
            tvAchievementNum.setText(String.valueOf(item.getScore()));
            ivFriendTip.setVisibility(item.isFriend() ? View.VISIBLE : View.GONE);
            viewHolder.itemView.setBackgroundResource(R.drawable.radius_d12_white);
            ivIcon.setImageResource(R.mipmap.img_book);
            // Both rank views are hidden first because holders are reused; the switch below shows
            // exactly one.
            ivRanking.setVisibility(View.GONE);
            tvRankingNum.setVisibility(View.GONE);
            // vipType 1 and 2 show different icons; any other value hides the icon.
            if (item.getVipType() == 1) {
                ivVip.setVisibility(View.VISIBLE);
                ivVip.setImageResource(R.mipmap.icon_vip);
            } else if (item.getVipType() == 2) {
                ivVip.setVisibility(View.VISIBLE);
                ivVip.setImageResource(R.mipmap.icon_svip);
            } else {
                ivVip.setVisibility(View.GONE);
            }
            // Ranks 1 to 3 show the image badge; every other rank shows its number, e.g. rank 12
            // shows "12".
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
            // Each bind captures this row's item, so the dialog shows the entry the holder
            // currently displays.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogHelper dialogHelper = new DialogHelper();
                    dialogHelper.userInfoDialog(item, "好学榜");
                }
            });
        }
    };

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        stateLayout.showView("");
        initView();
        // refresh() answers asynchronously through a post, so the share button visibility below is
        // set before any result is applied.
        refresh(null);

        if (ResourceUtils.getBoolean(R.bool.isXtcChannel)) {
            vShare.setVisibility(View.GONE);
        } else {
            vShare.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initListener() {
        super.initListener();
        // On retry from the state layout, refresh and then restore the given click listener when
        // the request ends, on success or failure.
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
                        // The pull animation ends on both outcomes; load-more is turned on again
                        // only when data arrived.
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
                        // loadMore() always passes null, so this only stops the spinner.
                        refreshLoadView.completeLoadmore();
                    }
                });
            }
        });
    }

    /**
     * Requests page 1. Success resets mPage, turns load-more on, shows the content state and
     * replaces the list; failure keeps any rows already shown. completeCallback may be null and
     * receives the entity on success, or null on failure.
     */
    private void refresh(Consumer<RankingEntity> completeCallback) {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryStudyRankPage(1, new APICallback<RankingEntity>() {
            @Override
            public void onSuccess(final RankingEntity rankingEntity) {
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        mPage = 1;
                        refreshLoadView.setLoadmoreEnabled(true);
                        stateLayout.showView(ResourceUtils.getString(R.string.state_tag_content));
                        // The user's own entry comes from getSelf() on this response.
                        RankingEntity.InfoDTO self = rankingEntity.getSelf();
                        List<RankingEntity.RanksDTO> list = rankingEntity.getRanks();
                        // setData() also rebinds the share button, even when self is null.
                        setData(self);
                        ((CommonAdapter) recyclerView.getAdapter()).setItemList(list);
                        if (completeCallback != null) {
                            completeCallback.accept(rankingEntity);
                        }
                    }
                });
            }

            @Override
            public void onError(final ErrorInfo errorInfo) {
                // This toast is shown directly in the callback, before the post; the other paths
                // show their toasts inside the posted runnable.
                ToastUtils.showLong(errorInfo.getInfo());
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        // After a failed refresh, an existing list stays on screen; only an empty
                        // list switches to the error state.
                        List<RankingEntity.RanksDTO> itemList = ((CommonAdapter) recyclerView.getAdapter()).getItemList();
                        if (itemList.isEmpty()) {
                            stateLayout.showView(ResourceUtils.getString(R.string.state_tag_error));
                        }
                        if (completeCallback != null) {
                            completeCallback.accept(null);
                        }
                    }
                });
            }
        });
    }

    /**
     * Requests by page number only. For example, with mPage 1 it asks for page 2; 10 or more rows
     * advance mPage to 2, while fewer rows turn load-more off and leave mPage at 1.
     */
    private void loadMore(Consumer<RankingEntity> completeCallback) {
        int page = mPage + 1;
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryStudyRankPage(page, new APICallback<RankingEntity>() {
            @Override
            public void onSuccess(final RankingEntity rankingEntity) {
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        List<RankingEntity.RanksDTO> list = rankingEntity.getRanks();
                        if (PAGE_SIZE <= list.size()) {
                            mPage++;
                        } else {
                            refreshLoadView.setLoadmoreEnabled(false);
                        }
                        ((CommonAdapter) recyclerView.getAdapter()).addItemList(list);
                        if (completeCallback != null) {
                            completeCallback.accept(null);
                        }
                    }
                });
            }

            @Override
            public void onError(final ErrorInfo error) {
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        // A failed page leaves the list and mPage unchanged, so the next load-more
                        // retries the same page.
                        ToastUtils.showLong(error.getInfo());
                        if (completeCallback != null) {
                            completeCallback.accept(null);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        // Adds nothing beyond the base class behaviour.
        super.onResume();
    }

    private void initView() {
        // Load-more starts off until a refresh succeeds, so no page beyond 1 is asked for first.
        refreshLoadView.setLoadmoreEnabled(false);
        // Touch events are not split across rows, so two fingers cannot act on two rows at once.
        recyclerView.setMotionEventSplittingEnabled(false);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is set directly, with no wrapper, which is why refresh and loadMore cast
        // getAdapter() to CommonAdapter.
        recyclerView.setAdapter(mCommonAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_study_ranking;
    }

    /**
     * Fills the user views only when self is non-null, but binds the share listener in every case.
     * The null check is inside the click, so after a refresh without self, the button does
     * nothing.
     */
    private void setData(RankingEntity.InfoDTO self) {
        if (self != null) {
            tvNickname.setText(self.getNickName());
            tvAchievementNum.setText(String.valueOf(self.getScore()));
            // Ranks above 999999 show as "999999+", e.g. 1000000 does, while 999999 shows as is.
            if (self.getRank() > 999999) {
                tvRankingNum.setText("999999+");
            } else {
                tvRankingNum.setText(String.valueOf(self.getRank()));
            }
        }
        vShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (self == null) {
                    return;
                }
                // Shares the rank with type 10, then sets SchoolActivity's static isUpData flag to
                // true.
                ShareHelper.INSTANCE.Share(String.valueOf(self.getRank()), 10, "", "");
                SchoolActivity.isUpData = true;
            }
        });
    }
}
