/*
 * Builds and shows the app's modal dialogs on the current top activity: reward notices, a ranking
 * user card, confirm prompts and a list of payment options, each built on CustomDialog. Nearly
 * every public method follows one sequence: check the top activity, set a layout, show the dialog,
 * look up views in its root, then wire click handlers that record a result and dismiss. A dismiss
 * listener then passes that result to the caller's Consumer. The result is kept in the tag of the
 * root "viewDialogue" view, seeded with a default before any click. Reward dialogs can also play a
 * narration URL on the shared QiWuVoice queue TTS engine and stop it on dismiss, and can play a
 * Lottie animation from a URL before fading in the dialog content.
 */
package com.renberia.watch.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.dravavio.commondialog.dialog.CustomDialog;
import com.dravavio.commondialog.dialog.base.BaseDialog;
import com.dravavio.qiwusession.OnQueueTTSPlayListener;
import com.dravavio.qiwusession.QiWuVoice;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.renberia.watch.R;
import com.renberia.watch.activity.FreeCenterActivity;
import com.renberia.watch.activity.chat.PaymentSettingBean;
import com.renberia.watch.activity.chat.progress.WorkEndingBean;
import com.renberia.watch.activity.invite.InviteBean;
import com.renberia.watch.activity.invite.InviteFriendsActivity;
import com.renberia.watch.activity.invite.InviteRewardBean;
import com.renberia.watch.activity.signIn.SignInActivity;
import com.renberia.watch.activity.signIn.SignInRewardBean;
import com.renberia.watch.api.RankingEntity;
import com.renberia.watch.utils.AnimationUtils;
import com.renberia.watch.utils.ImageUtils;
import com.renberia.watch.utils.LottieUtils;
import com.renberia.watch.utils.UmengUtils;

import java.util.List;

public class DialogHelper {

    /**
     * String result codes stored in the root view's tag and passed to Consumer<String> by
     * guidePromptTypeDialog and paymentSettingDialog. DEFAULT_TYPE means the dialog closed without
     * a choice, LIFT_TYPE and RIGHT_TYPE mark the left or right choice (or the second and third
     * payment ids), and OK_TYPE marks payment id "0".
     */
    public static final String LIFT_TYPE = "1";
    public static final String RIGHT_TYPE = "2";
    public static final String OK_TYPE = "-1";
    public static final String DEFAULT_TYPE = "0";
    /**
     * Step values compared with the step argument of guidePromptTypeDialog; each one selects a
     * fixed set of prompt and button texts.
     */
    public static final String GUIDE_STEPS_FOUR = "4";
    public static final String GUIDE_STEPS_FIVE = "5";

    /**
     * 每日签到奖励弹窗.
     *
     * @param lifecycleOwner
     * @param signInRewardBean
     */
    public void sigInRewardDialog(LifecycleOwner lifecycleOwner, SignInRewardBean signInRewardBean) {
        // If there is no top activity or it is finishing, nothing is shown and no listener is
        // registered. The same guard appears in most methods here, and in those methods the
        // caller's Consumer is then never invoked.
        if (ActivityUtils.getTopActivity() == null || ActivityUtils.getTopActivity().isFinishing()) {
            return;
        }
        // The dialog is attached to whichever activity is on top at call time, not to the
        // lifecycleOwner. The lifecycleOwner is used only for the countdown timers.
        CustomDialog customDialog = new CustomDialog(ActivityUtils.getTopActivity()).setCustomView(R.layout.dialog_sigin_reward);
        customDialog.setStyle(R.style.dialog);
        customDialog.show();
        View dialogView = customDialog.getRootView();
        View viewDialogue = dialogView.findViewById(R.id.viewDialogue);
        ViewGroup viewGroup = dialogView.findViewById(R.id.viewGroup);
        ImageView ivIcon = dialogView.findViewById(R.id.ivIcon);
        TextView tvReader = dialogView.findViewById(R.id.tvReader);
        TextView tvContent = dialogView.findViewById(R.id.tvContent);
        View vBottom = dialogView.findViewById(R.id.vBottom);
        // Only one reward is displayed, checked in this order: VIP duration, then read tickets,
        // then growth. For example, vipDuration 0 and readTicket 3 shows the book icon with "+3".
        // If both are 0, the growth value is shown even when it is also 0.
        if (signInRewardBean.getVipDuration() > 0) {
            // vip时长奖励
            ivIcon.setImageResource(R.mipmap.img_qiandao_vip);
            tvReader.setText("VIP日卡");
        } else if (signInRewardBean.getReadTicket() > 0) {
            // 阅读卷奖励
            ivIcon.setImageResource(R.mipmap.img_book);
            tvReader.setText("+" + signInRewardBean.getReadTicket());
        } else {
            // 灵力奖励
            ivIcon.setImageResource(R.mipmap.img_qiandao_lilian);
            tvReader.setText("+" + signInRewardBean.getGrowth());
        }
        tvContent.setText(signInRewardBean.getShowedMsg());
        // The bottom area of this layout is always hidden in the sign-in reward dialog.
        vBottom.setVisibility(View.GONE);
        View vEnter = dialogView.findViewById(R.id.vEnter);
        TextView tvEnter = dialogView.findViewById(R.id.tvEnter);
        vEnter.setOnClickListener(v -> customDialog.dismiss());
        // Stops the whole shared queue TTS engine when the dialog closes, so the reward narration
        // does not keep playing after the user leaves. Any other queued speech is stopped as well.
        customDialog.addOnDismissListener(dialog -> QiWuVoice.getInstance().getQueueTTSPlayEngine().stop());
        String audioUrl = signInRewardBean.getRewardAudioUrl();
        // playAudioUrl does nothing for a null or empty URL, so rewards without audio need no
        // separate check.
        playAudioUrl(audioUrl);
        String animaUrl = signInRewardBean.getRewardAnimationUrl();
        // Without an animation URL, the content fades in at once and a 4000 ms auto-close
        // countdown starts.
        if (TextUtils.isEmpty(animaUrl)) {
            AnimationUtils.fadeIn(viewDialogue);
            new CountDownTimerHelper(lifecycleOwner).start(4000, new CountDownTimerHelper.CallBack() {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division shows whole seconds left. For example, 3500 ms remaining
                    // gives "3s", and anything under 1000 ms shows "0s" before onFinish fires.
                    tvEnter.setText("我会努力的(" + (millisUntilFinished / 1000) + "s)");
                }

                @Override
                public void onFinish() {
                    customDialog.dismiss();
                }
            });
        } else {
            // Posted to the view's queue so the Lottie view is built after the dialog layout has
            // been processed. The -1, -1 layout params are MATCH_PARENT, so the animation fills
            // viewGroup.
            viewGroup.post(() -> {
                viewGroup.removeAllViews();
                LottieAnimationView lottieView = new LottieAnimationView(ActivityUtils.getTopActivity());
                viewGroup.addView(lottieView, new ViewGroup.LayoutParams(-1, -1));
                // The callback receives a parsed composition, or null when loading fails. Each
                // branch clears viewGroup and fades the content in.
                LottieUtils.fromUrl(viewGroup, animaUrl, composition -> {
                    if (composition != null) {
                        // The listener is attached before setComposition and playAnimation so the
                        // end of the first run is caught. It removes itself on the first end so
                        // the cleanup and the countdown run only once.
                        lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                lottieView.removeAnimatorListener(this);
                                lottieView.cancelAnimation();
                                viewGroup.removeAllViews();
                                viewGroup.setVisibility(View.GONE);
                                AnimationUtils.fadeIn(viewDialogue);
                                // 开始倒计时
                                new CountDownTimerHelper(lifecycleOwner).start(4000, new CountDownTimerHelper.CallBack() {

                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        // The tick text is posted to tvEnter, so the change is
                                        // applied on the view's UI thread whichever thread
                                        // delivers the tick.
                                        tvEnter.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                tvEnter.setText("我会努力的(" + (millisUntilFinished / 1000) + "s)");
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFinish() {
                                        customDialog.dismiss();
                                    }
                                });
                            }
                        });
                        lottieView.setComposition(composition);
                        lottieView.playAnimation();
                    } else {
                        viewGroup.removeAllViews();
                        viewGroup.setVisibility(View.GONE);
                        AnimationUtils.fadeIn(viewDialogue);
                    }
                });
            });
        }
    }

    /**
     * 每日签到奖励弹窗.
     */
    public void sigInAllRewardDialog() {
        if (ActivityUtils.getTopActivity() == null || ActivityUtils.getTopActivity().isFinishing()) {
            return;
        }
        // Shows a static success layout that fades in, with no audio, animation or callback.
        // Tapping vEnter is the only dismissal wired up here.
        CustomDialog customDialog = new CustomDialog(ActivityUtils.getTopActivity()).setCustomView(R.layout.dialog_sigin_reward_success);
        customDialog.setStyle(R.style.dialog);
        customDialog.show();
        View dialogView = customDialog.getRootView();
        View viewDialogue = dialogView.findViewById(R.id.viewDialogue);
        ViewGroup viewGroup = dialogView.findViewById(R.id.viewGroup);
        View vEnter = dialogView.findViewById(R.id.vEnter);
        AnimationUtils.fadeIn(viewDialogue);
        vEnter.setOnClickListener(v -> customDialog.dismiss());
    }

    /**
     * 邀请奖励弹窗.
     *
     * @param inviteRewardBean
     */
    public void inviteRewardDialog(InviteRewardBean inviteRewardBean) {
        if (ActivityUtils.getTopActivity() == null || ActivityUtils.getTopActivity().isFinishing()) {
            return;
        }
        // Reuses the same success layout as sigInAllRewardDialog but replaces its content and
        // button text. Audio and animation come from the invite reward bean.
        CustomDialog customDialog = new CustomDialog(ActivityUtils.getTopActivity()).setCustomView(R.layout.dialog_sigin_reward_success);
        customDialog.setStyle(R.style.dialog);
        customDialog.show();
        View dialogView = customDialog.getRootView();
        View viewDialogue = dialogView.findViewById(R.id.viewDialogue);
        ViewGroup viewGroup = dialogView.findViewById(R.id.viewGroup);
        View vEnter = dialogView.findViewById(R.id.vEnter);
        TextView tvContent = dialogView.findViewById(R.id.tvContent);
        TextView tvEnter = dialogView.findViewById(R.id.tvEnter);
        tvContent.setText("邀请更多好友可以持续获得VIP日卡哦~");
        tvEnter.setText("我知道了");
        vEnter.setOnClickListener(v -> customDialog.dismiss());
        customDialog.addOnDismissListener(dialog -> QiWuVoice.getInstance().getQueueTTSPlayEngine().stop());
        String audioUrl = inviteRewardBean.getInviteRewardAudioUrl();
        playAudioUrl(audioUrl);
        String animationUrl = inviteRewardBean.getInviteRewardAnimationUrl();
        // If the URL is empty, playLottieAnimation simply fades in the content. Otherwise the
        // content is hidden until the animation ends or fails.
        playLottieAnimation(viewDialogue, viewGroup, animationUrl);
    }

    /**
     * 会员到期弹窗.
     *
     * @param callBack
     */
    public void freeVipDialog(Consumer<Boolean> callBack) {
        if (ActivityUtils.getTopActivity() == null || ActivityUtils.getTopActivity().isFinishing()) {
            return;
        }
        // A one-element array lets the click lambda change a flag that the dismiss lambda reads
        // later. Java lambdas cannot reassign a captured local variable.
        boolean[] isSeeYou = new boolean[1];
        CustomDialog customDialog = new CustomDialog(ActivityUtils.getTopActivity()).setCustomView(R.layout.dialog_gratis_vip);
        customDialog.setStyle(R.style.dialog);
        customDialog.show();
        View dialogView = customDialog.getRootView();
        View vLeft = dialogView.findViewById(R.id.vLeft);
        View vRight = dialogView.findViewById(R.id.vRight);
        vLeft.setOnClickListener(v -> customDialog.dismiss());
        // Only the right button sets the flag. It starts FreeCenterActivity before dismissing, so
        // the callback runs after that start has been requested.
        vRight.setOnClickListener(v -> {
            isSeeYou[0] = true;
            ActivityUtils.startActivity(FreeCenterActivity.class);
            customDialog.dismiss();
        });
        // The callback gets true only after a right-button tap; the left button or any other
        // dismissal gives false.
        customDialog.addOnDismissListener(dialog -> {
            if (callBack != null) {
                if (isSeeYou[0]) {
                    callBack.accept(true);
                } else {
                    callBack.accept(false);
                }
            }
        });
    }

    /**
     * 用户信息弹窗.
     *
     * @param ranksBean
     * @param mark
     */
    public void userInfoDialog(RankingEntity.RanksDTO ranksBean, String mark) {
        if (ActivityUtils.getTopActivity() == null || ActivityUtils.getTopActivity().isFinishing()) {
            return;
        }
        CustomDialog customDialog = new CustomDialog(ActivityUtils.getTopActivity()).setCustomView(R.layout.dialog_user_info);
        customDialog.setStyle(R.style.dialog);
        customDialog.show();
        View dialogView = customDialog.getRootView();
        View vEnter = dialogView.findViewById(R.id.vEnter);
        TextView tvRankingNum = dialogView.findViewById(R.id.tvRankingNum);
        View vGrowth = dialogView.findViewById(R.id.vGrowth);
        TextView tvGrowthEmpty = dialogView.findViewById(R.id.tvGrowthEmpty);
        TextView tvNickname = dialogView.findViewById(R.id.tvNickname);
        ImageView ivLevel = dialogView.findViewById(R.id.ivLevel);
        TextView tvGrowthName = dialogView.findViewById(R.id.tvGrowthName);
        TextView tvGrowthNum = dialogView.findViewById(R.id.tvGrowthNum);

        // The mark text is placed before the ranking label. For example, mark "市" and rank 5 give
        // "市排名：5". A null or empty mark falls back to the national ranking label.
        if (!TextUtils.isEmpty(mark)) {
            tvRankingNum.setText(String.format(mark + "排名：%d", ranksBean.getRank()));
        } else {
            tvRankingNum.setText(String.format("全国排名：%d", ranksBean.getRank()));
        }

        tvNickname.setText(ranksBean.getNickName());
        // A TextView needs the selected state, with horizontal scrolling, before a marquee (if the
        // layout sets one) scrolls a long nickname.
        tvNickname.setSelected(true);
        tvNickname.setHorizontallyScrolling(true);
        String icoUrl = ranksBean.getIco();

        // The level icon URL decides which block is shown. With a URL, the icon, score and level
        // name fill the growth block; without one, only the empty-growth placeholder is visible.
        if (!TextUtils.isEmpty(icoUrl)) {
            vGrowth.setVisibility(View.VISIBLE);
            tvGrowthEmpty.setVisibility(View.GONE);
            ImageUtils.loadImage(ivLevel.getContext(), icoUrl, ivLevel);
            tvGrowthNum.setText(String.valueOf(ranksBean.getScore()));
            tvGrowthName.setText(ranksBean.getLevel());
        } else {
            tvGrowthEmpty.setVisibility(View.VISIBLE);
            vGrowth.setVisibility(View.GONE);
        }

        vEnter.setOnClickListener(v -> customDialog.dismiss());
    }

    /**
     * 用户信息弹窗.
     *
     * @param ranksBean
     */
    public void userInfoDialog(RankingEntity.RanksDTO ranksBean) {
        // Passing an empty mark makes the dialog show the national ranking label.
        userInfoDialog(ranksBean, "");
    }

    /**
     * 用户第一次获取昵称.
     *
     * @param inviteBean
     */
    public void newNickNameDialog(InviteBean inviteBean) {
        if (ActivityUtils.getTopActivity() == null || ActivityUtils.getTopActivity().isFinishing()) {
            return;
        }
        CustomDialog customDialog = new CustomDialog(ActivityUtils.getTopActivity()).setCustomView(R.layout.dialog_new_nick_name);
        customDialog.setStyle(R.style.dialog);
        customDialog.show();
        View dialogView = customDialog.getRootView();
        View viewDialogue = dialogView.findViewById(R.id.viewDialogue);
        ViewGroup viewGroup = dialogView.findViewById(R.id.viewGroup);
        View vEnter = dialogView.findViewById(R.id.vEnter);
        TextView tvNickname = dialogView.findViewById(R.id.tvNickname);
        // The nickname field is filled with the bean's invite code.
        tvNickname.setText(inviteBean.getInviteCode());
        AnimationUtils.fadeIn(viewDialogue);
        vEnter.setOnClickListener(v -> customDialog.dismiss());
        customDialog.addOnDismissListener(dialog -> QiWuVoice.getInstance().getQueueTTSPlayEngine().stop());
        String audioUrl = inviteBean.getNickNameAudioUrl();
        playAudioUrl(audioUrl);
    }

    /**
     * 文本弹窗.
     * @param content
     * @param leftText
     * @param rightText
     * @param consumer
     */
    public void contentDialog(String content, String leftText, String rightText, Consumer<Boolean> consumer) {
        // Icon 0 means no image is set, so the image keeps the visibility given by the layout.
        contentDialog(content, leftText, rightText, 0, consumer);
    }

    /**
     * 文本弹窗.
     * @param content
     * @param leftText
     * @param rightText
     * @param consumer
     */
    public void contentDialog(String content, String leftText, String rightText, @DrawableRes int icon, Consumer<Boolean> consumer) {
        if (ActivityUtils.getTopActivity() == null || ActivityUtils.getTopActivity().isFinishing()) {
            return;
        }
        CustomDialog customDialog = new CustomDialog(ActivityUtils.getTopActivity()).setCustomView(R.layout.dialog_content);
        customDialog.setStyle(R.style.dialog);
        customDialog.show();
        View dialogView = customDialog.getRootView();
        View viewDialogue = dialogView.findViewById(R.id.viewDialogue);
        ImageView ivImage = dialogView.findViewById(R.id.ivImage);
        // Visibility is changed only for a non-zero icon. A 0 resource id is the "no icon" value
        // here, not a valid drawable.
        if (icon != 0) {
            ivImage.setVisibility(View.VISIBLE);
            ivImage.setImageResource(icon);
        }
        TextView tvContent = dialogView.findViewById(R.id.tvContent);
        // The tag starts as false, so any dismissal other than the right button reports false.
        viewDialogue.setTag(false);
        View vLeft = dialogView.findViewById(R.id.vLeft);
        TextView tvLeft = dialogView.findViewById(R.id.tvLeft);
        View vRight = dialogView.findViewById(R.id.vRight);
        TextView tvRight = dialogView.findViewById(R.id.tvRight);
        tvContent.setText(content);
        tvLeft.setText(leftText);
        tvRight.setText(rightText);
        AnimationUtils.fadeIn(viewDialogue);
        // The left button also writes false, so the caller cannot tell a left tap from any other
        // close. Only the right button yields true.
        vLeft.setOnClickListener(v -> {
            viewDialogue.setTag(false);
            customDialog.dismiss();
        });
        vRight.setOnClickListener(v -> {
            viewDialogue.setTag(true);
            customDialog.dismiss();
        });
        customDialog.addOnDismissListener(dialog -> {
            if (consumer != null) {
                // The tag is always a Boolean set in this method, so this cast unboxes without
                // error.
                boolean isEnter = (boolean) viewDialogue.getTag();
                consumer.accept(isEnter);
            }
        });
    }

    /**
     * 成就弹窗.
     *
     * @param bean
     * @param callBack
     */
    public void workEndingDialog(WorkEndingBean bean, Consumer<Boolean> callBack) {
        if (ActivityUtils.getTopActivity() == null || ActivityUtils.getTopActivity().isFinishing()) {
            return;
        }
        CustomDialog customDialog = new CustomDialog(ActivityUtils.getTopActivity()).setCustomView(R.layout.dialog_work_ending);
        customDialog.setStyle(R.style.dialog);
        customDialog.show();
        View dialogView = customDialog.getRootView();
        View viewDialogue = dialogView.findViewById(R.id.viewDialogue);
        // The default false is set before the dismiss listener is registered and before any click
        // can happen. A close other than vCenter therefore reports false.
        viewDialogue.setTag(false);
        customDialog.addOnDismissListener(dialog -> {
            if (callBack != null) {
                boolean isEnter = (boolean) viewDialogue.getTag();
                callBack.accept(isEnter);
            }
        });
        TextView tvNum = dialogView.findViewById(R.id.tvNum);
        TextView tvContent = dialogView.findViewById(R.id.tvContent);
        TextView tvEndProgress = dialogView.findViewById(R.id.tvEndProgress);
        View vCenter = dialogView.findViewById(R.id.vCenter);
        tvNum.setText(String.valueOf(bean.getPowerValue()));
        tvContent.setText(bean.getTips());
        // Shows unlocked and total endings as a fraction, e.g. 2 unlocked of 5 gives "2 / 5".
        tvEndProgress.setText(bean.getUnlockEnding() + " / " + bean.getTotalEnding());
        vCenter.setOnClickListener(v -> {
            viewDialogue.setTag(true);
            customDialog.dismiss();
        });
    }

    /**
     * 提示弹窗.
     * @param text
     * @param callBack
     */
    public void tipDialog(String text, Consumer<Boolean> callBack) {
        if (ActivityUtils.getTopActivity() == null || ActivityUtils.getTopActivity().isFinishing()) {
            return;
        }
        // Reuses the work-ending layout but only fills tvText and wires tvEnter. Other views in
        // that layout keep their layout defaults.
        CustomDialog customDialog = new CustomDialog(ActivityUtils.getTopActivity()).setCustomView(R.layout.dialog_work_ending);
        customDialog.setStyle(R.style.dialog);
        customDialog.show();
        View dialogView = customDialog.getRootView();
        View viewDialogue = dialogView.findViewById(R.id.viewDialogue);
        viewDialogue.setTag(false);
        customDialog.addOnDismissListener(dialog -> {
            if (callBack != null) {
                boolean isEnter = (boolean) viewDialogue.getTag();
                callBack.accept(isEnter);
            }
        });
        View tvEnter = dialogView.findViewById(R.id.tvEnter);
        TextView tvText = dialogView.findViewById(R.id.tvText);
        tvText.setText(text);
        // Only tvEnter reports true. Any other dismissal delivers the default false.
        tvEnter.setOnClickListener(v -> {
            viewDialogue.setTag(true);
            customDialog.dismiss();
        });
    }

    /**
     * 播放语音.
     *
     * @param url
     */
    private void playAudioUrl(String url) {
        // The URL is wrapped in a one-item list for the queue engine. Both playback callbacks are
        // empty, so nothing observes the start or the end.
        if (!TextUtils.isEmpty(url)) {
            QiWuVoice.getInstance().getQueueTTSPlayEngine().startByUrl(CollectionUtils.newArrayList(url), new OnQueueTTSPlayListener() {
                @Override
                public void onIndexTTSPlayBegin(int index, int total, String url) {

                }

                @Override
                public void onQueueTTSPlayComplete() {

                }
            });
        }
    }

    /**
     * 播放鸡血动效.
     */
    private void playLottieAnimation(View viewDialogue, ViewGroup viewGroup, String url) {
        // Without a URL the dialog content fades in straight away. With one, the content appears
        // only after the animation ends or fails to load.
        if (TextUtils.isEmpty(url)) {
            AnimationUtils.fadeIn(viewDialogue);
        } else {
            viewGroup.post(() -> {
                // Unlike the sign-in flow, the content is hidden first so the animation plays
                // alone. No countdown follows, so the dialog stays until the user closes it.
                viewDialogue.setVisibility(View.GONE);
                viewGroup.removeAllViews();
                LottieAnimationView lottieView = new LottieAnimationView(ActivityUtils.getTopActivity());
                viewGroup.addView(lottieView, new ViewGroup.LayoutParams(-1, -1));
                LottieUtils.fromUrl(viewGroup, url, composition -> {
                    if (composition != null) {
                        // The listener is added before playback starts and removes itself on the
                        // first end, so the cleanup and fade-in happen once.
                        lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                lottieView.removeAnimatorListener(this);
                                lottieView.cancelAnimation();
                                viewGroup.removeAllViews();
                                viewGroup.setVisibility(View.GONE);
                                AnimationUtils.fadeIn(viewDialogue);
                            }
                        });
                        lottieView.setComposition(composition);
                        lottieView.playAnimation();
                    } else {
                        viewGroup.removeAllViews();
                        viewGroup.setVisibility(View.GONE);
                        AnimationUtils.fadeIn(viewDialogue);
                    }
                });
            });
        }
    }

    /**
     * 二次确认弹窗.
     * @param consumer
     */
    public void guidePromptOneDialog(Consumer<Boolean> consumer) {
        if (ActivityUtils.getTopActivity() == null || ActivityUtils.getTopActivity().isFinishing()) {
            return;
        }
        CustomDialog customDialog = new CustomDialog(ActivityUtils.getTopActivity()).setCustomView(R.layout.dialog_guide_prompt);
        customDialog.setStyle(R.style.dialog);
        customDialog.show();
        View dialogView = customDialog.getRootView();
        View viewDialogue = dialogView.findViewById(R.id.viewDialogue);
        // Defaults to false, so only a vCenter tap gives the consumer true.
        viewDialogue.setTag(false);
        customDialog.addOnDismissListener(dialog -> {
            if (consumer != null) {
                boolean tag = (boolean) viewDialogue.getTag();
                consumer.accept(tag);
            }
        });
        View vCenter = dialogView.findViewById(R.id.vCenter);
        vCenter.setOnClickListener(v -> {
            viewDialogue.setTag(true);
            customDialog.dismiss();
        });
    }

    /**
     * 二次确认弹窗.
     * @param step
     * @param consumer
     */
    public void guidePromptTypeDialog(String step, Consumer<String> consumer) {
        if (ActivityUtils.getTopActivity() == null || ActivityUtils.getTopActivity().isFinishing()) {
            return;
        }
        CustomDialog customDialog = new CustomDialog(ActivityUtils.getTopActivity()).setCustomView(R.layout.dialog_guide_prompt2);
        customDialog.setStyle(R.style.dialog);
        customDialog.show();
        View dialogView = customDialog.getRootView();
        View viewDialogue = dialogView.findViewById(R.id.viewDialogue);
        // DEFAULT_TYPE stays in the tag when the dialog closes without either button being tapped.
        viewDialogue.setTag(DEFAULT_TYPE);
        customDialog.addOnDismissListener(dialog -> {
            if (consumer != null) {
                String tag = (String) viewDialogue.getTag();
                consumer.accept(tag);
            }
        });
        // 左边
        View vLeft = dialogView.findViewById(R.id.vLeft);
        // 右边
        View vRight = dialogView.findViewById(R.id.vRight);
        // Each button writes its code before dismissing, so the dismiss listener reads the chosen
        // value.
        vLeft.setOnClickListener(v -> {
            viewDialogue.setTag(LIFT_TYPE);
            customDialog.dismiss();
        });
        vRight.setOnClickListener(v -> {
            viewDialogue.setTag(RIGHT_TYPE);
            customDialog.dismiss();
        });
        TextView tvContent = dialogView.findViewById(R.id.tvContent);
        TextView tvLeft = dialogView.findViewById(R.id.tvLeft);
        TextView tvRight = dialogView.findViewById(R.id.tvRight);
        // Step "4" or "5" picks the prompt text. Any other step leaves the texts from the layout
        // unchanged.
        if (step.equals(GUIDE_STEPS_FOUR)) {
            tvContent.setText("我们的小专家学会如何互动了吗");
            tvLeft.setText("学会了");
            tvRight.setText("继续体验");
        } else if (step.equals(GUIDE_STEPS_FIVE)) {
            tvContent.setText("我们精心为您准备了其他作品，要去看看吗？");
            tvLeft.setText("去看看");
            tvRight.setText("继续体验");
        }
    }

    /**
     * 非会员付费弹窗.
     *
     * @param paymentSettingBean
     * @param consumer
     */
    public void paymentSettingDialog(Activity activity, PaymentSettingBean paymentSettingBean, Consumer<String> consumer) {
        // The entry event is logged before anything else. Unlike the other dialogs, there is no
        // top-activity guard, and the dialog uses the activity passed in.
        UmengUtils.onEvent("进入付费页");
        CustomDialog customDialog = new CustomDialog(activity).setCustomView(R.layout.dialog_payment_setting);
        customDialog.setStyle(R.style.dialog);
        customDialog.show();
        View dialogView = customDialog.getRootView();
        // A null root view ends the method after the dialog is already shown. No dismiss listener
        // is registered then, so the consumer is never called.
        if (dialogView == null) {
            return;
        }
        View viewDialogue = dialogView.findViewById(R.id.viewDialogue);
        // The default DEFAULT_TYPE is reported when the dialog closes without a tap on a payment
        // item.
        viewDialogue.setTag(DEFAULT_TYPE);
        customDialog.addOnDismissListener(dialog -> {
            if (consumer != null) {
                String tag = (String) viewDialogue.getTag();
                consumer.accept(tag);
            }
        });
        TextView tvTitle = dialogView.findViewById(R.id.tvTitle);
        TextView tvContent = dialogView.findViewById(R.id.tvContent);
        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerView);
        tvTitle.setText(paymentSettingBean.getWorkName());
        tvContent.setText(paymentSettingBean.getShowedMsg());
        List<PaymentSettingBean.ButtonsDTO> buttons = paymentSettingBean.getButtons();
        playAudioUrl(paymentSettingBean.getAudioUrl());
        // Turning off motion event splitting stops a multi-touch gesture from reaching two items
        // at once. That keeps two payment options from running together.
        recyclerView.setMotionEventSplittingEnabled(false);
        // A one-column vertical grid lays out the buttons as a single list in server order.
        recyclerView.setLayoutManager(new GridLayoutManager(dialogView.getContext(), 1, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(new CommonAdapter<PaymentSettingBean.ButtonsDTO>(buttons) {

            @Override
            protected Object getItemView(int viewType) {
                return R.layout.item_payment_setting;
            }

            @Override
            protected void onItemViewConvert(CommonViewHolder holder, PaymentSettingBean.ButtonsDTO data, int position) {
                ImageView ivImage = (ImageView) holder.getView(R.id.ivImage);
                // An item without a picture URL keeps the image from the item layout.
                if (!TextUtils.isEmpty(data.getPicUrl())) {
                    ImageUtils.loadImage(ivImage.getContext(), data.getPicUrl(), ivImage);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Maps the button id to the result code. "0" logs the VIP choice and only
                        // closes the dialog with OK_TYPE. "1" and "2" finish the given activity
                        // and open sign-in or invite-friends with LIFT_TYPE or RIGHT_TYPE. An
                        // unknown id keeps DEFAULT_TYPE.
                        switch (data.getId()) {
                            case "0":
                                UmengUtils.onEvent("click_story_payment_list_page", UmengUtils.getMap("select", "成为VIP"));
                                viewDialogue.setTag(OK_TYPE);
                                break;
                            case "1":
                                UmengUtils.onEvent("click_story_payment_list_page", UmengUtils.getMap("select", "签到领VIP"));
                                viewDialogue.setTag(LIFT_TYPE);
                                activity.finish();
                                ActivityUtils.startActivity(SignInActivity.class);
                                break;
                            case "2":
                                UmengUtils.onEvent("click_story_payment_list_page", UmengUtils.getMap("select", "邀请好友送VIP"));
                                viewDialogue.setTag(RIGHT_TYPE);
                                activity.finish();
                                ActivityUtils.startActivity(InviteFriendsActivity.class);
                                break;
                        }
                        // Dismisses for every id, including unknown ones. The tag is written first
                        // so the dismiss listener passes the chosen code to the consumer.
                        customDialog.dismiss();
                    }
                });
            }
        });
    }
}
