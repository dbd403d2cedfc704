/*
 * Plays the guide's comic-strip intro. It fetches the guide settings, loops the optional
 * background audio and shows the strip images one per page in a ViewPager2 the user cannot swipe.
 * Each tap on vBack advances one page through next, and a tap on the last page sets guideSteps to
 * 4 and opens HomeActivity. mMediaPlayer is shared with the lifecycle callbacks, which pause it
 * and the TTS queue when the screen is invisible, resume both in onResume, and release the player
 * on destroy.
 */
package com.renberia.watch.activity.guide;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.qiwusession.QiWuVoice;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.renberia.watch.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.watch.activity.main.HomeActivity;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.bean.GuideSettingBean;
import com.renberia.watch.helper.DelayDialogCallbackHelper;
import com.renberia.watch.manager.SystemManager;
import com.renberia.watch.utils.ChannelJudgeUtils;
import com.renberia.watch.utils.ImageUtils;
import com.renberia.watch.utils.UmengUtils;
import com.renberia.watch.utils.ViewPagerUtils;

import java.io.IOException;
import java.util.List;

public class StoryForegroundActivity extends BaseActivity {

    @AutoFindViewId(id = R.id.vBack)
    private View vBack;

    @AutoFindViewId(id = R.id.viewPager2)
    private ViewPager2 viewPager2;

    @AutoFindViewId(id = R.id.ivVolume)
    private ImageView ivVolume;

    /**
     * Created only when the settings carry a background audio URL, so every lifecycle callback
     * checks it for null.
     */
    private MediaPlayer mMediaPlayer;

    /**
     * Counts vBack taps for logging only; paging itself reads the ViewPager2's current item.
     */
    private int mPage = 0;

    /**
     * Set once the delayed launch has run, so launch runnables queued by repeated taps do nothing.
     */
    private boolean isEnd = false;

    private final CommonAdapter<GuideSettingBean.ComicStripSettingDTO.ComicStripItemsDTO> mCommonAdapter = new CommonAdapter<GuideSettingBean.ComicStripSettingDTO.ComicStripItemsDTO>() {

        @Override
        protected Object getItemView(int viewType) {
            return R.layout.item_viewpger_image;
        }

        @Override
        protected void onItemViewConvert(CommonViewHolder viewHolder, GuideSettingBean.ComicStripSettingDTO.ComicStripItemsDTO item, int position) {
            ImageView ivImage = viewHolder.getImageView(R.id.ivImage);

            ImageUtils.loadImage(ivImage.getContext(), item.getStoryPicUrl(), R.mipmap.download, ivImage);
        }

    };

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);

        // Any queued TTS is stopped before the intro starts so the two audio sources do not
        // overlap.
        QiWuVoice.getInstance().getQueueTTSPlayEngine().stop();
        SPUtils.getInstance().put("guideSteps", 3);

        loadingData();

        ivVolume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivVolume.setVisibility(View.INVISIBLE);
            }
        });

    }


    private void syncVolume() {

        // Calls getVolume and shows the volume icon that the ivVolume click hides.
        SystemManager.getInstance().getVolume();

        ivVolume.setVisibility(View.VISIBLE);

    }

    private void loadingData() {

        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryGuideSetting(new DelayDialogCallbackHelper<GuideSettingBean>(this) {

            @Override
            public void onSuccess(GuideSettingBean guideSettingBean) {
                super.onSuccess(guideSettingBean);
                // setData is posted to the root view so player setup and adapter changes run on
                // the UI thread.
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        setData(guideSettingBean);
                    }
                });
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                super.onError(errorInfo);
                // Besides the helper's default handling, the error text is shown in a long toast.
                ToastUtils.showLong(errorInfo.getInfo());
            }

        });

    }

    private void setData(GuideSettingBean guideSettingBean) {

        GuideSettingBean.ComicStripSettingDTO comicStripSetting = guideSettingBean.getComicStripSetting();

        String bgAudioUrl = comicStripSetting.getBgAudioUrl();
        if (!TextUtils.isEmpty(bgAudioUrl)) {

            // Skipped if the activity is already finishing, so no player is created that
            // onSupportDestroy might never release.
            if (!isFinishing()) {
                mMediaPlayer = new MediaPlayer();
                try {
                    mMediaPlayer.reset();
                    mMediaPlayer.setDataSource(bgAudioUrl);
                    // Preparation is asynchronous, so playback begins only in onPrepared. With
                    // looping enabled, the audio repeats until paused or released.
                    mMediaPlayer.prepareAsync();
                    mMediaPlayer.setLooping(true);
                    mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.start();
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        final List<GuideSettingBean.ComicStripSettingDTO.ComicStripItemsDTO> comicStripItems = comicStripSetting.getComicStripItems();

        mCommonAdapter.setItemList(comicStripItems);

        viewPager2.setOffscreenPageLimit(1);
        // Swiping is off, so the only way forward is the vBack tap handled below.
        viewPager2.setUserInputEnabled(false);
        viewPager2.setAdapter(mCommonAdapter);

        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengUtils.onEvent("click_opening_video_page", UmengUtils.getMap("select", "next"));
                mPage++;
                LogUtils.i("mPage = " + mPage);

                next(comicStripItems);
            }
        });

        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }


        });

    }

    private void next(List<GuideSettingBean.ComicStripSettingDTO.ComicStripItemsDTO> items) {
        // The target is one past the current page. With 3 items on page 2, cur is 3, which exceeds
        // size - 1 = 2, so the flow moves to HomeActivity. An empty list also goes straight there,
        // since 1 > -1.
        int cur = viewPager2.getCurrentItem() + 1;
        if (cur <= items.size() - 1) {
            ViewPagerUtils.setCurrentItem(viewPager2, cur, 300);
        } else {
            startActivity();
        }
    }

    private void startActivity() {
        SPUtils.getInstance().put("guideSteps", 4);

        // For the channel named "xtcv1", the launch waits 650 ms and is guarded by isEnd. Other
        // channels launch and finish at once.
        if (ChannelJudgeUtils.channelJudge("xtcv1")) {

            viewPager2.postDelayed(() -> {
                if (!isEnd) {
                    ActivityUtils.startActivity(HomeActivity.class);
                    finish();
                    isEnd = true;
                }
            }, 650);

        } else {
            ActivityUtils.startActivity(HomeActivity.class);
            finish();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_story_foreground;
    }

    /**
     * Rebuilds a dot indicator in linearLayout: every dot up to and including index uses the
     * selected drawable, so count 4 with index 1 fills the first two. The margin is in pixels,
     * since setMargins takes pixel values.
     */
    public static void setLinearLayoutPoint(Context context, LinearLayout linearLayout, int count, int index) {

        linearLayout.removeAllViews();

        for (int i = 0; i < count; i++) {

            ImageView iv = new ImageView(context);

            if (i <= index) {
                iv.setBackgroundResource(R.drawable.viewpager_point_selset);
            } else {
                iv.setBackgroundResource(R.drawable.viewpager_point);
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            params.setMargins(20, 0, 0, 0);

            iv.setLayoutParams(params);

            linearLayout.addView(iv);

        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Pauses only a playing player, and the TTS queue is paused in either case.
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }
        }
        QiWuVoice.getInstance().getQueueTTSPlayEngine().pauseCurrentPlay();
    }

    @Override
    public void onResume() {
        super.onResume();

        // start is called on any existing player, and the TTS queue resumes.
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
        QiWuVoice.getInstance().getQueueTTSPlayEngine().startCurrentPlay();
    }

    @Override
    public void onSupportDestroy() {
        super.onSupportDestroy();
        // Releasing and nulling the player makes later lifecycle callbacks skip it.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
