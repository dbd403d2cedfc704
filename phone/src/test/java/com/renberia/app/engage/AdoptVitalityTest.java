package com.renberia.app.engage;

import static org.junit.Assert.assertEquals;

import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.vitalityapi.VitalityApi;
import com.renberia.app.R;
import com.renberia.app.ScreenTest;
import com.renberia.app.Screens;
import com.renberia.app.module.vitality.adoptvitality.AdoptVitalityActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Vitality tasks: each task's button says what it does; a task done today (sharing) is claimed on
 * the task page for its points.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class AdoptVitalityTest extends ScreenTest {

    @Before
    public void guest() {
        Screens.newGuest();
        Screens.<Void>await(callback -> QiWuService.getInstance().getRequestAPI(VitalityApi.class).updateShare(callback));
    }

    @Test
    public void claimTheSharingTasksPoints() {
        AdoptVitalityActivity tasks = Screens.open(AdoptVitalityActivity.class);
        Screens.waitForText(tasks, "+20元气/次");
        Screens.waitForText(tasks, "20");
        List<String> shown = Screens.texts(tasks.findViewById(R.id.vpVitalityList));
        assertEquals(List.of("日常任务", "分享", "+20元气/次", "领取", "阅读", "+30元气", "去阅读"), shown.subList(0, 7));
        Screens.tap(Screens.row(tasks.getWindow().getDecorView(), "+20元气/次").findViewById(R.id.btDoTask));

        Screens.waitFor(() -> "领取元气成功".equals(Screens.toast()), "claimed");
        Screens.waitForText(tasks, "40");
    }

    /** A share that fails (WeChat is not installed) says so, and the sharing task is still to be done. */
    @Test
    public void aFailedShareLeavesTheSharingTaskToDo() {
        // a reader who has not shared
        Screens.newGuest();
        AdoptVitalityActivity tasks = Screens.open(AdoptVitalityActivity.class);
        Screens.waitForText(tasks, "去分享");
        Screens.tap(Screens.row(tasks.getWindow().getDecorView(), "+20元气/次").findViewById(R.id.btDoTask));
        Screens.waitFor(() -> "分享失败".equals(Screens.toast()), "the share failed");
        Screens.idle();
        assertEquals(List.of("分享", "+20元气/次", "去分享"), Screens.texts(Screens.row(tasks.getWindow().getDecorView(), "+20元气/次")));
    }
}
