/*
 * Builds the card-reward screen shown at the end of a story inside a container the caller
 * supplies. It inflates the layout, then fetches a Lottie animation by URL behind a loading dialog
 * and waits for a tap to play it. When the animation ends, or when no composition arrives,
 * showDetail switches to the card details, starts the profile narration and briefly shows the
 * reward points. All audio goes through the singleton queue player from QiWuVoice, which the
 * lifecycle callbacks pause, resume and stop, so the helper must be built with the owner whose
 * lifecycle should govern playback. The close and enter buttons both tear the container down and
 * report to the caller through the consumer.
 */
package com.renberia.watch.activity.chat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.dravavio.commondialog.dialog.LoadingDialog;
import com.dravavio.qiwusession.OnQueueTTSPlayListener;
import com.dravavio.qiwusession.QiWuVoice;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.renberia.watch.R;
import com.renberia.watch.activity.CardMarkActivity;
import com.renberia.watch.bean.CardTakeBean;
import com.renberia.watch.helper.CountDownTimerHelper;
import com.renberia.watch.utils.AnimationUtils;
import com.renberia.watch.utils.AudioUtils;
import com.renberia.watch.utils.ImageUtils;
import com.renberia.watch.utils.LottieUtils;
import com.renberia.watch.utils.UmengUtils;

/**
 * Registers itself as a lifecycle observer in the constructor, so no separate start call is
 * needed.
 */
public class StoryEndHelper implements DefaultLifecycleObserver {
    /**
     * Holds the animation view and the pulsing tap target; showDetail empties it.
     */
    private final ViewGroup vAnimaGroup;
    /**
     * Detail content, made visible only by showDetail.
     */
    private final View nScrollView;
    private final CardTakeBean mCardTakeBean;
    /**
     * Serves both as the mute toggle and as a narration indicator: playAudioUrl shows it only
     * while profile narration exists and hides it when playback completes.
     */
    private final CheckBox mCheckBox;
    /**
     * Reward-points banner that showDetail fades in and then out.
     */
    private final View vScoreNum;

    public StoryEndHelper(LifecycleOwner lifecycleOwner, ViewGroup rootLayout, CardTakeBean cardTakeBean, Consumer<Boolean> oNExitTalkClick) {
        lifecycleOwner.getLifecycle().addObserver(this);
        // An empty listener makes the container clickable, so taps on it are consumed and do not
        // reach the views beneath it.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        this.mCardTakeBean = cardTakeBean;
        // 获取包含所有子视图的布局
        View storyEndLayout = View.inflate(rootLayout.getContext(), R.layout.view_story_end_helper, null);
        // Drops any previous content so the container holds only this screen.
        rootLayout.removeAllViews();
        rootLayout.addView(storyEndLayout);

        vAnimaGroup = storyEndLayout.findViewById(R.id.animaGroup);
        nScrollView = storyEndLayout.findViewById(R.id.scrollView);
        ImageView ivCard = storyEndLayout.findViewById(R.id.ivCard);
        View vClose = storyEndLayout.findViewById(R.id.vClose);

        mCheckBox = storyEndLayout.findViewById(R.id.cbVolume);

        View vProfileBg = storyEndLayout.findViewById(R.id.vProfileBg);
        TextView tvAlias = storyEndLayout.findViewById(R.id.tvAlias);
        TextView tvProfile = storyEndLayout.findViewById(R.id.tvProfile);
        View vEnter = storyEndLayout.findViewById(R.id.vEnter);

        vScoreNum = storyEndLayout.findViewById(R.id.vScoreNum);
        TextView tvScoreNum = storyEndLayout.findViewById(R.id.tvScoreNum);
        // Shows the reward next to the label; for example, a reward score of 20 reads 获得阅读点+20.
        tvScoreNum.setText("获得阅读点+"+ cardTakeBean.getRewardScore());

        LoadingDialog loadingDialog=new LoadingDialog(vAnimaGroup.getContext());
        loadingDialog.setCustomView(R.layout.dialog_loading);
        // The dialog stays up until the animation fetch calls back, whether or not that callback
        // brings a composition.
        loadingDialog.show();
        LottieAnimationView lottieAnimationView=new LottieAnimationView(vAnimaGroup.getContext());
        // -1 is MATCH_PARENT in both directions, so the animation fills the group.
        vAnimaGroup.addView(lottieAnimationView,new ViewGroup.LayoutParams(-1,-1));
        LottieUtils.fromUrl(vAnimaGroup, cardTakeBean.getAnimationUrl(), new Consumer<LottieComposition>() {
            @Override
            public void accept(LottieComposition lottieComposition) {
                loadingDialog.dismiss();
                // A null composition skips the tap-to-reveal step and goes straight to the
                // details.
                if (lottieComposition != null) {
                    lottieAnimationView.setComposition(lottieComposition);
                    lottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Removing the listener and cancelling the animation keep showDetail
                            // from running a second time from this view.
                            lottieAnimationView.removeAnimatorListener(this);
                            lottieAnimationView.cancelAnimation();
                            showDetail();
                        }
                    });
                    // Progress 0 shows the first frame as a still card until the user taps.
                    lottieAnimationView.setProgress(0);
                    String cardTookAudioUrl = cardTakeBean.getCardTookAudioUrl();
                    // The card-taken sound plays only when a URL is present, and its completion is
                    // not tracked.
                    if (!TextUtils.isEmpty(cardTookAudioUrl)) {
                        QiWuVoice.getInstance().getQueueTTSPlayEngine().startByUrl(CollectionUtils.newArrayList(cardTookAudioUrl),new OnQueueTTSPlayListener() {
                            @Override
                            public void onIndexTTSPlayBegin(int index, int totalCount, @NonNull String text) {
                            }
                            @Override
                            public void onQueueTTSPlayComplete() {

                            }
                        });
                    }
                    // The pulsing hint runs on the whole group until showDetail empties it.
                    addAnima(vAnimaGroup);
                    vAnimaGroup.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UmengUtils.onEvent("click_card_page", UmengUtils.getMap("select", "点击抽卡"));
                            // Each tap starts playback, and the end listener above leads on to
                            // showDetail.
                            lottieAnimationView.playAnimation();
                        }
                    });
                } else {
                    showDetail();
                }
            }
        });
        // 加载图片
        if (!TextUtils.isEmpty(cardTakeBean.getPicUrl())) {
            ImageUtils.loadImage(ivCard.getContext(), cardTakeBean.getPicUrl(), ivCard);
        }
        String simpleName = cardTakeBean.getSimpleName();
        // The rarity name picks the background: SSR, SR, R and N each have their own drawable, and
        // any other value falls back to the main gradient.
        switch (simpleName) {
            case "SSR":
                vProfileBg.setBackgroundResource(R.drawable.radius_card_zero);
                break;
            case "SR":
                vProfileBg.setBackgroundResource(R.drawable.radius_card_one);
                break;
            case "R":
                vProfileBg.setBackgroundResource(R.drawable.radius_card_two);
                break;
            case "N":
                vProfileBg.setBackgroundResource(R.drawable.radius_card_three);
                break;
            default:
                vProfileBg.setBackgroundResource(R.drawable.bg_gradient_main);
                break;
        }
        tvAlias.setText(cardTakeBean.getAlias());
        tvProfile.setText(cardTakeBean.getProfile());
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box mutes through AudioUtils, and unchecking it restores the sound.
                if (isChecked) {
                    AudioUtils.mute(rootLayout.getContext());
                } else {
                    AudioUtils.unMute(rootLayout.getContext());
                }
            }
        });
        vClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengUtils.onEvent("人物传记简介页点击事件", UmengUtils.getMap("select", "关闭页面按钮"));
                // Unchecking fires the listener above, which unmutes, so leaving this way undoes
                // any mute set on this screen.
                mCheckBox.setChecked(false);
                QiWuVoice.getInstance().getQueueTTSPlayEngine().stop();
                rootLayout.removeAllViews();
                rootLayout.setVisibility(View.GONE);
                // true tells the caller that the page was closed; the enter button passes false
                // after launching CardMarkActivity.
                oNExitTalkClick.accept(true);
            }
        });
        vEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengUtils.onEvent("click_card_page", UmengUtils.getMap("select", "点击进入人物传记页面"));
                mCheckBox.setChecked(false);
                QiWuVoice.getInstance().getQueueTTSPlayEngine().stop();
                ActivityUtils.startActivity(CardMarkActivity.class);
                rootLayout.removeAllViews();
                rootLayout.setVisibility(View.GONE);
                oNExitTalkClick.accept(false);
            }
        });
    }

    private void showDetail() {
        // Removes the Lottie view from the group and shows the detail view before narration
        // starts.
        vAnimaGroup.removeAllViews();
        nScrollView.setVisibility(View.VISIBLE);
        playAudioUrl(mCardTakeBean, mCheckBox);

        // After 500 ms the points banner fades in, and a 2500 ms countdown then fades it out, so
        // it stays up for about 2.5 s plus the fade times.
        nScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (vScoreNum != null) {
                    AnimationUtils.fadeIn(vScoreNum);
                    new CountDownTimerHelper().start(2500 , new CountDownTimerHelper.CallBack() {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            AnimationUtils.fadeOut(vScoreNum);
                        }
                    });

                }
            }
        },500);
    }

    private void addAnima(View v) {
        // Scales from 100% to 95% around the view's centre; with 600 ms, infinite repeat and
        // REVERSE, one shrink-and-grow cycle lasts 1.2 s.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.95f, 1f, 0.95f,  ScaleAnimation.RELATIVE_TO_SELF, 0.5f,ScaleAnimation.RELATIVE_TO_SELF, 0.5f);//创建缩放动画对象
        scaleAnimation.setDuration(600);
        scaleAnimation.setRepeatCount(-1);//重复次数(-1表示一直重复)
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        v.startAnimation(scaleAnimation);
    }

    /**
     * The checkbox is the view whose visibility follows the narration: it is hidden at once when
     * the bean has no profile audio and shown while the audio plays.
     */
    private void playAudioUrl(CardTakeBean dialog, View v) {
        String profileAudioUrl = dialog.getProfileAudioUrl();
        if (TextUtils.isEmpty(profileAudioUrl)) {
            v.setVisibility(View.GONE);
            return;
        }
        v.setVisibility(View.VISIBLE);
        // Stopping first discards the card-taken sound or anything else queued, so the profile
        // narration plays alone on the shared player.
        QiWuVoice.getInstance().getQueueTTSPlayEngine().stop();
        QiWuVoice.getInstance().getQueueTTSPlayEngine().startByUrl(CollectionUtils.newArrayList(profileAudioUrl), new OnQueueTTSPlayListener() {
            @Override
            public void onQueueTTSPlayComplete() {
                // Posting runs the visibility change on the view's UI thread, whatever thread the
                // player reports from.
                v.post(new Runnable() {
                    @Override
                    public void run() {
                        v.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onIndexTTSPlayBegin(int index, int totalCount, @NonNull String text) {
            }
        });
    }

    // 暂停播放
    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        QiWuVoice.getInstance().getQueueTTSPlayEngine().pauseCurrentPlay();
    }

    // 继续播放
    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        QiWuVoice.getInstance().getQueueTTSPlayEngine().startCurrentPlay();
    }

    // 销毁时，停止播放音频
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // If the page is destroyed while the box is checked, the sound is restored here, because
        // the close and enter buttons that normally uncheck it were not used.
        if (mCheckBox != null && mCheckBox.isChecked()) {
            AudioUtils.unMute(mCheckBox.getContext());
        }
        QiWuVoice.getInstance().getQueueTTSPlayEngine().stop();
    }
}
