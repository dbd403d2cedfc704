/*
 * Shows a paged national leaderboard in a single-column RecyclerView, with the viewer's own
 * standing and the top three leaders packed into one header row above the ordinary rows. Creation
 * starts a first refresh. The RefreshLoadView listener sends pull-to-refresh to refresh and
 * load-more to loadMore, and each hands a callback that ends the widget's spinner. Both requests
 * post their results to the root view. There they rebuild a new list, diff it against mList, give
 * it to the adapter, and then copy it into mList. mList therefore always mirrors what the adapter
 * shows, and loadMore reads its last row as the paging cursor.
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

public class NationalRankingActivity extends BaseActivity {

    @AutoFindViewId(id = R.id.vRefreshLoadView)
    private RefreshLoadView vRefreshLoadView;
    @AutoFindViewId(id = R.id.vRecycler)
    private RecyclerView vRecycler;
    /**
     * Number of the last page loaded into mList. refresh resets it to 1, and loadMore only
     * advances it when a full page arrives.
     */
    private int mPage = 1;
    /**
     * A response with at least this many ordinary rows is taken to mean more pages may exist.
     * Fewer rows turn on the view's no-more-data state.
     */
    private final int PAGE_SIZE = 10;
    /**
     * Activity-side copy of the rows on screen, header row included. It is separate from the
     * adapter's own data list, which updateData fills by copying.
     */
    private final List<RankingEntity.RanksDTO> mList = new ArrayList<>();
    private final NationalRankingAdapter mAdapter = new NationalRankingAdapter();

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        // Records the page-view analytics event before any data is requested.
        UmengUtils.onEvent("click_rank_list_page", UmengUtils.getMap("select","全国榜"));
        initView();
        // A null callback, because no pull-to-refresh is running yet that would need completing.
        refresh(null);
    }

    private void initView() {
        // Gives the adapter the still-empty mList, so the first layout has zero rows until refresh
        // posts its result.
        mAdapter.updateData(mList);
        // Stops the RecyclerView from splitting multi-touch events across children, so two rows
        // cannot be pressed at the same time.
        vRecycler.setMotionEventSplittingEnabled(false);
        // A one-span vertical grid, which lays rows out as a plain list.
        vRecycler.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false));
        vRecycler.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        vRefreshLoadView.setOnRefreshLoadListener(new RefreshLoadViewBehavior.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                // The callback ignores its argument, so it completes the refresh animation on both
                // success and error.
                refresh(new Consumer<RankingEntity>() {
                    @Override
                    public void accept(RankingEntity rankingEntity) {
                        vRefreshLoadView.completeRefresh();
                    }
                });
            }

            @Override
            public void onLoadmore() {
                // Completes the load-more animation whether the request succeeded or failed.
                loadMore(new Consumer<RankingEntity>() {
                    @Override
                    public void accept(RankingEntity rankingEntity) {
                        vRefreshLoadView.completeLoadmore();
                    }
                });
            }
        });
    }

    /**
     * Requests the first page and replaces the whole list, turning the first three entries into
     * the header row's podium. completeCallback may be null. On error the callback gets null and
     * the list is left as it was.
     */
    private void refresh(Consumer<RankingEntity> completeCallback) {
        // The app id stays empty unless the build's channel flag is set, in which case it is taken
        // from XtcAuthManager.
        String appId = "";
        if (ResourceUtils.getBoolean(R.bool.isXtcChannel)) {
            appId = XtcAuthManager.appId;
        }
        // Page 1 with rank and score 0 asks for the start of the ranking, with no cursor from
        // earlier rows.
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryNationalRankPage(1, 0, 0, appId, new DelayDialogCallbackHelper<RankingEntity>(NationalRankingActivity.this) {

            @Override
            public void onSuccess(final RankingEntity rankingEntity) {
                // The DelayDialogCallbackHelper's own handling runs first, before the list work is
                // posted. The same holds for onError.
                super.onSuccess(rankingEntity);
                // Posting through the root view runs the list and adapter changes on the UI
                // thread.
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        mPage = 1;
                        List<RankingEntity.RanksDTO> topList = new ArrayList<>();
                        List<RankingEntity.RanksDTO> ranks = rankingEntity.getRanks();
                        // Synthetic header row: type 1 makes the adapter use the top layout, and
                        // it carries the viewer's info plus up to three leaders.
                        RankingEntity.RanksDTO topRankingEntity = new RankingEntity.RanksDTO();
                        topRankingEntity.setUid("0");
                        topRankingEntity.setType(1);
                        topRankingEntity.setInfoDTO(rankingEntity.getInfo());
                        // The leaders are copied into a new list before the next step clears them
                        // from ranks. Without the copy, the header's list would be emptied too.
                        topRankingEntity.setList(new ArrayList<>(ranks.subList(0, Math.min(ranks.size(), 3))));
                        topList.add(topRankingEntity);
                        // Removes the leaders so they are not repeated as ordinary rows. With
                        // three or fewer entries the whole list is cleared instead, since
                        // subList(0, 3) would throw on fewer than three. Example: 13 entries leave
                        // 10 ordinary rows, and 2 entries leave none.
                        if (ranks.size() > 3) {
                            ranks.subList(0, 3).clear();
                        } else {
                            ranks.clear();
                        }

                        topList.addAll(ranks);
                        // The diff is computed from the old mList to topList, so mList must not be
                        // replaced until this call has run. Both the adapter swap and the mList
                        // copy happen in this same posted run.
                        DiffUtil.calculateDiff(new RankingDiffUtil(mList, topList), true).dispatchUpdatesTo(mAdapter);
                        mAdapter.updateData(topList);
                        mList.clear();
                        mList.addAll(topList);
                        // Counts only the rows left after the leaders are removed. Example: 13
                        // entries leave 10, which is not below 10, so loading more stays on. 12
                        // entries leave 9, which turns it off.
                        vRefreshLoadView.setNoMoreData(ranks.size() >= PAGE_SIZE ? false : true);
                        if (completeCallback != null) {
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
                        if (completeCallback != null) {
                            completeCallback.accept(null);
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches the page after mPage and appends it, sending the last shown row's rank and score
     * with the page number. The request uses a plain APICallback, and errors only complete the
     * callback.
     */
    private void loadMore(Consumer<RankingEntity> completeCallback) {
        // Example: after a refresh mPage is 1, so this asks for page 2.
        int page = mPage + 1;
        String appId = "";
        if (ResourceUtils.getBoolean(R.bool.isXtcChannel)) {
            appId = XtcAuthManager.appId;
        }
        int rank = 0;
        int score = 0;
        // With an empty list the cursor stays at 0 and 0. When only the header row is shown, its
        // rank and score are the ones sent.
        if (!mList.isEmpty()) {
            RankingEntity.RanksDTO ranksDTO = mList.get(mList.size() - 1);
            rank = ranksDTO.getRank();
            score = ranksDTO.getScore();
        }
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryNationalRankPage(page, rank, score, appId, new APICallback<RankingEntity>() {

            @Override
            public void onSuccess(final RankingEntity rankingEntity) {
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        List<RankingEntity.RanksDTO> ranks = rankingEntity.getRanks();
                        // A short page marks the end and leaves mPage unchanged. A full page
                        // advances it. Example: 10 rows move mPage from 1 to 2, and 7 rows stop
                        // further loading.
                        if (PAGE_SIZE > ranks.size()) {
                            vRefreshLoadView.setNoMoreData(true);
                        } else {
                            mPage++;
                        }
                        // The new list is the old rows followed by the new ones, so the diff
                        // should report only the appended range.
                        List<RankingEntity.RanksDTO> mNewList = new ArrayList<>(mList);
                        mNewList.addAll(ranks);
                        DiffUtil.calculateDiff(new RankingDiffUtil(mList, mNewList), true).dispatchUpdatesTo(mAdapter);
                        mAdapter.updateData(mNewList);
                        mList.clear();
                        mList.addAll(mNewList);
                        if (completeCallback != null) {
                            // Only null is passed here; the listener does not use the value.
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
                        if (completeCallback != null) {
                            completeCallback.accept(null);
                        }
                    }
                });
            }
        });
    }

    /**
     * Binds two row kinds from one list: the header row, with the viewer's standing and the
     * podium, and ordinary ranking rows.
     */
    static class NationalRankingAdapter extends CommonAdapter<RankingEntity.RanksDTO> {

        /**
         * Replaces the adapter's rows by copying, so later changes to the caller's list do not
         * reach the adapter. It sends no change notification itself; the callers dispatch a
         * DiffUtil result for that.
         */
        public void updateData(List<RankingEntity.RanksDTO> mList) {
            data.clear();
            data.addAll(mList);
        }

        public NationalRankingAdapter() {
        }

        /**
         * Row type 1 maps to view type TYPE_TOP (header layout) and anything else to
         * TYPE_DATA. getItemView and onItemViewConvert rely on the same mapping.
         */
        @Override
        public int getItemViewType(int position) {
            // With an empty list or a null row, the base class picks the view type.
            if (data != null && !data.isEmpty()) {
                RankingEntity.RanksDTO roomMemberBean = data.get(position);
                if (roomMemberBean != null) {
                    if (roomMemberBean.getType() == 1) {
                        return TYPE_TOP;
                    } else {
                        return TYPE_DATA;
                    }
                }
            }
            return super.getItemViewType(position);
        }

        @Override
        protected Object getItemView(int viewType) {
            // Returns a layout resource id for each type. Any other type gets null.
            switch (viewType) {
                case TYPE_TOP:
                    return R.layout.item_ranking_top;
                case TYPE_DATA:
                    return R.layout.item_ranking;
            }
            return null;
        }

        @Override
        protected void onItemViewConvert(CommonViewHolder holder, RankingEntity.RanksDTO model, int position) {
            switch (getItemViewType(position)) {
                case TYPE_TOP:
                    typeTop(holder, model, position);
                    break;
                case TYPE_DATA:
                    typeData(holder, model, position);
                    break;
            }
        }

        /**
         * Fills the header: the viewer's own rank, name and score, then up to three podium slots
         * from model.getList(). It requires a non-null InfoDTO, which refresh copies from the
         * response.
         */
        public void typeTop(CommonViewHolder holder, RankingEntity.RanksDTO model, int position) {
            View vMeParent = holder.getView(R.id.vMeParent);
            TextView tvRankingNum = holder.getView(R.id.tvRankingNum);
            TextView tvUserName = holder.getView(R.id.tvUserName);
            TextView tvEnergy = holder.getView(R.id.tvEnergy);

            RankingEntity.InfoDTO infoDTO = model.getInfoDTO();
            // Ranks above 999999 are shown capped. For example, 1000000 shows as 999999+, while
            // 999999 shows unchanged.
            if (infoDTO.getRank() > 999999) {
                tvRankingNum.setText("999999+");
            } else {
                tvRankingNum.setText(String.valueOf(infoDTO.getRank()));
            }
            tvUserName.setText(infoDTO.getNickName());
            tvEnergy.setText(String.valueOf(infoDTO.getScore()));
            // Opens the detail popup with a row built from the viewer's info, since the header has
            // no ordinary row for the viewer.
            vMeParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RankingEntity.RanksDTO ranksDTO = new RankingEntity.RanksDTO();
                    ranksDTO.setRank(infoDTO.getRank());
                    ranksDTO.setNickName(infoDTO.getNickName());
                    ranksDTO.setScore(infoDTO.getScore());
                    new RankingDetailPop(getContext(), "0", ranksDTO);
                }
            });

            ConstraintZoomAnimaLayout vRankingParentOne = holder.getView(R.id.vRankingParentOne);
            TextView tvRankingOneUserName = holder.getView(R.id.tvRankingOneUserName);
            TextView tvRankingOneUserScore = holder.getView(R.id.tvRankingOneUserScore);
            ConstraintZoomAnimaLayout vRankingParentTwo = holder.getView(R.id.vRankingParentTwo);
            View vRankingTwo = holder.getView(R.id.vRankingTwo);
            TextView tvRankingTwoUserName = holder.getView(R.id.tvRankingTwoUserName);
            TextView tvRankingTwoUserScore = holder.getView(R.id.tvRankingTwoUserScore);
            ConstraintZoomAnimaLayout vRankingParentThree = holder.getView(R.id.vRankingParentThree);
            View vRankingThree = holder.getView(R.id.vRankingThree);
            TextView tvRankingThreeUserName = holder.getView(R.id.tvRankingThreeUserName);
            TextView tvRankingThreeUserScore = holder.getView(R.id.tvRankingThreeUserScore);
            List<RankingEntity.RanksDTO> ranks = model.getList();
            // With no leaders the slots keep their layout defaults; otherwise slot one is filled
            // from the first entry.
            if (ranks == null || ranks.isEmpty()) {
                return;
            }
            RankingEntity.RanksDTO ranksDTO = ranks.get(0);
            tvRankingOneUserName.setText(ranksDTO.getNickName());
            tvRankingOneUserScore.setText(String.valueOf(ranksDTO.getScore()));
            vRankingParentOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new RankingDetailPop(getContext(), "0", ranksDTO);
                }
            });
            // refresh puts at most three leaders in the list, so only sizes 1 to 3 are reached.
            // Absent slots get placeholder text, have their marker hidden, and are passed false
            // through openAnima.
            switch (ranks.size()) {
                case 1:
                    vRankingTwo.setVisibility(View.GONE);
                    vRankingThree.setVisibility(View.GONE);
                    tvRankingTwoUserName.setText("\n暂无");
                    tvRankingThreeUserName.setText("\n暂无");
                    vRankingParentTwo.openAnima(false);
                    vRankingParentThree.openAnima(false);
                    break;
                case 2:
                    RankingEntity.RanksDTO ranksDTO2 = ranks.get(1);
                    tvRankingTwoUserName.setText(ranksDTO2.getNickName());
                    tvRankingTwoUserScore.setText(String.valueOf(ranksDTO2.getScore()));
                    vRankingTwo.setVisibility(View.VISIBLE);
                    vRankingThree.setVisibility(View.GONE);
                    tvRankingThreeUserName.setText("\n暂无");
                    vRankingParentThree.openAnima(false);
                    vRankingParentTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new RankingDetailPop(getContext(), "0", ranksDTO2);
                        }
                    });
                    break;
                case 3:
                    // Slots two and three show the second and third leaders, and each slot's click
                    // opens that leader's details.
                    RankingEntity.RanksDTO ranksDTO3 = ranks.get(1);
                    tvRankingTwoUserName.setText(ranksDTO3.getNickName());
                    tvRankingTwoUserScore.setText(String.valueOf(ranksDTO3.getScore()));
                    RankingEntity.RanksDTO ranksDTO4 = ranks.get(2);
                    tvRankingThreeUserName.setText(ranksDTO4.getNickName());
                    tvRankingThreeUserScore.setText(String.valueOf(ranksDTO4.getScore()));
                    vRankingTwo.setVisibility(View.VISIBLE);
                    vRankingThree.setVisibility(View.VISIBLE);
                    vRankingParentTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new RankingDetailPop(getContext(), "0", ranksDTO3);
                        }
                    });
                    vRankingParentThree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new RankingDetailPop(getContext(), "0", ranksDTO4);
                        }
                    });
                    break;
            }
        }

        /**
         * Binds an ordinary row with its rank, nickname and score exactly as received, with no cap
         * on the rank.
         */
        public void typeData(CommonViewHolder holder, RankingEntity.RanksDTO model, int position) {
            TextView tvRankingNum = holder.getView(R.id.tvRankingNum);
            TextView tvUserName = holder.getView(R.id.tvUserName);
            TextView tvEnergy = holder.getView(R.id.tvEnergy);

            tvRankingNum.setText(String.valueOf(model.getRank()));
            tvUserName.setText(model.getNickName());
            tvEnergy.setText(String.valueOf(model.getScore()));
        }
    }

    @Override
    public int getLayoutId() {
        // Layout that must contain the vRefreshLoadView and vRecycler ids that the annotated
        // fields are bound from.
        return R.layout.activity_national_ranking;
    }
}
