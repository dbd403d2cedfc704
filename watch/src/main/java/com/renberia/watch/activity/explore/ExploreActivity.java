/*
 * Shows a two-column grid of exploration entries fetched from the server, and opens a matching
 * screen when an entry's image is tapped. onSupportCreate attaches the adapter first and then
 * starts the request. The success callback posts setData, which keeps only the reading-ranking,
 * sign-in, achievement and invite types, hands them to the adapter and fades the root in. The type
 * string picks both the image and the target activity, so a new type needs the filter in setData
 * and both switches in the adapter changed together.
 */
package com.renberia.watch.activity.explore;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.renberia.watch.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.watch.activity.MyDailyTasksActivity;
import com.renberia.watch.activity.invite.InviteFriendsActivity;
import com.renberia.watch.activity.ranking.RankingCenterActivity;
import com.renberia.watch.activity.signIn.SignInActivity;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.bean.ExploreBeanV23;
import com.renberia.watch.helper.DelayDialogCallbackHelper;
import com.renberia.watch.utils.AnimationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 探索
 */
public class ExploreActivity extends BaseActivity {

    /**
     * Type codes the server puts in each entry's new-type field. setData and both adapter switches
     * compare against these values.
     */
    private final String READ = "100";//阅读排行榜
    private final String SIGN = "200";// 签到
    private final String ACHIEVEMENT = "300";// 成就
    private final String INVITE = "400";// 邀请
    private final String SHARE = "500";// 分享
    private final String READ_NEW = "18";

    @AutoFindViewId(id = R.id.vRoot)
    private View vRoot;

    @AutoFindViewId(id = R.id.vRecycler)
    private RecyclerView vRecycler;


    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        // With splitting off, a gesture goes to only one child, so two fingers cannot press two
        // grid entries at once.
        vRecycler.setMotionEventSplittingEnabled(false);
        vRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false));
        // The adapter is created at field initialisation, so it already exists when the grid is
        // set up here, before any data arrives.
        vRecycler.setAdapter(mCommonAdapter);
    }

    private void initData() {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class)
                .queryExploration(new DelayDialogCallbackHelper<List<ExploreBeanV23>>(ExploreActivity.this) {
                    @Override
                    public void onSuccess(List<ExploreBeanV23> exploreBeans) {
                        super.onSuccess(exploreBeans);
                        // Posting to the recycler makes the adapter update and fade-in run on the
                        // UI thread, whatever thread delivered the response.
                        vRecycler.post(() ->  setData(exploreBeans));
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        // After a failure nothing is handed to the adapter and vRoot is not faded
                        // in. The grid stays empty and only the base callback's handling runs.
                        super.onError(error);
                    }
                });

    }

    private void setData(List<ExploreBeanV23> exploreBeans) {
        List<ExploreBeanV23> exploreBeanList = new ArrayList<>();
        // The filter keeps server order. For example, types 100, 500, 200 arrive and 500 is
        // dropped, leaving 100 then 200. An entry with a null type is also dropped, since equals
        // on a constant returns false for null.
        for (int i = 0; i < exploreBeans.size(); i++) {
            ExploreBeanV23 exploreBean = exploreBeans.get(i);
            String newType = exploreBean.getNewType();
            if (READ.equals(newType) || SIGN.equals(newType) || ACHIEVEMENT.equals(newType) || INVITE.equals(newType)) {//阅读榜,签到,成就,邀请
                exploreBeanList.add(exploreBean);
            }
        }
        // The adapter is given a new list rather than the server's list, so only the filtered
        // entries are bound.
        mCommonAdapter.setItemList(exploreBeanList);
        AnimationUtils.fadeIn(vRoot);
    }

    CommonAdapter<ExploreBeanV23> mCommonAdapter = new CommonAdapter<ExploreBeanV23>() {
        @Override
        protected Object getItemView(int itemType) {
            return R.layout.item_explore;
        }

        @Override
        protected void onItemViewConvert(CommonViewHolder viewHolder, ExploreBeanV23 exploreBean, int position) {
            View itemView = viewHolder.getView(R.id.vRoot);
            ImageView ivImage = viewHolder.getView(R.id.ivImage);
            String newType = exploreBean.getNewType();
            // Items reaching the adapter through setData always carry one of the four cases, and a
            // switch on a null String would throw, which that filter keeps out. The GONE default
            // only applies to any other type.
            switch (newType) {
                case READ:
                    ivImage.setImageResource(R.mipmap.img_reading_rankings);
                    itemView.setVisibility(View.VISIBLE);
                    break;
                case SIGN:
                    ivImage.setImageResource(R.mipmap.img_sign_in);
                    itemView.setVisibility(View.VISIBLE);
                    break;
                case ACHIEVEMENT:
                    ivImage.setImageResource(R.mipmap.img_task);
                    itemView.setVisibility(View.VISIBLE);
                    break;
                case INVITE:
                    ivImage.setImageResource(R.mipmap.img_invite_friends);
                    itemView.setVisibility(View.VISIBLE);
                    break;
                default:
                    itemView.setVisibility(View.GONE);
                    break;
            }

            // The listener is set again on every bind, so a recycled view always opens the screen
            // for the entry it currently shows. The type is read again at click time.
            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (exploreBean.getNewType()) {
                        case READ:
                            ActivityUtils.startActivity(RankingCenterActivity.class);
                            break;
                        case SIGN:
                            ActivityUtils.startActivity(SignInActivity.class);
                            break;
                        case ACHIEVEMENT:
                            ActivityUtils.startActivity(MyDailyTasksActivity.class);
                            break;
                        case INVITE:
                            ActivityUtils.startActivity(InviteFriendsActivity.class);
                            break;
                    }
                }
            });
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_explore;
    }

}
