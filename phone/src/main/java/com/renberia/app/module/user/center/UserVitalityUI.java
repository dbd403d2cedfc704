/*
 * Drives the user-center vitality panel: it shows the current score, a horizontal list of
 * unclaimed rewards, and two task rows (invite a friend and watch an ad) whose button text, colors
 * and click actions follow each task's status. Actions are not handled here but forwarded to one
 * OnUserVitalityListener set by the host, and every click path checks it for null first. initView
 * and initEvent wire the list and fixed buttons. The host then pushes data through
 * setVitalityValue, setVitalityRewardList and setVitalityTaskList, and the task call replaces the
 * placeholder click handlers installed by initEvent.
 */
package com.renberia.app.module.user.center;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.dravavio.vitalityapi.RewardsTaskBean;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.renberia.app.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.app.base.BaseUI;
import com.renberia.app.help.FontsHelp;

import java.util.List;

/**
 * 用户活力UI
 */
public class UserVitalityUI extends BaseUI implements View.OnClickListener {
    private static final String TAG = "UserVitalityUI";
    /**
     * Task status codes compared against RewardsTaskBean.getStatus(). COMPLETED and UNCLAIMED are
     * treated alike everywhere, and any value other than 0, 1 or 2 falls into the greyed,
     * non-clickable branch of the task rows.
     */
    public static final int ADOPT_TYPE_UNFINISHED = 0;
    public static final int ADOPT_TYPE_COMPLETED = 1;
    public static final int ADOPT_TYPE_UNCLAIMED = 2;
    public static final int ADOPT_TYPE_RECEIVED = 3;

    //未领取的活力值
    @AutoFindViewId(id = R.id.rvUnclaimedVitality)
    RecyclerView rvUnclaimedVitality;
    /**
     * Wrapper around the unclaimed-reward list; it is visible only while setVitalityRewardList has
     * last received a non-empty list.
     */
    @AutoFindViewId(id = R.id.clAdoptAll)
    View clAdoptAll;

    //观看活力值
    @AutoFindViewId(id = R.id.tvAdWatchContent)
    TextView tvAdWatchContent;
    @AutoFindViewId(id = R.id.btAdoptFreeVitality)
    Button btAdoptFreeVitality;
    @AutoFindViewId(id = R.id.tvVitalityScore)
    TextView tvVitalityScore;


    //邀请好友活力值
    @AutoFindViewId(id = R.id.tvFriendContent)
    TextView tvFriendContent;
    @AutoFindViewId(id = R.id.btInviteFriend)
    Button btInviteFriend;
    @AutoFindViewId(id = R.id.ivVipBanner)
    private ImageView ivVipBanner;


    @AutoFindViewId(id = R.id.btAdoptVitalityMore)
    View btAdoptVitalityMore;

    //去兑换
    @AutoFindViewId(id = R.id.llExchangeVitality)
    View llExchangeVitality;


    @AutoFindViewId(id = R.id.btAdoptCurrentVitality)
    View btAdoptCurrentVitality;

    /**
     * Created in initView, so setVitalityRewardList must not run before initView has populated
     * this field.
     */
    private UserVitalityAdapter mUserVitalityAdapter;
    /**
     * Receiver of every user action; it may stay null, in which case all clicks are ignored.
     */
    private OnUserVitalityListener mOnUserVitalityListener;

    public UserVitalityUI(View view) {
        super(view);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        Context mContext = view.getContext();
        mUserVitalityAdapter = new UserVitalityAdapter();
        // Reward chips lay out in a single horizontal row rather than a vertical list.
        rvUnclaimedVitality.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvUnclaimedVitality.setAdapter(mUserVitalityAdapter);
    }

    @Override
    protected void initEvent() {
        btAdoptVitalityMore.setOnClickListener(this);
        btAdoptCurrentVitality.setOnClickListener(this);
        llExchangeVitality.setOnClickListener(this);
        btInviteFriend.setOnClickListener(this);
        ivVipBanner.setOnClickListener(this);
        // 任务数据到来之前，点击提示网络不可用
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.show("当前网络不可用，请检查网络设置");
            }
        };
        // These placeholders are set after the shared listener above, so for btInviteFriend the
        // toast replaces this class's onClick. Both buttons keep showing the toast until
        // setVitalityTaskList delivers tasks 7 and 1 and installs status-specific handlers.
        btAdoptFreeVitality.setOnClickListener(listener);
        btInviteFriend.setOnClickListener(listener);
    }

    @Override
    public void onClick(View v) {
        // Without a host listener the click is dropped silently.
        if (mOnUserVitalityListener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.btAdoptVitalityMore:
                mOnUserVitalityListener.onAdoptVitalityMore();
                break;
            case R.id.llExchangeVitality:
                mOnUserVitalityListener.exchangeVitality();
                break;
            case R.id.btAdoptCurrentVitality:
                mOnUserVitalityListener.onAdoptCurrentVitality();
                break;
            case R.id.ivVipBanner:
                mOnUserVitalityListener.buyVIP();
                break;
            case R.id.btInviteFriend:
                mOnUserVitalityListener.onInviteFriend();
                break;
            default:
        }
    }

    //活力值
    public void setVitalityValue(int vitalityValue) {
        if (tvVitalityScore != null) {
            // The int becomes text through string concatenation, and the semi-bold typeface is
            // applied again on each update.
            tvVitalityScore.setText(vitalityValue + "");
            FontsHelp.Companion.setSemiBoldTypeface(tvVitalityScore);
        }
    }

    //未领取的活力值
    public void setVitalityRewardList(List<RewardsTaskBean> unclaimedItemList) {
        // Null and empty lists both hide the wrapper; in that case the adapter keeps whatever
        // items it last held.
        if (unclaimedItemList != null && unclaimedItemList.size() > 0) {
            clAdoptAll.setVisibility(View.VISIBLE);
            mUserVitalityAdapter.setItemList(unclaimedItemList);
        } else {
            clAdoptAll.setVisibility(View.GONE);
        }
    }

    //活力值任务列表
    public void setVitalityTaskList(List<RewardsTaskBean> fiveItemList) {
        // Only task ids 1 (invite) and 7 (watch ad) have rows here, and other ids are skipped. If
        // an id appears twice, the later bean overwrites the earlier one's UI. The list must be
        // non-null because the enhanced for loop dereferences it.
        for (RewardsTaskBean rewardsTaskBean : fiveItemList) {
            if (1 == rewardsTaskBean.getTask_id()) {
                setFriendInviteUi(rewardsTaskBean);
            } else if (7 == rewardsTaskBean.getTask_id()) {
                setWatchAdUI(rewardsTaskBean);
            }
        }
    }

    //设置邀请好友的ui
    private void setFriendInviteUi(RewardsTaskBean rewardsTaskBean) {
        LogUtils.i(TAG, "setFriendInviteUi:" + rewardsTaskBean.getStatus());
        Context context = tvFriendContent.getContext();
        // For example, a reward of 5 shows "邀请好友注册  +5元气/人".
        tvFriendContent.setText("邀请好友注册  +" + rewardsTaskBean.getReward() + "元气/人");
        btInviteFriend.setText(getButtonStr(rewardsTaskBean.getTask_id(), rewardsTaskBean.getStatus()));
        // Status 0 sends the user to invite, status 1 or 2 claims the reward by task id, and any
        // other status greys the button and removes its listener so it no longer reacts.
        if (rewardsTaskBean.getStatus() == ADOPT_TYPE_UNFINISHED) {
            btInviteFriend.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            btInviteFriend.setBackgroundResource(R.drawable.bg_user_vitality_adopt_btn);
            btInviteFriend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnUserVitalityListener != null) {
                        mOnUserVitalityListener.onInviteFriend();
                    }
                }
            });
        } else if (rewardsTaskBean.getStatus() == ADOPT_TYPE_COMPLETED || rewardsTaskBean.getStatus() == ADOPT_TYPE_UNCLAIMED) {
            btInviteFriend.setTextColor(ContextCompat.getColor(context, R.color.white));
            btInviteFriend.setBackgroundResource(R.drawable.bg_user_vitality_adopt_btn2);
            // The anonymous listener captures this bean, so a click claims the task id from the
            // most recent update.
            btInviteFriend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnUserVitalityListener != null) {
                        mOnUserVitalityListener.onAdoptVitality(rewardsTaskBean.getTask_id());
                    }
                }
            });
        } else {
            btInviteFriend.setBackgroundResource(R.drawable.bg_user_vitality_adopt_btn3);
            btInviteFriend.setTextColor(ContextCompat.getColor(context, R.color.text_weak));
            // Clearing the listener also removes the network toast installed in initEvent.
            btInviteFriend.setOnClickListener(null);
        }
    }

    //看广告的任务
    private void setWatchAdUI(RewardsTaskBean rewardsTaskBean) {
        Context context = tvAdWatchContent.getContext();
        // For example, a reward of 20 shows "+20元气".
        tvAdWatchContent.setText("+" + rewardsTaskBean.getReward() + "元气");
        btAdoptFreeVitality.setText(getButtonStr(rewardsTaskBean.getTask_id(), rewardsTaskBean.getStatus()));
        // This uses the same three-way scheme as the invite row, except that status 0 hands the
        // whole bean to onAdoptFreeVitality instead of only an id.
        if (rewardsTaskBean.getStatus() == ADOPT_TYPE_UNFINISHED) {
            btAdoptFreeVitality.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            btAdoptFreeVitality.setBackgroundResource(R.drawable.bg_user_vitality_adopt_btn);
            btAdoptFreeVitality.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnUserVitalityListener != null) {
                        mOnUserVitalityListener.onAdoptFreeVitality(rewardsTaskBean);
                    }
                }
            });
        } else if (rewardsTaskBean.getStatus() == ADOPT_TYPE_COMPLETED || rewardsTaskBean.getStatus() == ADOPT_TYPE_UNCLAIMED) {
            btAdoptFreeVitality.setTextColor(ContextCompat.getColor(context, R.color.white));
            btAdoptFreeVitality.setBackgroundResource(R.drawable.bg_user_vitality_adopt_btn2);
            btAdoptFreeVitality.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnUserVitalityListener != null) {
                        mOnUserVitalityListener.onAdoptVitality(rewardsTaskBean.getTask_id());
                    }
                }
            });
        } else {
            btAdoptFreeVitality.setBackgroundResource(R.drawable.bg_user_vitality_adopt_btn3);
            btAdoptFreeVitality.setTextColor(ContextCompat.getColor(context, R.color.text_weak));
            btAdoptFreeVitality.setOnClickListener(null);
        }
    }

    /**
     * The click handlers read this field at click time, so setting it before or after data arrives
     * takes effect for buttons already configured.
     */
    public void setOnUserVitalityListener(OnUserVitalityListener onUserVitalityListener) {
        mOnUserVitalityListener = onUserVitalityListener;
    }

    /**
     * Host callbacks; this class only calls them, passing a task id for reward claims and the full
     * bean for starting the ad task.
     */
    public interface OnUserVitalityListener {
        void exchangeVitality();

        void onAdoptVitality(int taskId);

        void onAdoptCurrentVitality();

        void onAdoptFreeVitality(RewardsTaskBean rewardsTaskBean);

        void onInviteFriend();

        void onAdoptVitalityMore();

        void buyVIP();
    }

    /**
     * Maps a task id and status to a button label. Status 0 uses a per-task action verb, and
     * status 1 or 2 shows the claim label except for ids 2, 3, 11 and 12, which show the progress
     * label. Status 3 shows the finished label. An unlisted id under status 0, or any status
     * outside 0 to 3, returns the empty string. For example, (7, 0) gives "去浏览" and (2, 1) gives
     * "查看进度".
     */
    public String getButtonStr(int taskId, int status) {
        String str = "";
        if (status == ADOPT_TYPE_UNFINISHED) {
                switch (taskId) {
                    case 1:
                        str = "去邀请";
                        break;
                    case 2:
                    case 3:
                    case 11:
                    case 12:
                        str = "查看进度";
                        break;
                    case 4:
                    case 5:
                        str = "去阅读";
                        break;
                    case 6:
                        str = "去分享";
                        break;
                    case 7:
                        str = "去浏览";
                        break;
                    case 8:
                        str = "去更新";
                        break;
                    case 9:
                        str = "添加";
                        break;
                    case 10:
                        str = "去体验";
                        break;
                }
            } else if (status == ADOPT_TYPE_COMPLETED || status == ADOPT_TYPE_UNCLAIMED) {
                if (taskId != 2 && taskId != 3 && taskId != 11 && taskId != 12) {
                    str = "领取";
                } else {
                    str = "查看进度";
                }
            } else if (status == ADOPT_TYPE_RECEIVED) {
                str = "已完成";
            }
        return str;
    }


    /**
     * Renders each unclaimed reward as one chip with its task name and total pending reward, using
     * the item_user_vitality layout.
     */
    private static class UserVitalityAdapter extends CommonAdapter<RewardsTaskBean> {

        public UserVitalityAdapter() {
        }

        @Override
        protected Object getItemView(int position) {
            return R.layout.item_user_vitality;
        }

        @Override
        protected void onItemViewConvert(CommonViewHolder holder, RewardsTaskBean data, int position) {
            TextView tvScore = holder.getTextView(R.id.tvScore);
            // Pending claims are today's finishes minus today's receives, floored at 1. For
            // example, task 7 with 3 finishes, 1 receive and reward 10 shows "广告+20元气". Equal
            // counts still show a single reward.
            int receiveTimes = data.getToday_finish_times() - data.getToday_receive_times();
            if (receiveTimes <= 0) {
                receiveTimes = 1;
            }
            tvScore.setText(getName(data.getTask_id()) + "+" + data.getReward() * receiveTimes + "元气");
        }

        /**
         * Ids 1, 2, 3, 11 and 12 share the invite label. Unlisted ids return an empty name, so the
         * chip then shows only "+N元气".
         */
        public String getName(int id) {
            String name = "";
            switch (id) {
                case 1:
                case 2:
                case 3:
                case 11:
                case 12:
                    name = "邀请";
                    break;
                case 4:
                    name = "阅读";
                    break;
                case 5:
                    name = "阅读";
                    break;
                case 6:
                    name = "分享";
                    break;
                case 7:
                    name = "广告";
                    break;
                case 8:
                    name = "更新";
                    break;
                case 9:
                    name = "微信添加";
                    break;
                case 10:
                    name = "作品通关";
                    break;
            }
            return name;
        }
    }
}
