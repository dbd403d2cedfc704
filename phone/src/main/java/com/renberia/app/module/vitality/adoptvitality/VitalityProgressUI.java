/*
 * Binds the vitality header views: score text, task progress bar, status caption, and the click
 * targets for exchange, adopt and do-task actions. Callers register listeners through the setters
 * and push data with setVitalityValue and setRecommendTask. Reward points from a task list become
 * the progress bar's max and value. The status caption is switched between an in-progress text and
 * a completed text.
 */
package com.renberia.app.module.vitality.adoptvitality;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.dravavio.vitalityapi.RewardsTaskBean;
import com.renberia.app.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.app.base.BaseUI;
import com.renberia.app.help.FontsHelp;

import java.util.List;

public class VitalityProgressUI extends BaseUI {
    private static final String TAG = "VitalityProgressUI";

    @AutoFindViewId(id = R.id.tvDoTask)
    View tvDoTask;

    @AutoFindViewId(id = R.id.pbTaskProgress)
    ProgressBar pbTaskProgress;

    @AutoFindViewId(id = R.id.btExchange)
    View btExchange;

    @AutoFindViewId(id = R.id.tvRecommendTalkText)
    TextView tvRecommendTalkText;

    @AutoFindViewId(id = R.id.tvVitalityScore)
    TextView tvVitalityScore;

    @AutoFindViewId(id = R.id.ivAdoptVitality)
    View ivAdoptVitality;

    @AutoFindViewId(id = R.id.llVitalityNumber)
    View llVitalityNumber;

    public VitalityProgressUI(View rootView) {
        super(rootView);
    }

    public void setExchangeOnClickListener(View.OnClickListener l) {
        btExchange.setOnClickListener(l);
    }

    /**
     * The same listener is shared by the image, the caption and the number row; llVitalityNumber
     * is the only one of these checked for null before use.
     */
    public void setAdoptVitalityOnClickListener(View.OnClickListener l) {
        ivAdoptVitality.setOnClickListener(l);
        tvRecommendTalkText.setOnClickListener(l);
        if (llVitalityNumber != null) {
            llVitalityNumber.setOnClickListener(l);
        }

    }

    public void setDoTaskOnClickListener(View.OnClickListener l) {
        tvDoTask.setOnClickListener(l);
    }

    @Override
    public void setVisibility(int visibility) {
        // Applies to the whole root view rather than to any single child.
        rootView.setVisibility(visibility);
    }

    public void setVitalityValue(int vitality) {
        // The int is joined to "" so that TextView.setText(CharSequence) is used; setText(int)
        // would treat the score as a string resource id.
        tvVitalityScore.setText("" + vitality);
        FontsHelp.Companion.setSemiBoldTypeface(tvVitalityScore);
    }

    public void setRecommendTask(List<RewardsTaskBean> mVitalityTaskData) {
        setTaskProgress(mVitalityTaskData);
    }

    /**
     * Both totals are reward-weighted. Max adds max_times × reward per task, and progress adds
     * today_receive_times × reward. The task with id 9 and tasks whose requirement equals the
     * friend-invitation text are left out of both. Example: reward 10, max 3, received 1, plus
     * reward 5, max 2, received 0, gives max 40 and progress 10.
     */
    private void setTaskProgress(List<RewardsTaskBean> vitalityTaskData) {
        int progress = 0;
        int max = 0;
        for (RewardsTaskBean task : vitalityTaskData) {
            if (task.getTask_id() == 9) {
                continue;
            }
            if ("好友邀请".equals(task.getRequirement())) {
                continue;
            }
            max += task.getMax_times() * task.getReward();
            progress += task.getReward() * task.getToday_receive_times();
        }
        LogUtils.i(TAG, "progress:" + progress + "    max:" + max);
        pbTaskProgress.setMax(max);
        // A zero progress is shown as 1 so the bar is never drawn completely empty.
        if (progress == 0) {
            progress = 1;
        }
        pbTaskProgress.setProgress(progress);
        // The caption is decided after that adjustment, so a progress that reaches max selects the
        // completed text.
        if (progress < max) {
            tvRecommendTalkText.setText("今日元气进度");
        } else {
            tvRecommendTalkText.setText("今日日常任务已完成");
        }
    }


    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }
}
