/*
 * Shows the rest-break screen of the anti-addiction timer and ends the break. On creation it
 * registers itself with AntiAddictionManager, fills in the break text, silences voice recognition
 * and calls StartTime. stopinfo swaps in the restart text once the break is over. The button and
 * Back both run AntiAddictionEnd, which clears the stored break state, unregisters the screen and
 * reloads the usage limit. It then restarts timing in timer mode and returns to either the main
 * screen or a stored dialog.
 */
package com.renberia.watch.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.renberia.watch.common.BaseActivity;
import com.renberia.watch.base.BaseView;
import com.renberia.watch.common.AppGetString;
import com.renberia.watch.common.DataStore;
import com.renberia.watch.common.ProjectApplication;
import com.renberia.watch.databinding.AntiAddictionBinding;
import com.renberia.watch.manager.AntiAddictionManager;
import com.renberia.watch.manager.VoiceDiscernManager;

//防沉迷提醒
public class AntiAddictionAcitivity extends BaseActivity<AntiAddictionBinding> implements BaseView {
    private AntiAddictionBinding binding = null;
    int usedSeconds = 0;
    int restSeconds = 0;
    int elapsedSeconds = 0;

    boolean isTimerMode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131296286);
        // The manager holds this instance until AntiAddictionEnd sets the reference back to null.
        AntiAddictionManager.getInstance().addictionAcitivity = this;
        binding = getViewBind();
        binding.button.setBackgroundResource(2131362130);
        startinfo();
        VoiceDiscernManager.getInstance().stop();
        VoiceDiscernManager.getInstance().dormant();

        // The mode extra, false when absent, decides whether AntiAddictionEnd restarts timing.
        isTimerMode = getIntent().getBooleanExtra("mode", false);

        AntiAddictionManager.getInstance().StartTime();

        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AntiAddictionEnd();
            }
        });

    }

    public void startinfo() {
        try {
            // Texts come from the manager's server string entity. A null stop title, or any
            // exception such as a null object along the getter chain, falls back to the built-in
            // Chinese texts, which are identical in both fallback branches.
            if (AntiAddictionManager.appGetStringEntity.getAntiAddiction().getStop().getTitle() != null) {
                binding.title.setText(AntiAddictionManager.appGetStringEntity.getAntiAddiction().getStop().getTitle());
                binding.content.setText(AntiAddictionManager.appGetStringEntity.getAntiAddiction().getStop().getContent());
                binding.button.setText(AntiAddictionManager.appGetStringEntity.getAntiAddiction().getStop().getButton());
                binding.tips.setText(AntiAddictionManager.appGetStringEntity.getAntiAddiction().getStop().getTips());
            } else {
                binding.title.setText("休息时间到～");
                binding.content.setText("你已经连续使用超过40分钟啦！");
                binding.button.setText("继续体验");
                binding.tips.setText("休息10分钟再继续吧");
            }
        } catch (Exception ex) {
            binding.title.setText("休息时间到～");
            binding.content.setText("你已经连续使用超过40分钟啦！");
            binding.button.setText("继续体验");
            binding.tips.setText("休息10分钟再继续吧");
        }

        binding.timeText.setText("");
    }

    public void stopinfo() {
        // Clears the stored break start before showing the restart text, with the same fallback
        // rule as startinfo; the tips line is emptied because the restart text has no tips.
        DataStore.SetStart_anti("");

        try {
            if (AntiAddictionManager.appGetStringEntity.getAntiAddiction().getRestart().getTitle() != null) {
                binding.title.setText(AntiAddictionManager.appGetStringEntity.getAntiAddiction().getRestart().getTitle());
                binding.content.setText(AntiAddictionManager.appGetStringEntity.getAntiAddiction().getRestart().getContent());
                binding.button.setText(AntiAddictionManager.appGetStringEntity.getAntiAddiction().getRestart().getButton());
            } else {
                binding.title.setText("继续体验");
                binding.content.setText("休息时间已结束可继续体验！");
                binding.button.setText("继续体验");
            }
        } catch (Exception ex) {
            binding.title.setText("继续体验");
            binding.content.setText("休息时间已结束可继续体验！");
            binding.button.setText("继续体验");
        }

        binding.tips.setText("");
        binding.timeText.setText("");
    }

    public void showStartTimer(long millisUntilFinished) {
    }

    public void showStopTimer() {
        stopinfo();

    }

    @Override
    public void onBackPressed() {
        AntiAddictionEnd();
    }

    /**
     * 防沉迷状态结束
     * */
    public void AntiAddictionEnd(){

        // Marks the state Stop and empties both stored break values before the possible StartTime
        // call below.
        AntiAddictionManager.getInstance().setNowState(AntiAddictionManager.TypeAntiAddicotion.Stop);

        DataStore.SetStart_anti_restTimeLimit("");
        DataStore.SetStart_anti("");

        AntiAddictionManager.getInstance().addictionAcitivity = null;
        // Resets the manager's limit to the current value from AppGetString.
        AntiAddictionManager.useTimeLimit = AppGetString.getInstance().getUseTimeLimit();

        if(isTimerMode) {
            AntiAddictionManager.getInstance().StartTime();
        }

        VoiceDiscernManager.getInstance().wakeup();

        // The next screen depends on the stored name. An empty name or the recommendation marker
        // 手表推荐 returns to the main activity. Any other name reopens that dialog and writes the
        // marker back, so the following end goes to the main activity.
        if (TextUtils.isEmpty(DataStore.GetStart_WarkName())) {
            ProjectApplication.getInstance().returnMainActivity();
        } else if (DataStore.GetStart_WarkName().equals("手表推荐")) {
            ProjectApplication.getInstance().returnMainActivity();
        } else {
            ProjectApplication.getInstance().returnDialogActivity(DataStore.GetStart_WarkName());
            DataStore.SetStart_WarkName("手表推荐");
        }
    }
}
