/*
 * Drives the crystal task screen for a new guest who has already signed in and reported a story's
 * ending, so a daily task and an achievement are both claimable on the first load. The claim
 * helper finds a task's row by its text, taps that row's status icon and returns the reward
 * dialog, which is checked for its crystal amount. A second test recreates the screen and cycles
 * it through stop and restart, checking that the task list shows each time.
 */
package com.renberia.app.engage;

import android.app.Dialog;
import android.view.View;

import com.dravavio.qiwuservice.QiWuService;
import com.renberia.lib.bean.engagement.SignInQueryFrontendResponseDTO;
import com.renberia.app.R;
import com.renberia.app.ScreenTest;
import com.renberia.app.Screens;
import com.renberia.app.api.EngagementApi;
import com.renberia.app.module.engagement.crystal.CrystalTaskActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Crystal tasks: a task done today (signing in) is claimed from its row for its crystals; the
 * achievements tab lists the achievements, and one reached (a story read to its ending) is claimed
 * likewise.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class CrystalTaskTest extends ScreenTest {

    /**
     * Both API calls finish before any screen opens, so the first task list already counts the
     * sign-in and the reached ending.
     */
    @Before
    public void guest() {
        Screens.newGuest();
        Screens.<SignInQueryFrontendResponseDTO>await(callback -> QiWuService.getInstance().getRequestAPI(EngagementApi.class).signInNormal(callback));
        Screens.<Void>await(callback -> QiWuService.getInstance().getRequestAPI(EngagementApi.class).reportWorkEnding("Moon Forest", callback));
    }

    @Test
    public void claimTheSignInTaskAndTheReachedAchievement() {
        CrystalTaskActivity tasks = Screens.open(CrystalTaskActivity.class);
        // Null is passed because no dialog opened before this one.
        Dialog reward = claim(tasks, "今天签到一次", null);
        Screens.waitForText(reward.getWindow().getDecorView(), "10");
        Screens.tap(reward.findViewById(R.id.btnClaimed));

        Screens.tap(tasks.findViewById(R.id.tvAchievementTask));
        // The sign-in's reward dialog is passed so that the dialog returned is the one the
        // achievement's claim opened, not that earlier one.
        Screens.waitForText(claim(tasks, "第一个结局", reward).getWindow().getDecorView(), "20");
    }

    @Test
    public void tasksReloadWhenTheUserReturnsAfterTheScreenWasRecreated() {
        // The screen is built through a controller rather than Screens.open so the test can
        // recreate it and drive its lifecycle by hand.
        ActivityController<CrystalTaskActivity> screen = Robolectric.buildActivity(CrystalTaskActivity.class).setup();
        try {
            Screens.waitForText(screen.get(), "今天签到一次");
            screen.recreate();
            Screens.waitForText(screen.get(), "今天签到一次");
            screen.pause().stop().restart().resume();
            Screens.waitForText(screen.get(), "今天签到一次");
        } finally {
            // The activity is destroyed even when a wait fails.
            screen.pause().stop().destroy();
        }
    }

    /** Taps the claim button of the row that shows this task; returns the reward dialog that opens. */
    private static Dialog claim(CrystalTaskActivity tasks, String task, Dialog before) {
        Screens.waitForText(tasks, task);
        // The icon is looked up inside the matched row, so the tap lands on this task and not on
        // another row's icon.
        View row = Screens.row(tasks.getWindow().getDecorView(), task);
        Screens.tap(row.findViewById(R.id.ivTaskStatus));
        return Screens.dialogAfter(before);
    }
}
