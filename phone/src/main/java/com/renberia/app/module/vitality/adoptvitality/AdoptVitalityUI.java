/*
 * Builds a two-page ViewPager screen: one page lists vitality tasks and the other lists invite
 * records. Tab taps, swipes and some task clicks all go through changeAdapterDataState, which
 * keeps the pager position, underlines and tab colours in step. Callers push data in through
 * setVitalityTaskData and setFriendRecodeData. User actions such as claim, invite, share, read and
 * reload leave through OnAdoptVitalityListener. The adapters and record holder are created in
 * initView, so the data setters rely on that step having run. Claiming is asynchronous: the
 * listener answers through a Consumer<Boolean>, and on success the task's status is changed in
 * place.
 */
package com.renberia.app.module.vitality.adoptvitality;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dravavio.tool.imageloader.ImageLoader;
import com.blankj.utilcode.util.LogUtils;
import com.dravavio.tool.utils.TimeUtils;
import com.dravavio.vitalityapi.FriendBean;
import com.dravavio.vitalityapi.RewardsTaskBean;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.renberia.app.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.app.base.BaseUI;
import com.renberia.app.base.BaseViewHolder;
import com.renberia.app.manager.update.UpdateManager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 收留元气
 */
public class AdoptVitalityUI extends BaseUI {
    private static final String TAG = "AdoptVitalityUI";
    /**
     * Row marker for section headers in the task list; TaskAdapter compares task ids against the
     * same -1 literally, so both must stay equal.
     */
    public static final int TYPE_TITLE = -1;
    //领取状态：0待完成，1、2可领取，3已领取
    public static final int ADOPT_TYPE_UNFINISHED = 0;
    public static final int ADOPT_TYPE_COMPLETED = 1;
    public static final int ADOPT_TYPE_UNCLAIMED = 2;
    public static final int ADOPT_TYPE_RECEIVED = 3;
    /**
     * These two values double as ViewPager page indices, because initView adds the task page first
     * and the record page second.
     */
    private static final int ADAPTER_STATE_TASK = 0;
    private static final int ADAPTER_STATE_RECORD = 1;

    @AutoFindViewId(id = R.id.back)
    View back;

    @AutoFindViewId(id = R.id.tvAdoptTask)
    TextView tvAdoptTask;

    @AutoFindViewId(id = R.id.viewAdoptLine)
    View viewAdoptLine;

    @AutoFindViewId(id = R.id.tvAdoptRecord)
    TextView tvAdoptRecord;

    @AutoFindViewId(id = R.id.viewRecordLine)
    View viewRecordLine;

    @AutoFindViewId(id = R.id.tvDoTask)
    TextView tvDoTask;

    @AutoFindViewId(id = R.id.vpVitalityList)
    ViewPager vpVitalityList;

    @AutoFindViewId(id = R.id.llVitalityTask)
    LinearLayout llVitalityTask;

    @AutoFindViewId(id = R.id.llVitalityRecord)
    LinearLayout llVitalityRecord;

    @AutoFindViewId(id = R.id.errorView)
    View errorView;

    @AutoFindViewId(id = R.id.clListData)
    View clListData;

    /**
     * The adapters and mRecodeViewHolder stay null until initView has built the two pages; the
     * public data setters dereference them without checks.
     */
    private RecordAdapter mRecordAdapter;
    private TaskAdapter mTaskAdapter;
    private RecodeViewHolder mRecodeViewHolder;
    /**
     * May be null; the error view and clickTask check for that before calling it.
     */
    private OnAdoptVitalityListener mOnAdoptVitalityListener;

    public AdoptVitalityUI(View rootView) {
        super(rootView);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(@NonNull View rootView) {
        // Page order in this list fixes which index each ADAPTER_STATE_* constant selects.
        List<View> data = new ArrayList<>();
        data.add(createTaskView());
        data.add(createRecodeView());
        VitalityPagerAdapter vitalityPagerAdapter = new VitalityPagerAdapter(data);
        vpVitalityList.removeAllViews();
        vpVitalityList.setAdapter(vitalityPagerAdapter);
        // Starts on the task page; this also styles the tabs and reports the "select" action once
        // at startup.
        changeAdapterDataState(ADAPTER_STATE_TASK);
    }

    @Override
    protected void initEvent() {
        llVitalityTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeAdapterDataState(ADAPTER_STATE_TASK);
            }
        });
        llVitalityRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeAdapterDataState(ADAPTER_STATE_RECORD);
            }
        });

        vpVitalityList.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The pager has already moved to this page, so isDo is false to skip
                // setCurrentItem and only restyle the tabs; position 0 maps to the task state, and
                // any other position except 1 falls into the task branch too.
                changeAdapterDataState(position, false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the error view asks the host to fetch the data again; nothing happens if
                // no listener is set.
                if (null != mOnAdoptVitalityListener) {
                    mOnAdoptVitalityListener.reload();
                }
            }
        });
    }

    /**
     * Stores the receiver for every user action on this screen; pass null to drop it.
     */
    public void setOnAdoptVitalityListener(OnAdoptVitalityListener onAdoptVitalityListener) {
        mOnAdoptVitalityListener = onAdoptVitalityListener;
    }


    /**
     * The consumer receives the clicked back view as its argument.
     */
    public void setBackListener(Consumer<Object> consumer) {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                consumer.accept(v);
            }
        });
    }

    /**
     * Shows the list area, writes the friend count, and switches between the empty placeholder and
     * the header plus list. An empty list shows "0" and the placeholder; any friend hides the
     * placeholder.
     */
    public void setFriendRecodeData(List<FriendBean> data) {
        showListData();
        mRecodeViewHolder.tvCountPeople.setText(data.size() + "");
        mRecodeViewHolder.clRecodeEmpty.setVisibility(data.size() > 0 ? View.GONE : View.VISIBLE);
        mRecodeViewHolder.tvCountUseTitle.setVisibility(data.size() > 0 ? View.VISIBLE : View.GONE);
        mRecodeViewHolder.recyclerView.setVisibility(data.size() > 0 ? View.VISIBLE : View.GONE);
        mRecordAdapter.setItemList(data);
    }

    /**
     * Splits tasks into two sections while keeping their incoming order, then puts a header row in
     * front of each. For input [A(other), B(invite), C(other)] the list becomes [header "日常任务", A,
     * C, header "好友任务", B]. The first header is always added, even when no non-invite task exists;
     * the second appears only when at least one invite task exists.
     */
    public void setVitalityTaskData(List<RewardsTaskBean> data) {
        showListData();
        List<RewardsTaskBean> oldData = new ArrayList<>();
        List<RewardsTaskBean> invitAdapters = new ArrayList<>();
        for (RewardsTaskBean datum : data) {
            // Tasks whose requirement text equals this label go to the second section; a null
            // requirement lands in the first.
            if ("好友邀请".equals(datum.getRequirement())) {
                invitAdapters.add(datum);
            } else {
                oldData.add(datum);
            }
        }

        List<RewardsTaskBean> newData = new ArrayList<>();
        newData.add(new RewardsTaskBean(TYPE_TITLE, "日常任务"));
        newData.addAll(oldData);
        if (invitAdapters.size() > 0) {
            newData.add(new RewardsTaskBean(TYPE_TITLE, "好友任务"));
            newData.addAll(invitAdapters);
        }
        mTaskAdapter.setItemList(newData);
    }

    /**
     * Hides the whole list area; the next successful data call reverses this through showListData.
     */
    public void showError() {
        errorView.setVisibility(View.VISIBLE);
        clListData.setVisibility(View.GONE);
    }

    private void showListData() {
        errorView.setVisibility(View.GONE);
        clListData.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a spannable from the text that colours around the last run of digits in it.
     */
    private SpannableStringBuilder getRecommendTextColor(String initText) {
        SpannableStringBuilder style = new SpannableStringBuilder(initText);

        ForegroundColorSpan graySpan = new ForegroundColorSpan(Color.parseColor("#999999"));
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#01C0BE"));
        String regex = "(\\d+)"; // 要匹配的数字模式
        Pattern pattern = Pattern.compile(regex); // 编译正则表达式
        Matcher matcher = pattern.matcher(initText); // 创建匹配器对象
        String numberStr = "";

        // Each find overwrites numberStr, so it ends as the last digit run; for "3 of 12" it
        // becomes "12".
        while (matcher.find()) { // 查找下一个匹配项，保留最后一个
            numberStr = matcher.group();
        }

        String[] arr = initText.split(numberStr);
        LogUtils.i(TAG, "split:" + arr);
        // Spans are set only when splitting yields at least two pieces; split drops trailing empty
        // strings, so text that ends in the number gives one piece and stays uncoloured.
        if (arr.length >= 2) {
            style.setSpan(graySpan, 0, arr[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(blueSpan, arr[0].length(), arr[0].length() + numberStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(graySpan, arr[0].length() + numberStr.length(), initText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return style;
    }


    /**
     * Inflates the task page and wires its RecyclerView; the TaskAdapter kept here is the one
     * setVitalityTaskData fills.
     */
    private View createTaskView() {
        Context context = rootView.getContext();
        View inflate = View.inflate(context, R.layout.layout_adopt_vitality, null);

        RecyclerView recyclerView = inflate.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        TaskAdapter adapter = new TaskAdapter();
        recyclerView.setAdapter(adapter);
        mTaskAdapter = adapter;
        return inflate;
    }


    /**
     * Inflates the record page and keeps its holder and RecordAdapter, which setFriendRecodeData
     * later updates.
     */
    private View createRecodeView() {
        Context context = rootView.getContext();
        View inflate = View.inflate(context, R.layout.layout_adopt_vitality_record, null);
        mRecodeViewHolder = new RecodeViewHolder(inflate);
        mRecodeViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecordAdapter = new RecordAdapter();
        mRecodeViewHolder.recyclerView.setAdapter(mRecordAdapter);
        return inflate;
    }


    /**
     * Serves a fixed list of pre-built page views; each view is created once and is only attached
     * or detached as the pager asks.
     */
    private static class VitalityPagerAdapter extends PagerAdapter {
        private final List<View> viewList;

        public VitalityPagerAdapter(List<View> viewList) {
            this.viewList = viewList;
        }

        @Override
        public int getCount() {
            return viewList != null ? viewList.size() : 0;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Used by tab taps and task clicks, which must also move the pager, so isDo is true.
     */
    private void changeAdapterDataState(int state) {
        changeAdapterDataState(state, true);
    }

    /**
     * Selects a tab's look: the underline for the chosen tab is VISIBLE and the other INVISIBLE,
     * so the layout keeps its space. The chosen label takes text_normal and the other text_weak.
     * Any state other than ADAPTER_STATE_RECORD is treated as the task tab. Each call also reports
     * a "select" action through UpdateManager, whether the user tapped or swiped.
     */
    private void changeAdapterDataState(int state, boolean isDo) {
        Resources resources = viewAdoptLine.getContext().getResources();
        if (state == ADAPTER_STATE_RECORD) {
            if (isDo) {
                vpVitalityList.setCurrentItem(ADAPTER_STATE_RECORD);
            }
            UpdateManager.updateAction("click_task_page_view", "select", "邀请记录");
            viewAdoptLine.setVisibility(View.INVISIBLE);
            viewRecordLine.setVisibility(View.VISIBLE);
            tvAdoptTask.setTextColor(resources.getColor(R.color.text_weak));
            tvAdoptRecord.setTextColor(resources.getColor(R.color.text_normal));
        } else {
            if (isDo) {
                vpVitalityList.setCurrentItem(ADAPTER_STATE_TASK);
            }
            UpdateManager.updateAction("click_task_page_view", "select", "任务");
            viewAdoptLine.setVisibility(View.VISIBLE);
            viewRecordLine.setVisibility(View.INVISIBLE);
            tvAdoptTask.setTextColor(resources.getColor(R.color.text_normal));
            tvAdoptRecord.setTextColor(resources.getColor(R.color.text_weak));
        }
    }

    /**
     * Renders header rows and task rows from one list. The view type is the task id itself, so -1
     * picks the header layout and every other id shares the task layout.
     */
    private class TaskAdapter extends CommonAdapter<RewardsTaskBean> {
        @Override
        public int getItemViewType(int position) {
            List<RewardsTaskBean> itemList = getItemList();
            // Guards positions beyond the list, which fall back to the base adapter's view type.
            if (itemList != null &&itemList.size() > position) {
                return itemList.get(position).getTask_id();
            }
            return super.getItemViewType(position);
        }

        @Override
        protected Object getItemView(int viewType) {
            if (viewType == -1) {
                return R.layout.item_adopt_vitality_task_title;
            }
            return R.layout.item_adopt_vitality_task;
        }

        @Override
        protected void onItemViewConvert(@NonNull CommonViewHolder holder, @NonNull RewardsTaskBean rewardsTaskBean, int position) {
            int task_id = rewardsTaskBean.getTask_id();
            Context context = getContext();

            // Header rows only show their name; everything below applies to real tasks.
            if (task_id == -1) {
                holder.getTextView(R.id.tvTaskTile).setText(rewardsTaskBean.getTask_name());
            } else {
                Button btnDo = (Button) holder.getView(R.id.btDoTask);
                ImageView ivTaskIcon = holder.getImageView(R.id.ivTaskIcon);
                // Task id 1 gets its own icon; every other task id shares the second icon.
                if (rewardsTaskBean.getTask_id() == 1) {
                    ivTaskIcon.setImageResource(R.mipmap.img_renwu_yaoqing);
                } else {
                    ivTaskIcon.setImageResource(R.mipmap.img_renwu_yuanqi);
                }
                // Tasks allowed more than once show progress after the name, e.g. max 5 with 2
                // done today gives "name 2/5".
                if (rewardsTaskBean.getMax_times() > 1) {
                    setText(holder, R.id.tvTaskTile, rewardsTaskBean.getTask_name() + " " + rewardsTaskBean.getToday_finish_times() + "/" + rewardsTaskBean.getMax_times());
                } else {
                    setText(holder, R.id.tvTaskTile, rewardsTaskBean.getTask_name());
                }

                setText(holder, R.id.tvTaskContent, getContentStr(rewardsTaskBean));

                String buttonStr = getButtonStr(rewardsTaskBean.getTask_id(), rewardsTaskBean.getStatus());
                // Each status sets colour, background and click handling together. Unfinished
                // tasks open the task, while statuses 1 and 2 claim the reward. Other statuses
                // clear the listener, so a recycled row cannot keep a click handler from an
                // earlier binding.
                if (rewardsTaskBean.getStatus() == ADOPT_TYPE_UNFINISHED) {
                    btnDo.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    btnDo.setBackgroundResource(R.drawable.bg_user_vitality_adopt_btn);
                    btnDo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickTask(rewardsTaskBean);
                        }
                    });
                } else if (rewardsTaskBean.getStatus() == ADOPT_TYPE_COMPLETED || rewardsTaskBean.getStatus() == ADOPT_TYPE_UNCLAIMED) {
                    btnDo.setTextColor(ContextCompat.getColor(context, R.color.white));
                    btnDo.setBackgroundResource(R.drawable.bg_user_vitality_adopt_btn2);
                    btnDo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickAdoptVitality(rewardsTaskBean);
                        }
                    });
                } else {
                    btnDo.setTextColor(ContextCompat.getColor(context, R.color.text_weak));
                    btnDo.setBackgroundResource(R.drawable.bg_user_vitality_adopt_btn3);
                    btnDo.setOnClickListener(null);
                }
                btnDo.setText(buttonStr);
            }
        }

        /**
         * Asks the host to claim the reward and waits for its Boolean answer; a false answer
         * leaves the row as it was.
         */
        private void clickAdoptVitality(RewardsTaskBean rewardsTaskBean) {
            mOnAdoptVitalityListener.onAdoptVitality(rewardsTaskBean.getTask_id(), new Consumer<Boolean>() {
                @Override
                public void accept(Boolean isSuccess) {
                    if (isSuccess) {

                        UpdateManager.updateAction("finish_task_page", "task", rewardsTaskBean.getTask_name());
                        UpdateManager.updateAction("finish_task_page", "finish_page", "元气领取页");
                        // Repeatable tasks not yet at today's maximum go back to status 0 so they
                        // can be done again, e.g. max 5 with 2 done today gives 0, while 5 done
                        // gives ADOPT_TYPE_RECEIVED. Single-use tasks always become received.
                        if (rewardsTaskBean.getMax_times() > 1 && rewardsTaskBean.getMax_times() != rewardsTaskBean.getToday_finish_times()) {
                            rewardsTaskBean.setStatus(0);
                        } else {
                            rewardsTaskBean.setStatus(ADOPT_TYPE_RECEIVED);
                        }

                        // Redraws every row so the changed status, button text and style show at
                        // once.
                        AdoptVitalityUI.TaskAdapter.this.notifyDataSetChanged();
                    }
                }
            });
        }


        /**
         * Routes an unfinished task's button to the matching listener call by task id. Ids 2, 3,
         * 11 and 12 do not call the listener but switch to the record page. Ids 4 and 5 both call
         * onRead with 10 and 30 respectively, and any other id, such as 13, does nothing.
         */
        public void clickTask(RewardsTaskBean rewardsTaskBean) {
            if (mOnAdoptVitalityListener == null) {
                return;
            }
            if (rewardsTaskBean.getTask_id() == 2 || rewardsTaskBean.getTask_id() == 3 || rewardsTaskBean.getTask_id() == 11 || rewardsTaskBean.getTask_id() == 12) {
                changeAdapterDataState(ADAPTER_STATE_RECORD);
            } else if (rewardsTaskBean.getTask_id() == 1) {
                mOnAdoptVitalityListener.onFriendInvite(rewardsTaskBean.getTask_id());
            } else if (rewardsTaskBean.getTask_id() == 6) {
                mOnAdoptVitalityListener.onShare(rewardsTaskBean.getTask_id());
            } else if (rewardsTaskBean.getTask_id() == 4) {
                mOnAdoptVitalityListener.onRead(10);
            } else if (rewardsTaskBean.getTask_id() == 5) {
                mOnAdoptVitalityListener.onRead(30);
            } else if (rewardsTaskBean.getTask_id() == 7) {
                mOnAdoptVitalityListener.onWatchAd(rewardsTaskBean);
            } else if (rewardsTaskBean.getTask_id() == 8) {
                mOnAdoptVitalityListener.onUpdateApp();
            } else if (rewardsTaskBean.getTask_id() == 9) {
                mOnAdoptVitalityListener.onAddWechat();
            } else if (rewardsTaskBean.getTask_id() == 10) {
                mOnAdoptVitalityListener.onPassWords();
            }

        }

        /**
         * Builds the reward line for a task from its id and reward, e.g. id 4 with reward 20 gives
         * "+20元气". Ids 7 and 10 mention the daily limit only when max_times is positive. Id 13
         * shows its requirement text, and ids not listed give an empty string.
         */
        private String getContentStr(RewardsTaskBean rewardsTaskBean) {
            String content = "";
            int taskId = rewardsTaskBean.getTask_id();
            switch (taskId) {
                case 1:
                    content = "+" + rewardsTaskBean.getReward() + "元气/次";
                    break;
                case 2:
                case 3:
                case 11:
                case 12:
                    content = "不限好友数量, +" + rewardsTaskBean.getReward() + "元气/人次";
                    break;
                case 4:
                case 5:
                    content = "+" + rewardsTaskBean.getReward() + "元气";
                    break;
                case 6:
                    content = "+" + rewardsTaskBean.getReward() + "元气/次";
                    break;
                case 7:
                    if (rewardsTaskBean.getMax_times() <= 0) {
                        content = rewardsTaskBean.getReward() + "元气/次";
                    } else {
                        content = "每日最多浏览" + rewardsTaskBean.getMax_times() + "次,+" + rewardsTaskBean.getReward() + "元气/次";
                    }
                    break;
                case 8:
                    content = "更新后每轮对话+" + rewardsTaskBean.getReward() + "元气";
                    break;
                case 9:
                    content = "+" + rewardsTaskBean.getReward() + "元气";
                    break;
                case 10:
                    if (rewardsTaskBean.getMax_times() <= 0) {
                        content = rewardsTaskBean.getReward() + "元气/次";
                    } else {
                        content = "每日" + rewardsTaskBean.getMax_times() + "次, + " + rewardsTaskBean.getReward() + "元气/次";
                    }
                    break;
                case 13:
                    content = rewardsTaskBean.getRequirement();
                    break;
            }
            return content;
        }

        private void setText(CommonViewHolder holder, int viewId, String text) {
            holder.getTextView(viewId).setText(text);
        }

        /**
         * Picks the button label from status first, then from task id. Statuses 1 and 2 share the
         * claim label and 3 shows the completed label. An unfinished task with an id outside the
         * listed cases, or any status above 3, gets an empty label.
         */
        public String getButtonStr(int taskId, int status) {
            String buttonName = "";
            if (status == ADOPT_TYPE_UNFINISHED) {
                switch (taskId) {
                    case 1:
                        buttonName = "去邀请";
                        break;
                    case 2:
                    case 3:
                    case 11:
                    case 12:
                        buttonName = "查看进度";
                        break;
                    case 4:
                    case 5:
                        buttonName = "去阅读";
                        break;
                    case 6:
                        buttonName = "去分享";
                        break;
                    case 7:
                        buttonName = "去浏览";
                        break;
                    case 8:
                        buttonName = "去更新";
                        break;
                    case 9:
                        buttonName = "添加";
                        break;
                    case 10:
                        buttonName = "去体验";
                        break;
                }
            } else if (status == ADOPT_TYPE_UNCLAIMED || status == ADOPT_TYPE_COMPLETED) {
                buttonName = "领取";
            } else if (status == ADOPT_TYPE_RECEIVED) {
                buttonName = "已完成";
            }
            return buttonName;
        }

    }


    /**
     * Renders one row per invited friend, with avatar, name, join date and usage figures.
     */
    private static class RecordAdapter extends CommonAdapter<FriendBean> {

        @Override
        protected Object getItemView(int viewType) {
            return R.layout.item_adopt_vitality_record;
        }

        @Override
        protected void onItemViewConvert(@NonNull CommonViewHolder holder, @NonNull FriendBean friendBean, int position) {
            ImageView ivFriendIcon = holder.getImageView(R.id.ivFriendIcon);
            // The default avatar resource is passed so the row shows it when the photo is missing
            // or cannot load.
            ImageLoader.loadImage(getContext(), friendBean.getPhotoName(), R.mipmap.ic_user_avatar_default, ivFriendIcon);

            setText(holder, R.id.tvFriendName, friendBean.getNickname());

            // create_time is treated as seconds; multiplying by 1000L makes the product a long in
            // milliseconds before formatting as year.month.day.
            setText(holder, R.id.tvFriendOnlineDate, TimeUtils.millis2String(friendBean.getCreate_time() * 1000L, "yyyy.MM.dd"));
            if (position == getItemList().size() - 1) { //最后一个line 不显示
                holder.getView(R.id.line).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.line).setVisibility(View.VISIBLE);
            }

            // 复用的item先恢复显示
            holder.getView(R.id.tvFriendCountDate).setVisibility(View.VISIBLE);
            holder.getView(R.id.tvFriendCountTime).setVisibility(View.VISIBLE);
            holder.getView(R.id.view_vertical).setVisibility(View.VISIBLE);
            // The vertical divider separates the days and time labels, so it is hidden as soon as
            // either one is hidden.
            if (friendBean.getUse_day() == 0) { //使用天数 0：隐藏使用天数view
                holder.getView(R.id.tvFriendCountDate).setVisibility(View.GONE);
                holder.getView(R.id.view_vertical).setVisibility(View.GONE);

            }
            if (friendBean.getUse_time() <= 0) { //使用时间 0：隐藏使用时间view
                holder.getView(R.id.tvFriendCountTime).setVisibility(View.GONE);
                holder.getView(R.id.view_vertical).setVisibility(View.GONE);
            }

            // Days above 7 collapse to ">7天"; 0 to 7 show the number, e.g. 3 gives "3天".
            if (friendBean.getUse_day() > 7) {
                setText(holder, R.id.tvFriendCountDate, ">7天");
            } else {
                setText(holder, R.id.tvFriendCountDate, friendBean.getUse_day() + "天");
            }

            // use_time is compared in seconds, with 30 * 60 = 1800 as the cap; below that it is
            // turned into milliseconds, e.g. 600 becomes 600000, and formatted with
            // TimeUtils.millis2FitTimeSpan.
            if (friendBean.getUse_time() > 30 * 60) {
                setText(holder, R.id.tvFriendCountTime, ">30分钟");
            } else {
                setText(holder, R.id.tvFriendCountTime, TimeUtils.millis2FitTimeSpan(friendBean.getUse_time() * 1000L, 3));
            }
        }

        private void setText(CommonViewHolder holder, int viewId, String text) {
            holder.getTextView(viewId).setText(text);
        }

    }

    /**
     * Holds the record page's count label, list header, list and empty placeholder, which
     * setFriendRecodeData shows or hides.
     */
    public static class RecodeViewHolder extends BaseViewHolder {
        @AutoFindViewId(id = R.id.tvCountPeople)
        TextView tvCountPeople;

        @AutoFindViewId(id = R.id.tvCountUseTitle)
        TextView tvCountUseTitle;

        @AutoFindViewId(id = R.id.recyclerViewRecord)
        RecyclerView recyclerView;

        @AutoFindViewId(id = R.id.clRecodeEmpty)
        ConstraintLayout clRecodeEmpty;

        public RecodeViewHolder(View rootView) {
            super(rootView);
        }
    }


    /**
     * Host-side callbacks for this screen; TaskAdapter and the error view are the only callers
     * shown.
     */
    public interface OnAdoptVitalityListener {
        /**
         * The implementer must call the consumer with the claim result; true makes TaskAdapter
         * update the task's status and redraw.
         */
        void onAdoptVitality(int taskId, Consumer<Boolean> onAdoptVitality);

        void onFriendInvite(int taskId);

        void onShare(int taskId);

        /**
         * Receives 10 for task id 4 and 30 for task id 5.
         */
        void onRead(int duration);

        void onWatchAd(RewardsTaskBean rewardsTaskBean);

        void onUpdateApp();

        void onAddWechat();

        void onPassWords();

        /**
         * Called when the user taps the error view.
         */
        void reload();
    }

}
