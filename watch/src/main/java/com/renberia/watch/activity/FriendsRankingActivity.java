/*
 * Shows a ranking of the user's friends, with a header card for the user's own standing above the
 * rows. On create it logs an analytics event, builds the list (a header-wrapping adapter around a
 * row adapter) and then requests the ranking. A successful response switches the state layout to
 * content on the UI thread, fills the header from the info part and fills the rows from the ranks
 * list. A failure shows a toast and the error state, whose retry handling is set up in
 * initListener. Rows find the user's own entry by comparing their nickname with the header's
 * nickname text, so the header must be filled before the rows rebind.
 */
package com.renberia.watch.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.tool.utils.ResourceUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.dravavio.widget.statelayout.StateLayout;
import com.orhanobut.logger.Logger;
import com.renberia.watch.R;
import com.renberia.watch.api.RankingEntity;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.helper.DelayDialogCallbackHelper;
import com.renberia.watch.helper.DialogHelper;
import com.renberia.watch.holder.HeaderAndFooterWrapper;
import com.renberia.watch.manager.XtcAuthManager;
import com.renberia.watch.utils.ImageUtils;
import com.renberia.watch.utils.UmengUtils;

import java.util.List;

public class FriendsRankingActivity extends BaseActivity
{
    private final String TAG = FriendsRankingActivity.class.getSimpleName();

    /**
     * The annotation gives the layout view id this field is bound to; the same holds for
     * stateLayout and vShare.
     */
    @AutoFindViewId(id = R.id.recyclerView)
    private RecyclerView recyclerView;
    @AutoFindViewId(id = R.id.stateLayout)
    private StateLayout stateLayout;
    @AutoFindViewId(id = R.id.vShare)
    private View vShare;

    /**
     * Inflated once in addHeaderView and read again by setData and by each row bind; it stays null
     * until addHeaderView has run.
     */
    private View mHeaderView;

    /**
     * This wrapper, not mCommonAdapter, is the adapter attached to the RecyclerView, so change
     * notifications must go to it. It places the header above the rows that mCommonAdapter
     * supplies.
     */
    private final HeaderAndFooterWrapper<?> mHeaderAndFooterWrapper = new HeaderAndFooterWrapper<>();
    /**
     * Binds each RanksDTO into an item_achievement_ranking row; holders are recycled, so every
     * branch below sets its view state explicitly.
     */
    private final CommonAdapter<RankingEntity.RanksDTO> mCommonAdapter = new CommonAdapter<RankingEntity.RanksDTO>()
    {
        @Override
        protected Object getItemView(int viewType)
        {
            return R.layout.item_achievement_ranking;
        }

        @Override
        protected void onItemViewConvert(CommonViewHolder holder, RankingEntity.RanksDTO item, int position)
        {
            View rlAvatarBackground = holder.getView(R.id.rlAvatarBackground);
            ImageView ivAvatar = holder.getView(R.id.ivAvatar);
            TextView tvRankingNum = holder.getView(R.id.tvRankingNum);
            TextView tvTitle = holder.getView(R.id.tvTitle);
            ImageView ivVip = holder.getView(R.id.ivVip);
            TextView tvAchievementNum = holder.getView(R.id.tvAchievementNum);

            ImageUtils.loadImage(getContext(), item.getIcon(), R.mipmap.download, ivAvatar);
            tvTitle.setText(item.getNickName());
            tvTitle.setSelected(true);
            tvTitle.setHorizontallyScrolling(true);

            tvAchievementNum.setText(String.valueOf(item .getScore()));
            tvRankingNum.setText(String.valueOf(item.getRank()));

            // vipType 1 shows the vip badge and 2 shows the svip badge; any other value hides the
            // badge so a recycled row does not keep an earlier badge.
            if (item.getVipType() == 1)
            {
                ivVip.setVisibility(View.VISIBLE);
                ivVip.setImageResource(R.mipmap.icon_vip);
            }
            else if (item.getVipType() == 2)
            {
                ivVip.setVisibility(View.VISIBLE);
                ivVip.setImageResource(R.mipmap.icon_svip);
            }
            else
            {
                ivVip.setVisibility(View.GONE);
            }

            // Ranks 1 to 3 get their own avatar frames; all other ranks reset to transparent, so a
            // holder reused from rank 2 for rank 7 loses the frame.
            switch (item.getRank())
            {
                case 1:
                    rlAvatarBackground.setBackgroundResource(R.mipmap.img_touxiang_01);
                    break;
                case 2:
                    rlAvatarBackground.setBackgroundResource(R.mipmap.img_touxiang_02);
                    break;
                case 3:
                    rlAvatarBackground.setBackgroundResource(R.mipmap.img_touxiang_03);
                    break;
                default:
                    rlAvatarBackground.setBackgroundResource(R.color.transparent);
                    break;
            }

            // Marks the user's own row by matching the trimmed header nickname against the row
            // nickname. For example, header "Amy" gives every row named "Amy" the top gradient,
            // and all other rows get the friends gradient. Two rows that share the user's nickname
            // would both be highlighted.
            View headerView = mHeaderAndFooterWrapper.getHeaderView();
            if (headerView != null)
            {
                TextView tvNickname = headerView.findViewById(R.id.tvNickname);
                String nickName = tvNickname.getText().toString().trim();
                if (nickName.equals(item.getNickName()))
                {
                    holder.itemView.setBackgroundResource(R.drawable.bg_gradient_ranking_top);
                }
                else
                {
                    holder.itemView.setBackgroundResource(R.drawable.bg_gradient_ranking_friends);
                }
            }
            else
            {
                holder.itemView.setBackgroundResource(R.drawable.bg_gradient_ranking_friends);
            }

            // A new listener is set on each bind so the dialog always receives the item now bound
            // at this position.
            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    DialogHelper dialogHelper = new DialogHelper();
                    dialogHelper.userInfoDialog(item);
                }
            });
        }
    };

    @Override
    public void onSupportCreate(Bundle savedInstanceState)
    {
        super.onSupportCreate(savedInstanceState);
        UmengUtils.onEvent("click_rank_list_page", UmengUtils.getMap("select", "好友榜"));
        stateLayout.showView("");
        // addHeaderView must run before loadingData, because setData writes into mHeaderView and
        // notifies the wrapper that addHeaderView attaches.
        addHeaderView();
        loadingData();
    }

    @Override
    protected void initListener()
    {
        super.initListener();
        // When the base class invokes this callback, it reloads the ranking and wires the error
        // view's clicks to the supplied retry listener.
        setUniverseView(stateLayout, new UniverseViewCallback()
        {
            @Override
            public void accept(View errorView, View.OnClickListener errorRetryListener)
            {
                loadingData();
                errorView.setOnClickListener(errorRetryListener);
            }
        });
    }

    private void loadingData()
    {

        // Requests the friends ranking for XtcAuthManager.appId. Each handler first calls its
        // super method so the dialog helper can run its own handling.
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryXtcFriendsRanking(XtcAuthManager.appId, new DelayDialogCallbackHelper<RankingEntity>(this)
        {
            @Override
            public void onSuccess(final RankingEntity rankingEntity)
            {
                super.onSuccess(rankingEntity);
                Logger.d(TAG, rankingEntity.toString());

                // View changes are posted to the UI thread so they happen on the main thread
                // whichever thread delivers the callback.
                ThreadUtils.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        stateLayout.showView(ResourceUtils.getString(R.string.state_tag_content));
                        setData(rankingEntity);
                    }
                });

            }

            @Override
            public void onError(final ErrorInfo errorInfo)
            {
                super.onError(errorInfo);
                // Shows the server's error text, then switches to the error state, where the retry
                // listener from initListener applies.
                ToastUtils.showLong(errorInfo.getInfo());
                ThreadUtils.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        stateLayout.showView(ResourceUtils.getString(R.string.state_tag_error));
                    }
                });
            }
        });
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_friend_ranking;
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }


    /**
     * On success this reloads the ranking; errors are ignored and leave the current list as it is.
     */
    private void queryShareOnce()
    {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryShareOnce(new APICallback<String>()
        {
            @Override
            public void onSuccess(String result)
            {
                loadingData();
            }

            @Override
            public void onError(ErrorInfo errorInfo)
            {

            }
        });
    }

    private void addHeaderView()
    {
        // Turns off split touch handling so only one row at a time receives a touch.
        recyclerView.setMotionEventSplittingEnabled(false);
        // A one-span vertical grid lays the rows out as a plain list.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1, RecyclerView.VERTICAL, false));
        mHeaderAndFooterWrapper.setInnerAdapter(mCommonAdapter);
        mHeaderView = View.inflate(this, R.layout.header_ranking, null);
        mHeaderAndFooterWrapper.addHeaderView(mHeaderView);
        recyclerView.setAdapter(mHeaderAndFooterWrapper);
    }

    private void setData(final RankingEntity rankingEntity)
    {
        final RankingEntity.InfoDTO info = rankingEntity.getInfo();
        if (info != null && mHeaderView != null)
        {
            TextView tvNickname = mHeaderView.findViewById(R.id.tvNickname);
            TextView tvAchievementNum = mHeaderView.findViewById(R.id.tvAchievementNum);
            TextView tvRankingNum = mHeaderView.findViewById(R.id.tvRankingNum);

            tvNickname.setText(info.getNickName());
            tvAchievementNum.setText(String.valueOf(info.getScore()));

            // Caps the displayed rank: 123456 shows "99999+", while 99999 shows as is.
            if (info.getRank() > 99999)
            {
                tvRankingNum.setText("99999+");
            }
            else
            {
                tvRankingNum.setText(String.valueOf(info.getRank()));
            }

            TextView tvText = mHeaderView.findViewById(R.id.tvText);
            // Caps the gap to the next rank at 9999 in the same way: 10000 shows the capped text,
            // and 9999 shows the number.
            if (info.getDifference() > 9999)
            {
                tvText.setText("离上一名还差9999+阅读点");
            }
            else
            {
                tvText.setText("离上一名还差" + info.getDifference() + "阅读点");
            }

        }

        List<RankingEntity.RanksDTO> ranks = rankingEntity.getRanks();
        // The wrapper is notified after the header text is set, so rebinding rows compare against
        // the new nickname.
        mCommonAdapter.setItemList(ranks);
        mHeaderAndFooterWrapper.notifyDataSetChanged();
        // Each load replaces this listener. It opens the nearby ranking only when the response
        // captured here held at least 10 ranks; a null or shorter list makes the click do nothing.
        mHeaderView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (rankingEntity.getRanks() != null && rankingEntity.getRanks().size() >= 10)
                {
                    ActivityUtils.startActivity(MyRankingNearbyActivity.class);
                }

            }
        });
    }
}
