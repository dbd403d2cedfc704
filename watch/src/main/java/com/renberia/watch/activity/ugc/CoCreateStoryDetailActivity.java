/*
 * Shows one co-created work, with its image, title, share button and audio that starts playing
 * once loaded. The work id and a create-mode flag come from the intent extras. queryUGCWorkInfo
 * fetches a work and hands it to setData, which rebuilds the player through initPlayer, for both
 * the first load and later switches. In create mode, after the first load succeeds, queryAllData
 * fetches the user's stories and wires the left and right arrows to step through them. A Boolean
 * in vPlay's tag tracks playing, and a handler redraws progress every 50 ms.
 */
package com.renberia.watch.activity.ugc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Consumer;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.renberia.watch.App;
import com.renberia.watch.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.bean.UGCWorkDetailBean;
import com.renberia.watch.bean.UserUGCBean;
import com.renberia.watch.helper.DelayDialogCallbackHelper;
import com.renberia.watch.helper.ShareHelper;
import com.renberia.watch.utils.AnimationUtils;
import com.renberia.watch.utils.DateUtils;
import com.renberia.watch.utils.ImageUtils;

import java.util.List;

/**
 * @Deccription 共创故事-详情
 */
public class CoCreateStoryDetailActivity extends BaseActivity {

    /**
     * These are the intent extra keys: IS_CREATE turns on the previous and next arrows, and
     * WORK_ID names the work to open first.
     */
    public static final String IS_CREATE = "isCreate";
    public static final String WORK_ID = "workId";

    @AutoFindViewId(id = R.id.vLeft)
    private View vLeft;
    @AutoFindViewId(id = R.id.vRight)
    private View vRight;

    @AutoFindViewId(id = R.id.tvProgressTime)
    private TextView tvProgressTime;
    @AutoFindViewId(id = R.id.tvTotalTime)
    private TextView tvTotalTime;
    @AutoFindViewId(id = R.id.ivShare)
    private View ivShare;
    @AutoFindViewId(id = R.id.tvWorkName)
    private TextView tvWorkName;
    @AutoFindViewId(id = R.id.vPlay)
    private ImageView vPlay;
    @AutoFindViewId(id = R.id.ivImage)
    private ImageView ivImage;
    @AutoFindViewId(id = R.id.vProgressBar)
    private LinearProgressIndicator vProgressBar;

    /**
     * Replaced for each loaded work and set to null on release; the null checks in the methods
     * below rely on that.
     */
    private SimpleExoPlayer mPlayer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cocreate_story_detail;
    }

    @Override
    public void onSupportCreate(Bundle saveInstanceState) {
        super.onSupportCreate(saveInstanceState);
        Bundle bundle = getIntent().getExtras();
        String workId = bundle.getString(WORK_ID);
        boolean isCreate = bundle.getBoolean(IS_CREATE);
        // The story list is fetched only in create mode and only after the first detail load
        // succeeds, so if that load fails the arrows never get listeners.
        queryUGCWorkInfo(workId, aBoolean -> {
            if (isCreate && aBoolean) queryAllData();
        });
        // The arrows fade in right away in create mode, even though queryAllData attaches their
        // click listeners later.
        if (isCreate) {
            AnimationUtils.fadeIn(vLeft);
            AnimationUtils.fadeIn(vRight);
        } else {
            vLeft.setVisibility(View.GONE);
            vRight.setVisibility(View.GONE);
        }
    }

    /**
     * Used by the first load and by arrow clicks; the callback gets true after setData on success
     * and false on error, and it may be null.
     */
    private void queryUGCWorkInfo(String workId, Consumer<Boolean> callback) {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class)
                .queryUGCWorkInfo(workId, new DelayDialogCallbackHelper<UGCWorkDetailBean>(this) {
                    @Override
                    public void onSuccess(UGCWorkDetailBean model) {
                        super.onSuccess(model);
                        setData(model);
                        if (callback != null) callback.accept(true);
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        super.onError(errorInfo);
                        if (callback != null) callback.accept(false);
                    }
                });
    }

    private void setData(UGCWorkDetailBean bean) {
        // The view updates are posted to the root view so they run on the UI thread; initPlayer
        // inside them releases the previous work's player.
        getRootView().post(() -> {
            ImageUtils.loadImage(ivImage.getContext(), bean.getBigImage(), ivImage);
            initPlayer(bean.getAudioUrl());
            tvWorkName.setText(bean.getWork());
            ivShare.setOnClickListener(view -> {
                // The listener captures this bean's fields, so each reload replaces it with one
                // for the current work.
                ShareHelper.INSTANCE.Share(bean.getWorkId(), 8,
                        bean.getWork(), bean.getImage());
            });
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    /**
     * Index of the shown work within the list filtered in queryAllData; it stays 0 if the opening
     * work id is not found.
     */
    private int mPosition;

    //查询全部作品，找到上下故事
    private void queryAllData() {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class)
                .queryUserUGCStory(1, Integer.MAX_VALUE, new APICallback<UserUGCBean>() {
                    @Override
                    public void onSuccess(UserUGCBean model) {
                        getRootView().post(() -> {
                            List<UserUGCBean.RecordsDTO> list = model.getRecords();
                            // Records with status 1 are dropped, and i-- revisits the index after
                            // each removal so the element shifted into it is not skipped. For
                            // [A(1), B(1), C(0)]: A goes, i is 0 again, B goes and C is kept.
                            for (int i = 0; i < list.size(); i++) {
                                UserUGCBean.RecordsDTO dto = list.get(i);
                                if (dto.getStatus() == 1) {
                                    list.remove(i);
                                    i--;
                                }
                            }
                            for (int i = 0; i < list.size(); i++) {
                                UserUGCBean.RecordsDTO dto = list.get(i);
                                // Matches against the work id from the intent, not the one on
                                // screen, since this runs once after the first load.
                                String workId = getIntent().getExtras().getString(WORK_ID);
                                if (dto.getWorkId().equals(workId)) {
                                    mPosition = i;
                                    break;
                                }
                            }
                            vLeft.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Disabled until the detail request answers, with success or
                                    // failure, so rapid taps cannot start overlapping loads.
                                    view.setEnabled(false);
                                    // At index 0 there is no earlier story, so the button is
                                    // re-enabled at once and a toast says no more stories exist.
                                    if (mPosition > 0) {
                                        mPosition--;
                                        UserUGCBean.RecordsDTO dto = list.get(mPosition);
                                        queryUGCWorkInfo(dto.getWorkId(), new Consumer<Boolean>() {
                                            @Override
                                            public void accept(Boolean aBoolean) {
                                                view.setEnabled(true);
                                            }
                                        });
                                    } else {
                                        view.setEnabled(true);
                                        ToastUtils.showLong("不存在更多故事");
                                    }
                                }
                            });
                            vRight.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    view.setEnabled(false);
                                    // Same as mPosition < size - 1: with 3 stories and mPosition 2
                                    // the check is 3 <= 2, which is false, so the toast is shown.
                                    if ((mPosition + 1) <= (list.size() - 1)) {
                                        mPosition++;
                                        UserUGCBean.RecordsDTO dto = list.get(mPosition);
                                        queryUGCWorkInfo(dto.getWorkId(), new Consumer<Boolean>() {
                                            @Override
                                            public void accept(Boolean aBoolean) {
                                                view.setEnabled(true);
                                            }
                                        });
                                    } else {
                                        view.setEnabled(true);
                                        ToastUtils.showLong("不存在更多故事");
                                    }
                                }
                            });
                        });
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {

                    }
                });
    }


    private void initPlayer(String AudioUrl) {
        //释放上一个作品的播放器
        ExoDestroy();
        // The tag records whether playback is on, and it is false until ExoPlay runs.
        vPlay.setTag(false);
        mPlayer = new SimpleExoPlayer.Builder(this).build();
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(App.getInstance())).createMediaSource(MediaItem.fromUri(AudioUrl));
        mPlayer.setMediaSource(mediaSource);
        mPlayer.prepare();
        //添加监听
        mPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // Every state change redraws progress, and through updateProgressBar it restarts
                // or stops the 50 ms polling.
                updateProgressBar();
                switch (playbackState) {
                    case Player.STATE_IDLE:
                    case Player.STATE_BUFFERING:
                        break;
                    case Player.STATE_READY:
                        // The duration in milliseconds, cast to int, becomes the progress bar's
                        // max and the total time label.
                        long duration = mPlayer.getDuration();
                        tvTotalTime.post(() -> {
                            vProgressBar.setMax((int) duration);
                            tvTotalTime.setText(DateUtils.longToStringTime(duration));
                        });
                        break;
                    case Player.STATE_ENDED:
                        // At the end, the icon and tag go back to the play state while the player
                        // stays ENDED, which the click handler checks.
                        ExoPause();
                        break;
                }
            }
        });
        vPlay.setOnClickListener(view -> {
            // The tag, not the player, decides whether a tap pauses or plays.
            if ((boolean) vPlay.getTag()) {
                ExoPause();
            } else {
                int playbackState = mPlayer.getPlaybackState();
                if (playbackState == Player.STATE_ENDED) {
                    vPlay.setImageResource(R.mipmap.img_pause);
                    vPlay.setEnabled(false);
                    //模拟滑动结束动画
                    ObjectAnimator objectAnimator = ObjectAnimator.ofInt(vProgressBar,
                            "progress", (int) mPlayer.getDuration(), 0);
                    objectAnimator.setDuration(500);
                    objectAnimator.start();
                    objectAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            vPlay.setEnabled(true);
                            // The player may have been released during the animation, by destroy
                            // or by loading another work.
                            if (mPlayer == null) return;
                            mPlayer.seekTo(0);
                            mPlayer.setPlayWhenReady(false);
                            ExoPlay();
                        }
                    });
                } else {
                    ExoPlay();
                }
            }
        });
        //自动播放
        ExoPlay();
    }

    /**
     * Keeps the tag and icon in step with the player, and does nothing once the player is
     * released.
     */
    private void ExoPause() {
        if (mPlayer != null) {
            mPlayer.pause();
            vPlay.setTag(false);
            vPlay.setImageResource(R.mipmap.img_play);
        }
    }

    private void ExoPlay() {
        if (mPlayer != null) {
            mPlayer.play();
            vPlay.setTag(true);
            vPlay.setImageResource(R.mipmap.img_pause);
        }
    }

    /**
     * Stops, releases and clears the field, so later calls see null.
     */
    private void ExoDestroy() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * A single Runnable instance is kept so that removeCallbacks can find and cancel the pending
     * update.
     */
    private final Runnable updateProgressAction = this::updateProgressBar;

    /**
     * Uses the looper of the thread that constructs the activity; its callback returns false and
     * it only serves posted runnables.
     */
    private final Handler mHandler = new Handler(message -> false);

    private void updateProgressBar() {
        // With no player, the bar and the label show 0.
        long progress = mPlayer == null ? 0 : mPlayer.getCurrentPosition();
        vProgressBar.setProgress((int) progress);
        tvProgressTime.setText(DateUtils.longToStringTime(progress));
        // Removing the pending update first keeps a single chain, since both state changes and the
        // chain itself call this method.
        mHandler.removeCallbacks(updateProgressAction);
        int playbackState = mPlayer == null ? Player.STATE_IDLE : mPlayer.getPlaybackState();
        // Polling continues in every state except IDLE and ENDED, including a paused READY; a
        // released player counts as IDLE and ends it.
        if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
            mHandler.postDelayed(updateProgressAction, 50);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Playback pauses whenever the screen stops being visible.
        ExoPause();
    }

    @Override
    public void onSupportDestroy() {
        super.onSupportDestroy();
        // Pending progress updates are cancelled before the player is released.
        mHandler.removeCallbacks(updateProgressAction);
        ExoDestroy();
    }
}
