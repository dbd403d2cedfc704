/*
 * Shows an ad view on a timer, driven by the ad body set through setAdBody. A binding must be
 * attached first with setViewAdvertisingBinding. startTimekeeping then runs a countdown of wait
 * time plus show time, showing the view once the wait has passed and hiding it when the show time
 * runs out. For video ads the file is first downloaded into the app's external video folder, and
 * the timer starts only after the download succeeds. hideAdvertising cancels and drops the timer,
 * so each cycle needs a new startTimekeeping call, and all this state lives in one shared
 * instance.
 */
package com.renberia.watch.manager;

import android.databinding.ViewDataBinding;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.renberia.watch.adapter.AdvertisingAdapter;
import com.renberia.watch.common.AppConfig;
import com.renberia.watch.common.ProjectApplication;
import com.renberia.watch.databinding.AdvertisingBinding;
import com.renberia.watch.entity.MsgEntity;
import com.renberia.watch.util.DurationUtils;
import com.renberia.watch.util.LogUtil;
import com.renberia.watch.util.ToastUtil;
import com.renberia.watch.view.ItemAdapter;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 广告管理器
 */

public class AdvertisingManager {
    public static String TAG = AdvertisingManager.class.getSimpleName();

    /**
     * Created on the first getInstance call and held statically, so every caller shares the view,
     * timer and ad body kept here.
     */
    private static AdvertisingManager instance;

    private WindowManager mWindowManager = null;
    private View mViewAdvertising;
    private AdvertisingBinding mViewAdvertisingBinding;
    private CountDownTimer mCountDownTimer;
    /**
     * True from showAdvertising until hideAdvertising; the tick handler uses it to tell the wait
     * phase from the show phase.
     */
    private boolean mShowing = false;
    private MsgEntity.AdBodyEntity mAdBody;

    private AdvertisingAdapter mAdapter;    // 广告适配器

    /**
     * Wall-clock time when the ad was shown, compared against ableClose to decide whether a tap
     * may close it.
     */
    private long mShowTimestamp;

    public static AdvertisingManager getInstance() {
        if (instance == null)
            instance = new AdvertisingManager();
        return instance;
    }

    /**
     * Sets up the ad list as a horizontal pager that snaps to one item at a time and gives it a
     * new adapter loaded with the current ad body. A tap closes the ad according to ableClose: -1
     * never, 0 at once, and any other value only after that many milliseconds since showing. With
     * 5000, a tap 3 s in is ignored and a tap 6 s in hides the ad.
     */
    public void setViewAdvertisingBinding(AdvertisingBinding viewAdvertisingBinding) {
        this.mViewAdvertisingBinding = viewAdvertisingBinding;

        this.mViewAdvertising = mViewAdvertisingBinding.getRoot();
        if (mViewAdvertisingBinding != null) {
            mViewAdvertisingBinding.recyclerView.setLayoutManager(new LinearLayoutManager(ProjectApplication.getInstance(), LinearLayoutManager.HORIZONTAL, false));
            mViewAdvertisingBinding.recyclerView.setHasFixedSize(true);

            PagerSnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(mViewAdvertisingBinding.recyclerView);

            AdvertisingAdapter adapter = new AdvertisingAdapter(mViewAdvertisingBinding.recyclerView.getContext());
            mViewAdvertisingBinding.recyclerView.setAdapter(adapter);
            adapter.setData(mAdBody);
            adapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ViewDataBinding binding, Object itemData, int position, View v) {
                    if (mAdBody.getAbleClose() != -1) {
                        if (mAdBody.getAbleClose() == 0) {
                            //立即可关闭
                            hideAdvertising();
                        } else {
                            if ((System.currentTimeMillis() - mShowTimestamp) > mAdBody.getAbleClose()) {
                                //设置时间后可关闭
                                hideAdvertising();
                            }
                        }
                    }
                }
            });
        } else
            throw new AssertionError();

    }

    /**
     * Drops the view references, so showAdvertising and the tick handler skip their view updates;
     * a running timer is not cancelled.
     */
    public void clearViewAdvertisingBinding() {
        this.mViewAdvertisingBinding = null;
        this.mViewAdvertising = null;
    }

    /**
     * Builds the countdown only when none exists; an existing timer is reused. Its length is 10 s
     * without an ad body, otherwise wait time plus show time: a wait of 5000 and a show time of
     * 15000 give a 20000 ms timer that ticks every second.
     */
    public void startTimekeeping() {
        LogUtil.d("startTimekeeping");
        if (mCountDownTimer == null) {
            int millisecond = 10 * 1000;
            if (mAdBody != null) {
                //展示间隔 = 等待时长 + 播放时长
                millisecond = mAdBody.getWaitTime() + mAdBody.getShowTimeInterval();
            }
            // Copied into a final local so the anonymous timer can read it.
            final int finalMillisecond = millisecond;

            // 若要播放的广告为视频且文件不存在时, 需缓存视频文件
            if (mAdBody != null && mAdBody.getMediaType() == 2 && !mShowing && !TextUtils.isEmpty(mAdBody.getMediaUrl())) {
                String fileName = mAdBody.getMediaUrl().substring(mAdBody.getMediaUrl().lastIndexOf("/") + 1);
                String path = ProjectApplication.getInstance().getExternalFilesDir("video").toString() + File.separator + fileName;
                File file = new File(path);
                if (!file.exists()) {
                    if (ProjectApplication.getInstance().getExternalFilesDir("video") != null)
                        DurationUtils.clearDirectory(ProjectApplication.getInstance().getExternalFilesDir("video").toString());
                    loadVideo(mAdBody.getMediaUrl(), fileName);
                    return;
                }
            }

            mCountDownTimer = new CountDownTimer(finalMillisecond, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    LogUtil.d("startTimekeeping " + (millisUntilFinished / 1000));
                    LogUtil.d("startTimekeeping WaitTime " + ((finalMillisecond - millisUntilFinished)));
                    if (!mShowing) {
                        // In the wait phase, the ad is shown on the first tick whose elapsed time
                        // reaches the wait time, so with a wait of 5000 it appears about 5 s in.
                        if (mAdBody != null && !TextUtils.isEmpty(mAdBody.getMediaUrl()) && (finalMillisecond - millisUntilFinished) >= mAdBody.getWaitTime()) {
                            mShowTimestamp = System.currentTimeMillis();
                            showAdvertising();
                            // The toast gives the close delay in whole seconds, so 5000 shows as
                            // 5.
                            if (mAdBody.getAbleClose() > 1) {
                                ToastUtil.show(mAdBody.getAbleClose() / 1000 + "秒后可以关闭");
                            }
                        }
                    } else {
                        // In the show phase, the ad is hidden once the time since the wait ended
                        // reaches the show interval; with a wait of 5000 and a show time of 15000,
                        // that happens at 20000 ms elapsed.
                        if (((finalMillisecond - millisUntilFinished) - mAdBody.getWaitTime()) >= mAdBody.getShowTimeInterval()) {
                            if (mViewAdvertisingBinding != null) {
                                mViewAdvertisingBinding.countdownLayout.setVisibility(View.GONE);
                            }
                            hideAdvertising();
                        }
                    }

                    if (mAdBody != null && mViewAdvertisingBinding != null) {
                        if (mShowing) {
                            // The badge shows the seconds left in the show phase. At 8000 ms
                            // elapsed, with a wait of 5000 and a show time of 15000, it reads
                            // (15000 - 3000) / 1000 = 12. It is hidden when the interval divided
                            // by 1000 is more than 1000.
                            if ((((finalMillisecond - millisUntilFinished) - mAdBody.getWaitTime())) < mAdBody.getShowTimeInterval() ){
                                if(mAdBody.getShowTimeInterval()/ 1000 <=1000){
                                    mViewAdvertisingBinding.countdownText.setText("" + (((mAdBody.getShowTimeInterval()) - (((finalMillisecond - millisUntilFinished) - mAdBody.getWaitTime()))) / 1000));
                                    mViewAdvertisingBinding.countdownLayout.setVisibility(View.VISIBLE);
                                }else {
                                    mViewAdvertisingBinding.countdownLayout.setVisibility(View.GONE);
                                }
                            } else {
                                mViewAdvertisingBinding.countdownLayout.setVisibility(View.GONE);
                            }
                        } else {
                            if (mViewAdvertisingBinding != null)
                                mViewAdvertisingBinding.countdownLayout.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFinish() {
                    hideAdvertising();
                }
            };
        }

        // The timer runs only when there is a media URL. Otherwise the timer is cancelled and
        // dropped, so a later call builds a fresh one.
        if (mAdBody != null && !TextUtils.isEmpty(mAdBody.getMediaUrl())) {
            mCountDownTimer.start();
        } else {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * Does nothing while PlayManager reports playback or while the ad is already shown. mShowing
     * is set before the view check, so the state changes even when no view is attached.
     */
    private void showAdvertising() {
        if (PlayManager.getInstance().isPlaying()) {
            return;
        }

        if (mShowing)
            return;

        LogUtil.d("showAdvertising");

        mShowing = true;

        if (mViewAdvertising != null) {
            mViewAdvertising.setVisibility(View.VISIBLE);

            // Reloads the adapter attached by setViewAdvertisingBinding with the current ad body,
            // which may have changed since then.
            mAdapter = (AdvertisingAdapter) mViewAdvertisingBinding.recyclerView.getAdapter();
            mAdapter.setData(mAdBody);
        }
    }

    /**
     * Works in any state: it hides the view only if the ad is shown, always cancels and drops the
     * timer so the next startTimekeeping builds a new one, and releases the adapter last used by
     * showAdvertising.
     */
    public void hideAdvertising() {
        LogUtil.d("hideAdvertising");
        if (mShowing) {
            if (mViewAdvertising != null) {
                mViewAdvertising.setVisibility(View.GONE);
            }
        }

        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }

        mShowing = false;

        if (mAdapter != null) {
            mAdapter.release();
        }
    }

    /**
     * 开始缓存视频
     */
    private void loadVideo(String videoUrl, String fileName) {
        OkGo.get(videoUrl)
                .execute(new FileCallback(ProjectApplication.getInstance().getExternalFilesDir("video").toString(), fileName) {  //文件下载时，需要指定下载的文件目录和文件名

                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        // file 即为文件数据，文件保存在指定目录
                        startTimekeeping();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (AppConfig.isOpenAdvertise()) {
                            AdvertisingManager.getInstance().hideAdvertising();
                        }
                    }
                });
    }

    public MsgEntity.AdBodyEntity getAdBody() {
        return mAdBody;
    }

    /**
     * Only stores the body. The tick handler reads it again on every tick, but the timer length
     * captured when the timer was built stays the same until a new timer is built.
     */
    public void setAdBody(MsgEntity.AdBodyEntity adBody) {
        LogUtil.d(TAG, "setAdBody:" + adBody);
        this.mAdBody = adBody;
    }
}
