/*
 * Displays a friends ranking: a fixed header view followed by one row per rank entry from the
 * server. The row adapter is wrapped in a HeaderAndFooterWrapper, and the RecyclerView uses the
 * wrapper as its adapter. New rows are therefore set on the inner adapter but announced through
 * the wrapper. The request starts in onSupportCreate, and its result is applied on the UI thread.
 */
package com.renberia.watch.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.blankj.utilcode.util.ThreadUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.orhanobut.logger.Logger;
import com.renberia.watch.R;
import com.renberia.watch.api.RankingEntity;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.helper.DelayDialogCallbackHelper;
import com.renberia.watch.holder.HeaderAndFooterWrapper;
import com.renberia.watch.manager.XtcAuthManager;
import com.renberia.watch.utils.ImageUtils;

import java.util.List;

public class MyRankingNearbyActivity extends BaseActivity {

    public final String TAG = MyRankingNearbyActivity.class.getSimpleName();

    @AutoFindViewId(id = R.id.recyclerView)
    private RecyclerView recyclerView;
    /**
     * The adapter the RecyclerView actually uses; its header rows come before the inner adapter's
     * rows.
     */
    private final HeaderAndFooterWrapper<?> mHeaderAndFooterWrapper = new HeaderAndFooterWrapper<>();
    /**
     * Every rank entry uses one layout, showing avatar, rank number, nickname and score.
     */
    private final CommonAdapter<RankingEntity.RanksDTO> mCommonAdapter = new CommonAdapter<RankingEntity.RanksDTO>() {
        @Override
        protected Object getItemView(int viewType) {
            return R.layout.item_my_ranking_nearby;
        }

        @Override
        protected void onItemViewConvert(CommonViewHolder holder, RankingEntity.RanksDTO item, int position) {
            final ImageView ivAvatar = (ImageView) holder.getView(R.id.ivAvatar);
            final TextView tvRankingNum = (TextView) holder.getView(R.id.tvRankingNum);
            final TextView tvTitle = (TextView) holder.getView(R.id.tvTitle);
            final TextView tvAchievementNum = (TextView) holder.getView(R.id.tvAchievementNum);

            // The mipmap resource is the image shown for the avatar while the icon is not
            // available.
            ImageUtils.loadImage(getContext(), item.getIcon(), R.mipmap.download, ivAvatar);
            tvRankingNum.setText(String.valueOf(item.getRank()));
            tvTitle.setText(item.getNickName());
            tvAchievementNum.setText(String.valueOf(item.getScore()));
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_ranking_nearby;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);

        // The request is sent before addHeaderView attaches the adapters; setData only sets items
        // and notifies, so it works whether or not attachment has happened yet.
        loadingData();
        addHeaderView();
    }

    private void loadingData() {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryUserXtcFriendsRanking(XtcAuthManager.appId, new DelayDialogCallbackHelper<RankingEntity>(this) {

            @Override
            public void onSuccess(RankingEntity rankingEntity) {
                super.onSuccess(rankingEntity);
                Logger.d(TAG, rankingEntity.toString());

                // Adapter changes are moved onto the UI thread before setData touches the list.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setData(rankingEntity);
                    }
                });
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                super.onError(errorInfo);
                // Errors are only logged, so the list keeps just the header.
                Logger.d(TAG, errorInfo.toString());
            }
        });

    }

    private void setData(RankingEntity rankingEntity) {
        List<RankingEntity.RanksDTO> ranks = rankingEntity.getRanks();
        // Items go to the inner adapter, but the notify call goes to the wrapper, because that is
        // the adapter the RecyclerView observes.
        mCommonAdapter.setItemList(ranks);
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    private void addHeaderView() {
        recyclerView.setMotionEventSplittingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false));
        mHeaderAndFooterWrapper.setInnerAdapter(mCommonAdapter);
        // Inflated with no parent, so the header takes no layout params from the list at this
        // point.
        View headerView = View.inflate(this, R.layout.header_friends_ranking, null);
        mHeaderAndFooterWrapper.addHeaderView(headerView);
        recyclerView.setAdapter(mHeaderAndFooterWrapper);
    }
}
