/*
 * Shows a list of achievement tasks: one header row with the user's points, followed by one row
 * per task fetched from the server. Each onResume calls loadingData, which rebuilds the rows
 * behind the header, applies a DiffUtil result and then swaps the adapter's data. Binding the
 * header stores its points TextView in tvReadingPoints and calls queryUserAchievement, which
 * animates the points when the server score differs from the text shown. A row's button either
 * navigates by the task's jump code through jumpActivity or claims a reward through
 * loadingAchievementRewards, which reloads tasks and score and may play a Lottie animation and
 * audio. mList is shared state and must mirror the adapter's data.
 */
package com.renberia.watch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.renberia.watch.R;
import com.renberia.watch.activity.diff.TasksDiffUtil;
import com.renberia.watch.activity.invite.InviteFriendsActivity;
import com.renberia.watch.activity.main.HomeActivity;
import com.renberia.watch.activity.ranking.NationalRankingActivity;
import com.renberia.watch.activity.ranking.RankingCenterActivity;
import com.renberia.watch.activity.ranking.StudyRankingActivity;
import com.renberia.watch.activity.roles.RoleCreateActivity;
import com.renberia.watch.activity.signIn.SignInActivity;
import com.renberia.watch.activity.ugc.CoCreateStoryHomeActivity;
import com.renberia.watch.api.RewardsEntity;
import com.renberia.watch.api.TasksEntity;
import com.renberia.watch.api.UserAchievementEntity;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.helper.DelayDialogCallbackHelper;
import com.renberia.watch.helper.MediaPlayerHelper;
import com.renberia.watch.helper.ShareHelper;
import com.renberia.watch.helper.TouristRestrictionsHelper;
import com.renberia.watch.helper.UserInfoHelper;
import com.renberia.watch.manager.XtcAuthManager;
import com.renberia.watch.popup.TasksPromptPop;
import com.renberia.watch.utils.ActivityCallbackUtils;
import com.renberia.watch.utils.AnimationUtils;
import com.renberia.watch.utils.LottieUtils;
import com.renberia.watch.utils.UmengUtils;
import com.renberia.watch.utils.UserUtils;
import com.renberia.watch.wight.ProgressView;

import java.util.ArrayList;
import java.util.List;

public class MyDailyTasksActivity extends BaseActivity {

    private final String TAG = MyDailyTasksActivity.class.getSimpleName();
    @AutoFindViewId(id = R.id.vRecycler)
    private RecyclerView vRecycler;
    /**
     * Holds its own copy of the rows in data; updateData overwrites that copy without notifying,
     * so each caller must handle change notification itself.
     */
    private final TasksAdapter mAdapter = new TasksAdapter();
    /**
     * The rows last given to the adapter; loadingData diffs the new rows against it and then
     * replaces its contents, so it must stay in step with the adapter's data.
     */
    private final List<TasksEntity> mList = new ArrayList<>();
    /**
     * Points view from the header row, assigned only when the header is bound; it is null until
     * then, so onResume skips the score query on the first resume.
     */
    private TextView tvReadingPoints;
    /**
     * Overlay for the reward animation; it is emptied when the animation ends or when no
     * composition loads.
     */
    @AutoFindViewId(id = R.id.lottieContainerView)
    private ViewGroup lottieContainerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_daily_tasks;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        UmengUtils.onEvent("ENTER_TASKLIST");
        initView();
    }

    private void initView() {
        // This "-1" id is the only thing that marks the header row: getItemViewType maps it to
        // view type TYPE_TOP. It is added once, here, and loadingData keeps it at index 0.
        TasksEntity entity = new TasksEntity();
        entity.setTask_id("-1");
        mList.add(entity);
        // The header-only list is set before setAdapter below, so the adapter already has its data
        // when it is attached and no notify call is needed.
        mAdapter.updateData(mList);

        // With splitting off, a multi-touch gesture is not dispatched to two rows at once, so two
        // task buttons cannot be pressed together.
        vRecycler.setMotionEventSplittingEnabled(false);
        // A span count of 1 lays the rows out as a single vertical column.
        vRecycler.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false));
        vRecycler.setAdapter(mAdapter);
    }

    private void loadingData() {
        // Called on every resume, after a reward is claimed, and after a successful VIP or login
        // flow, so the rows reflect the server's latest progress.
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryAchievementTasks(new DelayDialogCallbackHelper<List<TasksEntity>>(this) {

            @Override
            public void onSuccess(List<TasksEntity> listTasks) {
                super.onSuccess(listTasks);
                // The list and adapter are changed in a task posted to the root view, so the
                // RecyclerView is only touched on the main thread.
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        // Starts from a copy of mList; if that holds more than the header, it is
                        // cut back to the header alone, so new tasks replace the old ones instead
                        // of being appended. Example: mList [header, A, B] and server [A', C] give
                        // [header, A', C].
                        ArrayList<TasksEntity> list = new ArrayList<>(mList);
                        if (mList.size() > 1) {
                            list.clear();
                            TasksEntity entity = mList.get(0);
                            list.add(entity);
                        }
                        list.addAll(listTasks);
                        // Old rows come from mList and new rows from list, with move detection on,
                        // so reordered tasks are animated as moves.
                        DiffUtil.DiffResult calculateDiff = DiffUtil.calculateDiff(new TasksDiffUtil(mList, list), true);

                        // The diff is dispatched and the data swapped inside the same main-thread
                        // task, so the adapter already reports the new rows when the RecyclerView
                        // lays out the changes.
                        calculateDiff.dispatchUpdatesTo(mAdapter);
                        mAdapter.updateData(list);

                        // mList now matches the adapter, so the next refresh diffs against what is
                        // on screen.
                        mList.clear();
                        mList.addAll(list);
                    }
                });

            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                super.onError(errorInfo);
                // On failure the server's message is shown and the list keeps its previous rows.
                ToastUtils.showLong(errorInfo.getInfo());
            }
        });
    }


    /**
     * id is the task's numeric id. A successful claim always refreshes the task rows and the
     * score, and the reward's animation and audio play only when their URLs are non-empty.
     */
    private void loadingAchievementRewards(int id) {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryAchievementRewards(id, new DelayDialogCallbackHelper<RewardsEntity>(this) {
            @Override
            public void onSuccess(RewardsEntity rewardsEntity) {
                super.onSuccess(rewardsEntity);
                loadingData();
                queryUserAchievement();
                if (rewardsEntity != null) {
                    if (!TextUtils.isEmpty(rewardsEntity.getVideo_url())) {
                        String jsonUrl = rewardsEntity.getVideo_url();

                        // Posted so the overlay view is added on the main thread.
                        lottieContainerView.post(new Runnable() {
                            @Override
                            public void run() {
                                // A new full-size animation view is created for each claim; it is
                                // removed once it has played through or once loading fails.
                                LottieAnimationView lottieAnimationView = new LottieAnimationView(getContext());
                                lottieContainerView.addView(lottieAnimationView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                LottieUtils.fromUrl(lottieContainerView, jsonUrl, new Consumer<LottieComposition>() {
                                    @Override
                                    public void accept(LottieComposition composition) {
                                        if (composition != null) {
                                            lottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    super.onAnimationEnd(animation);
                                                    // The listener removes itself and clears the
                                                    // container, so each animation plays once and leaves
                                                    // no view behind.
                                                    lottieAnimationView.removeAnimatorListener(this);
                                                    lottieAnimationView.cancelAnimation();
                                                    lottieContainerView.removeAllViews(); // 动画播放结束后移除动画视图

                                                }
                                            });
                                            lottieAnimationView.setComposition(composition);
                                            lottieAnimationView.playAnimation();
                                        } else {
                                            lottieContainerView.removeAllViews(); // 如果composition为null，也移除视图
                                        }
                                    }
                                });
                            }
                        });
                    }

                    String audio_url = rewardsEntity.getAudio_url();
                    if (!TextUtils.isEmpty(audio_url)) {
                        // A fresh helper is created for each reward that carries an audio URL.
                        MediaPlayerHelper mediaPlayerHelper = new MediaPlayerHelper();
                        mediaPlayerHelper.init(audio_url, null);
                    }
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                super.onError(errorInfo);
                ToastUtils.showLong(errorInfo.getInfo());
            }
        });
    }


    /**
     * Errors are ignored here, so on failure the shown points and stored icon stay unchanged.
     */
    private void queryUserAchievement() {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryUserAchievement(new APICallback<UserAchievementEntity>() {
            @Override
            public void onSuccess(UserAchievementEntity userAchievementEntity) {
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        // The icon is saved before the view check, so it is stored even while the
                        // header has not been bound yet.
                        UserInfoHelper.INSTANCE.setAchievementIco(userAchievementEntity.getIco());
                        if (tvReadingPoints != null) {
                            // The header's current text must parse as an int. Example: shown "120"
                            // and server 150 run the animation and end at "150"; server 120
                            // changes nothing.
                            String tvStr = tvReadingPoints.getText().toString().trim();
                            if (userAchievementEntity.getScore() != Integer.parseInt(tvStr)) {
                                // The new score is written inside the callback handed to the
                                // animation helper, not directly.
                                AnimationUtils.updateTextWithAnimation(tvReadingPoints, new Consumer<Class<Void>>() {
                                    @Override
                                    public void accept(Class<Void> aClass) {
                                        tvReadingPoints.setText(String.valueOf(userAchievementEntity.getScore()));
                                    }
                                });
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(ErrorInfo errorInfo) {

            }
        });
    }

    /**
     * Refreshing on every resume updates progress after the user returns from a screen opened by a
     * task's jump code.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadingData();
        if (tvReadingPoints != null) {
            queryUserAchievement();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    /**
     * Inner (non-static) class, so binding can assign the activity's tvReadingPoints and call its
     * request and navigation methods.
     */
    class TasksAdapter extends CommonAdapter<TasksEntity> {

        public void updateData(List<TasksEntity> list) {
            data.clear();
            data.addAll(list);
        }

        @Override
        public int getItemViewType(int position) {
            // Empty or null data falls back to the base view type.
            if (data != null && !data.isEmpty()) {
                final TasksEntity entity = this.data.get(position);
                if (entity != null) {
                    // Each row's task id must be non-null here; only the header's "-1" selects
                    // TYPE_TOP.
                    if (entity.getTask_id().equals("-1")) {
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
            switch (viewType) {
                case TYPE_TOP:// 顶部信息
                    return R.layout.item_tasks_top;
                case TYPE_DATA:
                    return R.layout.item_my_daily_tasks;

            }
            // No layout exists for view types other than TYPE_TOP and TYPE_DATA.
            return null;
        }

        @Override
        protected void onItemViewConvert(CommonViewHolder holder, TasksEntity entity, int position) {
            // The type is recomputed from the position with the same rule, so the header and task
            // rows take separate binding paths.
            final int itemViewType = getItemViewType(position);

            switch (itemViewType) {
                case TYPE_TOP:
                    typeTop(holder, entity, position);
                    break;
                case TYPE_DATA:
                    typeData(holder, entity, position);
                    break;
            }
        }

        /**
         * Every bind of the header captures its points view again and sends one score request.
         */
        private void typeTop(CommonViewHolder holder, TasksEntity entity, int position) {
            tvReadingPoints = holder.getView(R.id.tvReadingPoints);
            queryUserAchievement();
        }

        private void typeData(CommonViewHolder holder, TasksEntity item, int position) {
            final View vTaskParent = holder.getView(R.id.vTaskParent);
            final TextView tvTaskName = holder.getView(R.id.tvTaskName);
            final ImageView ivTasksStatus = holder.getView(R.id.ivTasksStatus);
            final TextView tvTotalNum = holder.getView(R.id.tvTotalNum);
            final TextView tvProgress = holder.getView(R.id.tvProgress);
            final ProgressView vProgressView = holder.getView(R.id.vProgressView);

            tvTaskName.setText(item.getTask_name());
            tvTotalNum.setText(String.valueOf(item.getFinish_times()));
            // For example, progress 3 and target 5 show as 3/5 after the label.
            tvProgress.setText("进度：" + item.getProgress() + "/" + item.getTarget());

            // The division is done in doubles: 3/5 gives 60, 7/5 gives 140 and is capped at 100. A
            // target of 0 gives Infinity, which casts to Integer.MAX_VALUE and is capped at 100,
            // or NaN when progress is also 0, which casts to 0.
            double progress = item.getProgress();
            double target = item.getTarget();
            int percent = Math.min((int) ((progress / target) * 100), 100);
            vProgressView.setBackground(R.drawable.radius_d2dfe7_12);
            vProgressView.setProgressBackground(R.drawable.radius_efc10c_12);
            vProgressView.updatePercent(percent);

            final ImageView ivIcon = holder.getView(R.id.ivIcon);
            final TextView tvReadingPoints = holder.getView(R.id.tvReadingPoints);
            final View vInProgress = holder.getView(R.id.vInProgress);
            final View ivTaskFinish = holder.getView(R.id.ivTaskFinish);
            final View vContinue = holder.getView(R.id.vContinue);


            // A positive read count decides both the amount shown and, in each status branch, the
            // book icon; otherwise the reward amount is shown with the energy icon.
            if (item.getRead() > 0) {
                tvReadingPoints.setText("x" + item.getRead());
            } else {
                tvReadingPoints.setText("x" + item.getReward());
            }


            int status = item.getStatus();// 2已完成 3已领取

            // Statuses 0 and 1 share the in-progress look; a status outside 0–3 changes none of
            // these views, so a recycled holder keeps whatever the previous row set.
            switch (status) {
                case 0:
                case 1:
                    vInProgress.setVisibility(View.VISIBLE);
                    ivTaskFinish.setVisibility(View.GONE);

                    // A non-zero jump code shows the in-progress button image; jump 0 shows the
                    // other image, and a tap then only shows a toast.
                    if (item.getJump() != 0) {
                        ivTasksStatus.setImageResource(R.mipmap.bt_tasks_in_progress);
                    } else {
                        ivTasksStatus.setImageResource(R.mipmap.bt_tasks_in_complete);
                    }

                    vContinue.setBackgroundResource(R.mipmap.bg_tasks_continue);

                    if (item.getRead() > 0) {
                        ivIcon.setImageResource(R.mipmap.img_book);
                    } else {
                        ivIcon.setImageResource(R.mipmap.icon_energy);
                    }
                    break;
                case 2:
                    vInProgress.setVisibility(View.VISIBLE);
                    ivTaskFinish.setVisibility(View.GONE);
                    vContinue.setBackgroundResource(R.mipmap.bg_tasks_finish);

                    if (item.getRead() > 0) {
                        ivIcon.setImageResource(R.mipmap.img_book);
                    } else {
                        ivIcon.setImageResource(R.mipmap.icon_energy);
                    }
                    ivTasksStatus.setImageResource(R.mipmap.bt_tasks_completed);

                    break;
                case 3:
                    // A claimed task hides the in-progress group and shows the finish mark in its
                    // place.
                    vInProgress.setVisibility(View.GONE);
                    ivTaskFinish.setVisibility(View.VISIBLE);
                    vContinue.setBackgroundResource(R.mipmap.bg_tasks_continue);
                    ivTasksStatus.setImageResource(R.mipmap.bt_tasks_claimed);
                    if (item.getRead() > 0) {
                        ivIcon.setImageResource(R.mipmap.img_book);
                    } else {
                        ivIcon.setImageResource(R.mipmap.icon_energy);
                    }
                    break;
            }

            // The status is read again at tap time; status 1 has no case, so a tap on such a row
            // does nothing.
            vContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps rejected by isFastClick are dropped before any request or navigation
                    // starts.
                    if (isFastClick(1000)) return;
                    int statusChild = item.getStatus();
                    switch (statusChild) {
                        case 0:
                            if (item.getJump() != 0) {
                                jumpActivity(vContinue, item.getJump());
                            } else {
                                ToastUtils.show("该任务未完成");
                            }
                            break;
                        case 2:// 领取
                            // The task id string must be numeric; it is passed as the reward id.
                            loadingAchievementRewards(Integer.parseInt(item.getTask_id()));
                            break;
                        case 3:
                            ToastUtils.show("已领取");
                            break;
                    }
                }
            });

            vTaskParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The task's requirement text is passed to the prompt popup.
                    TasksPromptPop tasksPromptPop = new TasksPromptPop(getContext(), item.getRequirement(), null);
                }
            });
        }
    }

    /**
     * Maps a task's jump code to a screen or flow; codes with no case, such as 3 or 9–11, do
     * nothing.
     */
    private void jumpActivity(View vContinue, int type) {
        switch (type) {
            case 1:
                ActivityUtils.startActivity(HomeActivity.class);
                break;
            case 2:
                ActivityUtils.startActivity(NationalRankingActivity.class);
                break;
            case 4:
                // The button is disabled until the payment callback runs, so a second payment flow
                // cannot start from the same row; a successful result reloads tasks and score.
                vContinue.setEnabled(false);
                ActivityCallbackUtils.payVip(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        vContinue.setEnabled(true);
                        if (aBoolean) {
                            loadingData();
                            queryUserAchievement();
                        }
                    }
                });
                break;
            case 5:
                // When tourist restrictions are on, the screen opens only after restrictLogin
                // reports success; its error is ignored.
                if (TouristRestrictionsHelper.getInstance().isOpen()) {
                    TouristRestrictionsHelper.getInstance().restrictLogin(new APICallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            ActivityUtils.startActivity(FavoriteActivity.class);
                        }

                        @Override
                        public void onError(ErrorInfo errorInfo) {

                        }
                    });
                } else {
                    ActivityUtils.startActivity(FavoriteActivity.class);
                }
                break;
            case 6:
                // The button is disabled until the login callback re-enables it; a successful
                // login refreshes tasks and score.
                vContinue.setEnabled(false);
                ActivityCallbackUtils.openLogin(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        vContinue.setEnabled(true);
                        if (aBoolean) {
                            loadingData();
                            queryUserAchievement();
                        }
                    }
                });
                break;
            case 7:
                if (UserUtils.isLogin()) {
                    ActivityUtils.startActivity(InviteFriendsActivity.class);
                } else {
                    // After a successful login only a toast is shown, plus a token bind when the
                    // isXtcChannel resource flag is true; the invite screen is not opened here.
                    ActivityCallbackUtils.openLogin("INVITE", new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) {
                            if (aBoolean) {
                                ToastUtils.show("登录成功");
                                boolean isXtcChannel = ResourceUtils.getBoolean(R.bool.isXtcChannel);
                                if (isXtcChannel)
                                    XtcAuthManager.getInstance().bindCurrentToken(ActivityUtils.getTopActivity(), null);
                            } else {
                                ToastUtils.show("登录取消");
                            }
                        }
                    });
                }

                break;
            case 8:
                ActivityUtils.startActivity(SignInActivity.class);
                break;
            case 12:
                ActivityUtils.startActivity(RankingCenterActivity.class);
                break;
            case 13:
                // querySchool's result picks the screen: true opens the study ranking, false opens
                // the school home.
                ShareHelper.INSTANCE.querySchool(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if (aBoolean) {
                            ActivityUtils.startActivity(StudyRankingActivity.class);
                        } else {
                            ActivityUtils.startActivity(SchoolHomeActivity.class);
                        }
                    }
                });
                break;
            case 14:
                ActivityUtils.startActivity(RoleCreateActivity.class);
                break;
            case 15:
                ActivityUtils.startActivity(CoCreateStoryHomeActivity.class);
                break;
            case 16:
                ActivityUtils.startActivity(CardMarkActivity.class);
                break;
            case 17:
                if (UserUtils.isLogin()) {
                    ActivityUtils.startActivity(ReadFunNewsActivity.class);
                } else {
                    // Same login handling as code 7; the target screen opens only if the user was
                    // already logged in.
                    ActivityCallbackUtils.openLogin("READ_REPORT", new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) {
                            if (aBoolean) {
                                ToastUtils.show("登录成功");
                                boolean isXtcChannel = ResourceUtils.getBoolean(R.bool.isXtcChannel);
                                if (isXtcChannel)
                                    XtcAuthManager.getInstance().bindCurrentToken(ActivityUtils.getTopActivity(), null);
                            } else {
                                ToastUtils.show("登录取消");
                            }
                        }
                    });
                }
                break;
            case 18:
                // True opens the school screen and false opens the school home, as decided by
                // querySchool.
                ShareHelper.INSTANCE.querySchool(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if (aBoolean) {
                            ActivityUtils.startActivity(SchoolActivity.class);
                        } else {
                            ActivityUtils.startActivity(SchoolHomeActivity.class);
                        }
                    }
                });
                break;
        }
    }

}
