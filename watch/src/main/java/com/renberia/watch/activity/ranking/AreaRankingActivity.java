/*
 * Shows an area ranking as a paged, single-column list whose first row is a header combining the
 * user's own rank with the top three entries. refresh asks for the first page and splits the reply
 * into that header row plus ordinary rows; loadMore appends later pages, sending the rank and
 * score of the last shown row as a cursor. Both post their work to the root view, diff the new
 * list against mList, dispatch the changes to the adapter, then replace the adapter data and
 * mList, so mList mirrors the last shown list. Pull-to-refresh and load-more gestures call these
 * methods and are ended through Consumer callbacks. The nested adapter picks one of two layouts by
 * item type and fills the header's podium by how many top entries there are.
 */
package com.renberia.watch.activity.ranking;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.dravavio.widget.refreshloadview.RefreshLoadView;
import com.dravavio.widget.refreshloadview.RefreshLoadViewBehavior;
import com.renberia.watch.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.watch.activity.diff.RankingDiffUtil;
import com.renberia.watch.api.RankingEntity;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.helper.DelayDialogCallbackHelper;
import com.renberia.watch.manager.XtcAuthManager;
import com.renberia.watch.popup.RankingDetailPop;
import com.renberia.watch.utils.UmengUtils;
import com.renberia.watch.wight.ConstraintZoomAnimaLayout;

import java.util.ArrayList;
import java.util.List;

public class AreaRankingActivity extends BaseActivity {

    private final String TAG = AreaRankingActivity.class.getSimpleName();
    /**
     * Number of the last page taken in. refresh resets it to 1, and loadMore raises it only when a
     * full page arrives.
     */
    private int mPage = 1;
    /**
     * A reply with at least this many rows counts as a full page, so more data may follow.
     */
    private final int PAGE_SIZE = 10;
    /**
     * Copy of the rows last handed to the adapter. It is the old side of every diff, and its last
     * row supplies the load-more cursor.
     */
    private final List<RankingEntity.RanksDTO> mList = new ArrayList<>();
    private final AreaRankingAdapter mAdapter = new AreaRankingAdapter();

    @AutoFindViewId(id = R.id.vRefreshLoadView)
    private RefreshLoadView vRefreshLoadView;
    @AutoFindViewId(id = R.id.vRecycler)
    private RecyclerView vRecycler;


    @Override
    public int getLayoutId() {
        return R.layout.activity_area_ranking;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        UmengUtils.onEvent("click_rank_list_page", UmengUtils.getMap("select", "全国榜"));
        initView();
        // Initial load with no completion callback, since no refresh gesture is running that would
        // need ending.
        refresh(null);
    }

    private void initView() {
        mAdapter.setItemList(mList);
        // Stops touches from being split across several rows, so only one row at a time takes a
        // gesture.
        vRecycler.setMotionEventSplittingEnabled(false);
        // A span count of 1 in vertical orientation makes the grid a plain single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false);
        vRecycler.setLayoutManager(gridLayoutManager);
        vRecycler.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        vRefreshLoadView.setOnRefreshLoadListener(new RefreshLoadViewBehavior.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                // The entity argument is ignored; the callback only ends the refresh animation, so
                // it must run on success and on error alike.
                Consumer<RankingEntity> consumer = new Consumer<RankingEntity>() {
                    @Override
                    public void accept(RankingEntity hotSportSystemBaseModel) {
                        vRefreshLoadView.completeRefresh();
                    }
                };
                refresh(consumer);
            }

            @Override
            public void onLoadmore() {
                Consumer<RankingEntity> consumer = new Consumer<RankingEntity>() {
                    @Override
                    public void accept(RankingEntity hotSportSystemBaseModel) {
                        vRefreshLoadView.completeLoadmore();
                    }
                };
                loadMore(consumer);
            }
        });
    }

    private void refresh(Consumer<RankingEntity> completeCallback) {
        // appId stays empty unless the isXtcChannel resource flag is true.
        String appId = "";
        if (ResourceUtils.getBoolean(R.bool.isXtcChannel)) {
            appId = XtcAuthManager.appId;
        }
        // The first page is asked for with rank and score cursors of 0, since there is no earlier
        // row to continue from.
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryAreaRankPage(1, 0, 0, appId, new DelayDialogCallbackHelper<RankingEntity>(this) {
            @Override
            public void onSuccess(RankingEntity rankingEntity) {
                super.onSuccess(rankingEntity);
                // Posting to the root view moves the list and adapter changes onto the UI thread.
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        mPage = 1;
                        List<RankingEntity.RanksDTO> list = new ArrayList<>();
                        List<RankingEntity.RanksDTO> ranksDTOList = rankingEntity.getRanks();
                        // The first item holds the user's own info and the top three
                        RankingEntity.RanksDTO rankingTopEntity = new RankingEntity.RanksDTO();
                        rankingTopEntity.setUid("0");
                        rankingTopEntity.setType(1);
                        rankingTopEntity.setInfoDTO(rankingEntity.getInfo());
                        // The top three are copied into a new list before the next step clears
                        // that range of the source list, because a subList is only a view and
                        // would otherwise be emptied too.
                        rankingTopEntity.setList(new ArrayList<>(ranksDTOList.subList(0, Math.min(ranksDTOList.size(), 3))));
                        list.add(rankingTopEntity);
                        // Removes the top three from the reply's own list in place. After this,
                        // ranksDTOList holds only the ordinary rows that follow the header.
                        if (ranksDTOList.size() > 3) {
                            ranksDTOList.subList(0, 3).clear();
                        } else {
                            ranksDTOList.clear();
                        }
                        list.addAll(ranksDTOList);
                        // The diff must be computed while mList still holds the old rows. The true
                        // flag asks DiffUtil to detect moved items as well.
                        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new RankingDiffUtil(mList, list), true);
                        diffResult.dispatchUpdatesTo(mAdapter);
                        mAdapter.updateData(list);
                        mList.clear();
                        mList.addAll(list);
                        // Only the ordinary rows are counted. With 13 ranks returned, 3 go to the
                        // header and 10 remain, and 10 < 10 is false, so loading more stays
                        // allowed. With 12 ranks, 9 remain and the list is marked as having no
                        // more data.
                        vRefreshLoadView.setNoMoreData(ranksDTOList.size() < PAGE_SIZE);
                        if (null != completeCallback) {
                            completeCallback.accept(rankingEntity);
                        }
                    }
                });
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                super.onError(errorInfo);
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != completeCallback) {
                            // Passing null still runs the callback, so the refresh indicator ends
                            // even when the request fails.
                            completeCallback.accept(null);
                        }
                    }
                });

            }
        });
    }

    private void loadMore(Consumer<RankingEntity> completeCallback) {

        // Asks for the page after the last one taken in. mPage itself changes only after a
        // successful full page.
        int page = mPage + 1;
        int num = 0;
        int score = 0;

        String appId = "";
        if (ResourceUtils.getBoolean(R.bool.isXtcChannel)) {
            appId = XtcAuthManager.appId;
        }

        // The last shown row's rank and score act as the cursor for the server. With an empty
        // mList both stay 0, the same values refresh sends.
        if (!mList.isEmpty()) {
            RankingEntity.RanksDTO lastRanksDTO = mList.get(mList.size() - 1);
            num = lastRanksDTO.getRank();
            score = lastRanksDTO.getScore();
        }
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryAreaRankPage(page, num, score, appId, new APICallback<RankingEntity>() {
            @Override
            public void onSuccess(RankingEntity rankingEntity) {
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        List<RankingEntity.RanksDTO> list = rankingEntity.getRanks();
                        // For example, a reply of 10 rows raises mPage, while 7 rows marks the
                        // list as ending and leaves mPage unchanged.
                        if (PAGE_SIZE <= list.size()) {
                            mPage++;
                        } else {
                            vRefreshLoadView.setNoMoreData(true);
                        }
                        // The new list is the current rows followed by the new page, so the diff
                        // reports only insertions at the end.
                        List<RankingEntity.RanksDTO> pList = new ArrayList<>(mList);
                        pList.addAll(list);
                        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new RankingDiffUtil(mList, pList), true);
                        diffResult.dispatchUpdatesTo(mAdapter);
                        mAdapter.updateData(pList);
                        mList.clear();
                        mList.addAll(pList);
                        if (null != completeCallback) {
                            // The argument is null here, which is fine because the load-more
                            // consumer ignores it.
                            completeCallback.accept(null);
                        }
                    }
                });
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != completeCallback) {
                            completeCallback.accept(null);
                        }
                    }
                });

            }
        });
    }

    /**
     * The header item (type 1) maps to view type TYPE_TOP and uses the top layout. Every other item
     * maps to view type TYPE_DATA and uses the row layout.
     */
    static class AreaRankingAdapter extends CommonAdapter<RankingEntity.RanksDTO> {

        /**
         * Replaces the adapter's rows with the contents of the given list. It does not notify the
         * adapter; the callers dispatch a DiffResult for that.
         */
        public void updateData(List<RankingEntity.RanksDTO> list) {
            data.clear();
            data.addAll(list);
        }

        @Override
        public int getItemViewType(int position) {
            // Items of type 1, which refresh gives only the header row, get the top layout. An
            // empty list or a null item falls back to the base class's view type.
            if (data != null && !data.isEmpty()) {
                RankingEntity.RanksDTO ranksDTO = data.get(position);
                if (ranksDTO != null) {
                    if (ranksDTO.getType() == 1) {
                        return TYPE_TOP;
                    } else {
                        return TYPE_DATA;
                    }
                }
            }
            return super.getItemViewType(position);
        }

        @Override
        protected Object getItemView(int position) {
            // The argument is matched against the two view-type constants, so any other value
            // yields no layout.
            switch (position) {
                case TYPE_TOP:
                    return R.layout.item_ranking_top;
                case TYPE_DATA:
                    return R.layout.item_ranking;
                default:
                    return null;
            }
        }

        @Override
        protected void onItemViewConvert(CommonViewHolder holder, RankingEntity.RanksDTO entity, int position) {
            // Binding is chosen by the same view type that picked the layout, so each view holder
            // only looks up views that its layout contains.
            switch (getItemViewType(position)) {
                case TYPE_TOP:
                    typeTop(holder, entity, position);
                    break;
                case TYPE_DATA:
                    typeData(holder, entity, position);
                    break;
            }
        }

        public void typeTop(CommonViewHolder holder, RankingEntity.RanksDTO entity, int position) {
            // Every detail popup built from this row is given the uid "0", the same value refresh
            // puts on the header row.
            String uid = "0";
            View vMeParent = holder.getView(R.id.vMeParent);
            TextView tvRankingNum = holder.getView(R.id.tvRankingNum);
            TextView tvUserName = holder.getView(R.id.tvUserName);
            TextView tvEnergy = holder.getView(R.id.tvEnergy);

            RankingEntity.InfoDTO infoDTO = entity.getInfoDTO();

            // Ranks above 999999 are shown capped. For example, 1200000 shows as "999999+", while
            // 999999 shows as is.
            if (infoDTO.getRank() > 999999) {
                tvRankingNum.setText("999999+");
            } else {
                tvRankingNum.setText(String.valueOf(infoDTO.getRank()));
            }

            tvUserName.setText(infoDTO.getNickName());
            tvEnergy.setText(String.valueOf(infoDTO.getScore()));
            vMeParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popup for the user's own entry takes a new DTO filled from the info
                    // object's rank, nickname and score, since the header row has no ranking DTO
                    // of its own for the user.
                    RankingEntity.RanksDTO ranksDTO = new RankingEntity.RanksDTO();
                    ranksDTO.setRank(infoDTO.getRank());
                    ranksDTO.setNickName(infoDTO.getNickName());
                    ranksDTO.setScore(infoDTO.getScore());
                    RankingDetailPop rankingDetailPop = new RankingDetailPop(getContext(), uid, ranksDTO);
                }
            });

            ConstraintZoomAnimaLayout vRankingOneParent = holder.getView(R.id.vRankingParentOne);
            TextView tvRankingOneUserName = holder.getView(R.id.tvRankingOneUserName);
            TextView tvRankingOneUserScore = holder.getView(R.id.tvRankingOneUserScore);

            ConstraintZoomAnimaLayout vRankingTwoParent = holder.getView(R.id.vRankingParentTwo);
            View vRankingTwo = holder.getView(R.id.vRankingTwo);
            TextView tvRankingTwoUserName = holder.getView(R.id.tvRankingTwoUserName);
            TextView tvRankingTwoUserScore = holder.getView(R.id.tvRankingTwoUserScore);

            ConstraintZoomAnimaLayout vRankingThreeParent = holder.getView(R.id.vRankingParentThree);
            View vRankingThree = holder.getView(R.id.vRankingThree);
            TextView tvRankingThreeUserName = holder.getView(R.id.tvRankingThreeUserName);
            TextView tvRankingThreeUserScore = holder.getView(R.id.tvRankingThreeUserScore);

            // An empty header list leaves the podium unbound. Its size is capped at 3 in refresh,
            // so the switch below covers every size from 1 upward.
            List<RankingEntity.RanksDTO> topList = entity.getList();
            if (topList == null || topList.isEmpty()) {
                return;
            }
            // The first place is always bound here, so the switch only has to handle second and
            // third place.
            RankingEntity.RanksDTO one = topList.get(0);
            tvRankingOneUserName.setText(one.getNickName());
            tvRankingOneUserScore.setText(String.valueOf(one.getScore()));
            vRankingOneParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RankingDetailPop rankingDetailPop = new RankingDetailPop(getContext(), uid, one);
                }
            });
            // The number of top entries decides the podium. With 1 entry, slots two and three are
            // hidden; with 2, only slot three is hidden; with 3, all are shown and each gets its
            // own click listener.
            switch (topList.size()) {
                case 1: {
                    vRankingTwo.setVisibility(View.GONE);
                    vRankingThree.setVisibility(View.GONE);
                    // Empty slots get a fixed text in their name field instead of a user's name.
                    tvRankingTwoUserName.setText("\n暂无");
                    tvRankingThreeUserName.setText("\n暂无");
                    vRankingTwoParent.openAnima(false);
                    vRankingThreeParent.openAnima(false);
                    break;
                }
                case 2: {
                    RankingEntity.RanksDTO two = topList.get(1);
                    tvRankingTwoUserName.setText(two.getNickName());
                    tvRankingTwoUserScore.setText(String.valueOf(two.getScore()));
                    vRankingTwo.setVisibility(View.VISIBLE);
                    vRankingThree.setVisibility(View.GONE);
                    tvRankingThreeUserName.setText("\n暂无");
                    vRankingThreeParent.openAnima(false);
                    // The detail popup's listener is only set on slots that have an entry to show.
                    vRankingTwoParent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            RankingDetailPop rankingDetailPop = new RankingDetailPop(getContext(), uid, two);
                        }
                    });
                    break;
                }
                case 3: {
                    RankingEntity.RanksDTO two = topList.get(1);
                    tvRankingTwoUserName.setText(two.getNickName());
                    tvRankingTwoUserScore.setText(String.valueOf(two.getScore()));
                    RankingEntity.RanksDTO three = topList.get(2);
                    tvRankingThreeUserName.setText(three.getNickName());
                    tvRankingThreeUserScore.setText(String.valueOf(three.getScore()));
                    vRankingTwo.setVisibility(View.VISIBLE);
                    vRankingThree.setVisibility(View.VISIBLE);
                    vRankingTwoParent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            RankingDetailPop rankingDetailPop = new RankingDetailPop(getContext(), uid, two);
                        }
                    });
                    vRankingThreeParent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            RankingDetailPop rankingDetailPop = new RankingDetailPop(getContext(), uid, three);
                        }
                    });
                    break;
                }
            }
        }

        public void typeData(CommonViewHolder holder, RankingEntity.RanksDTO ranksDTO, int position) {
            TextView tvRankingNum = holder.getView(R.id.tvRankingNum);
            TextView tvUserName = holder.getView(R.id.tvUserName);
            TextView tvEnergy = holder.getView(R.id.tvEnergy);

            // Ordinary rows show the rank exactly as received, with no cap like the header's.
            tvRankingNum.setText(String.valueOf(ranksDTO.getRank()));
            tvUserName.setText(ranksDTO.getNickName());
            tvEnergy.setText(String.valueOf(ranksDTO.getScore()));
        }
    }
}
