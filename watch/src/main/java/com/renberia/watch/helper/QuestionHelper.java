/*
 * Renders the screens of a quiz challenge into a container from one QuestionRuleBean. The
 * constructor picks a builder by the type constant. Each builder clears the container, inflates
 * its own layout into it, fills text from the bean's settings and progress counts, and wires
 * buttons to the caller's consumer. The rule, success and failure screens report true when the
 * user proceeds, while the select screen reports false for its left choice. The success and
 * failure screens also record analytics events and play an optional audio clip through the shared
 * queue player.
 */
package com.renberia.watch.helper;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Consumer;

import com.dravavio.qiwusession.OnQueueTTSPlayListener;
import com.dravavio.qiwusession.QiWuVoice;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.renberia.watch.R;
import com.renberia.watch.activity.chat.QuestionRuleBean;
import com.renberia.watch.utils.ImageUtils;
import com.renberia.watch.utils.UmengUtils;

public class QuestionHelper {
    /**
     * Screen types accepted by the constructor; any other value builds nothing and leaves the
     * container untouched.
     */
    public static final int QUESTION_RULE = 0;
    public static final int QUESTION_SUCCESS = 1;
    public static final int QUESTION_FAILED = 2;
    public static final int QUESTION_SELECT = 3;

    /**
     * All work happens inside the constructor, so the instance holds no state and the consumer is
     * reached only through the listeners attached to the built views.
     */
    public QuestionHelper(int type, ViewGroup parent, QuestionRuleBean bean, Consumer<Boolean> consumer) {
        if (type == QUESTION_RULE)
            questionRule(parent, bean, consumer);
        else if (type == QUESTION_SUCCESS)
            questionSuccess(parent, bean, consumer);
        else if (type == QUESTION_FAILED)
            questionFailed(parent, bean, consumer);
        else if (type == QUESTION_SELECT)
            questionSelect(parent, bean, consumer);
    }

    /**
     * Replaces the container's content with the rules screen: the activity date range, question
     * totals, per-question time limit and description, plus a start button whose label depends on
     * the user's progress.
     */
    private void questionRule(ViewGroup parent, QuestionRuleBean bean, Consumer<Boolean> consumer) {
        View view = View.inflate(parent.getContext(), R.layout.view_question_rule, null);
        parent.removeAllViews();
        parent.addView(view);
        TextView tvContent = view.findViewById(R.id.tvContent);
        TextView tvTime = view.findViewById(R.id.tvTime);
        TextView tvTotal = view.findViewById(R.id.tvTotal);
        TextView tvTimeOut = view.findViewById(R.id.tvTimeOut);
        // Both timestamps are millisecond values formatted with the same year.month.day pattern
        // and joined by a hyphen.
        tvTime.setText(
                TimeUtils.millis2String(
                        bean.getSetting().getActivityStartTime(),
                        "yyyy.MM.dd"
                ) + "-" +
                        TimeUtils.millis2String(
                                bean.getSetting().getActivityEndTime(),
                                "yyyy.MM.dd"
                        )
        );
        // For example, 10 total questions and 6 unlock questions fill the two placeholders as 10
        // and 6.
        tvTotal.setText(String.format("共%d题，答对%d题以上。"
                , bean.getSetting().getTotalQuestions()
                , bean.getSetting().getUnlockQuestions()));
        tvTimeOut.setText(String.format("每道题限%d秒， 超时视为答题错误。",
                bean.getSetting().getQuestionCountdown()));

        View viewStart = view.findViewById(R.id.viewStart);

        final TextView tvStart = view.findViewById(R.id.tvStart);
        tvContent.setText(bean.getSetting().getActivityDesc());

        // Blocking states are checked in order: weekly cap first, then today's success, then
        // today's attempts, so only the first matching reason is shown. For a weekly max of 3 with
        // 1 unlocked, no success today and 2 of 3 attempts used, the button reads the start label
        // with the active background.
        if (bean.getSetting().getMaxUnlockSkillsWeekly() == bean.getUnlockedSkills().size()) {
            tvStart.setText("本周挑战已达上限");
            viewStart.setBackgroundResource(R.drawable.bg_gradient_question_rule);
        } else if (bean.getLevelsToday().getSuccessCount() > 0) {
            tvStart.setText("今日挑战已达成");
            viewStart.setBackgroundResource(R.drawable.bg_gradient_question_rule);
        } else if (bean.getLevelsToday().getUsedCount() == bean.getLevelsToday().getTotalCount()) {
            tvStart.setText("今日次数已用完");
            viewStart.setBackgroundResource(R.drawable.bg_gradient_question_rule);
        } else {
            tvStart.setText("开始挑战");
            viewStart.setBackgroundResource(R.drawable.bg_gradient_question);
        }

        viewStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label set above doubles as the button's state: only the start label starts
                // the challenge, and any other label is shown back to the user as a toast.
                String text = tvStart.getText().toString().trim();
                if ("开始挑战".equals(text)) {
                    // The start event is recorded only when a consumer exists, so with a null
                    // consumer the tap does nothing.
                    if (consumer != null) {
                        UmengUtils.onEvent("CHALLENGE_START");
                        consumer.accept(true);
                    }
                } else {
                    ToastUtils.show(text);
                }
            }
        });
    }

    /**
     * Builds the result screen for a passed challenge, logging both the pass and finish events
     * before inflating.
     */
    private void questionSuccess(ViewGroup parent, QuestionRuleBean bean, Consumer<Boolean> consumer) {
        UmengUtils.onEvent("CHALLENGE_PASS");
        UmengUtils.onEvent("CHALLENGE_FINISH");

        View view = View.inflate(parent.getContext(), R.layout.view_question_success, null);
        parent.removeAllViews();
        parent.addView(view);

        TextView tvQuestionTotal = view.findViewById(R.id.tvQuestionTotal);
        TextView tvQuestionSuccess = view.findViewById(R.id.tvQuestionSuccess);
        ImageView ivImage = view.findViewById(R.id.ivImage);
        TextView tvWorkName = view.findViewById(R.id.tvWorkName);
        TextView tvTotalReward = view.findViewById(R.id.tvTotalReward);
        View llReward = view.findViewById(R.id.llReward);
        TextView tvRewardNum = view.findViewById(R.id.tvRewardNum);
        View viewFinish = view.findViewById(R.id.viewFinish);
        tvQuestionTotal.setText(String.valueOf(bean.getQuestionsCurrent().getTotalCount()));
        tvQuestionSuccess.setText(String.valueOf(bean.getQuestionsCurrent().getSuccessCount()));
        ImageUtils.loadImage(ivImage.getContext(), bean.getFreeSkillCurrent().getSkillImgUrl(), ivImage);
        // The name shown inside the title marks comes from the skill type id.
        tvWorkName.setText("《" + bean.getFreeSkillCurrent().getSkillTypeId() + "》");

        // When the unlocked count has reached the weekly maximum, the total-reward text replaces
        // the reward row. Otherwise the row shows how many unlocks remain; for example, a maximum
        // of 3 with 1 unlocked shows 2.
        if (bean.getUnlockedSkills().size() == bean.getSetting().getMaxUnlockSkillsWeekly()) {
            tvTotalReward.setVisibility(View.VISIBLE);
            llReward.setVisibility(View.GONE);
            tvRewardNum.setVisibility(View.GONE);
        } else {
            tvTotalReward.setVisibility(View.GONE);
            llReward.setVisibility(View.VISIBLE);
            tvRewardNum.setVisibility(View.VISIBLE);
            tvRewardNum.setText(String.valueOf(bean.getSetting().getMaxUnlockSkillsWeekly() - bean.getUnlockedSkills().size()));
        }
        viewFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (consumer != null)
                    consumer.accept(true);
            }
        });
        // The clip plays only for a non-empty URL, wrapped as a one-item queue. Both listener
        // callbacks are empty, so playback start and completion have no effect on the screen.
        String successAudioUrl = bean.getSetting().getSuccessAudioUrl();
        if (!TextUtils.isEmpty(successAudioUrl)) {
            QiWuVoice.getInstance().getQueueTTSPlayEngine().startByUrl(
                    CollectionUtils.newArrayList(successAudioUrl),
                    new OnQueueTTSPlayListener() {
                        @Override
                        public void onIndexTTSPlayBegin(int index, int total, String url) {
                        }

                        @Override
                        public void onQueueTTSPlayComplete() {
                        }
                    }
            );
        }
    }

    /**
     * Builds the result screen for a failed challenge, logging only the finish event.
     */
    private void questionFailed(ViewGroup parent, QuestionRuleBean bean, Consumer<Boolean> consumer) {
        UmengUtils.onEvent("CHALLENGE_FINISH");
        View view = View.inflate(parent.getContext(), R.layout.view_question_failed, null);
        parent.removeAllViews();
        parent.addView(view);
        TextView tvQuestionTotal = view.findViewById(R.id.tvQuestionTotal);
        TextView tvQuestionSuccess = view.findViewById(R.id.tvQuestionSuccess);
        TextView tvText = view.findViewById(R.id.tvText);
        TextView tvFailedContent = view.findViewById(R.id.tvFailedContent);
        tvFailedContent.setText(bean.getSetting().getFailedMsg());
        tvQuestionTotal.setText(String.valueOf(bean.getQuestionsCurrent().getTotalCount()));
        tvQuestionSuccess.setText(String.valueOf(bean.getQuestionsCurrent().getSuccessCount()));

        int usedCount = bean.getLevelsToday().getUsedCount();
        int totalCount = bean.getLevelsToday().getTotalCount();
        // With 1 of 3 attempts used, the text reports 2 remaining; equal counts switch to the
        // daily-limit message.
        if (usedCount == totalCount)
            tvText.setText("今日挑战已达上限");
        else {
            tvText.setText("今日还能挑战 " + (totalCount - usedCount) + " 次");
        }
        view.findViewById(R.id.viewFinish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (consumer != null)
                    consumer.accept(true);
            }
        });
        // Same one-item queue playback as on the success screen, using the failure clip.
        String failedAudioUrl = bean.getSetting().getFailedAudioUrl();
        if (!TextUtils.isEmpty(failedAudioUrl)) {
            QiWuVoice.getInstance().getQueueTTSPlayEngine().startByUrl(
                    CollectionUtils.newArrayList(failedAudioUrl),
                    new OnQueueTTSPlayListener() {
                        @Override
                        public void onIndexTTSPlayBegin(int index, int total, String url) {
                        }

                        @Override
                        public void onQueueTTSPlayComplete() {
                        }
                    }
            );
        }

    }

    /**
     * Builds a two-choice screen whose left option reports false and whose right option reports
     * true.
     */
    private void questionSelect(ViewGroup parent, QuestionRuleBean bean, Consumer<Boolean> consumer) {
        View view = View.inflate(parent.getContext(), R.layout.view_question_select, null);
        parent.removeAllViews();
        parent.addView(view);
        // 拦截点击，避免穿透到下层
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        View vLeft = view.findViewById(R.id.vLeft);
        View vRight = view.findViewById(R.id.vRight);
        vLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (consumer != null) {
                    consumer.accept(false);
                }
            }
        });
        vRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike on the rule screen, this event is logged before the consumer null check,
                // so it is recorded even without a consumer.
                UmengUtils.onEvent("CHALLENGE_THROUGH_WORK");
                if (consumer != null)
                    consumer.accept(true);
            }
        });
    }
}
