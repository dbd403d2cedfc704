package com.renberia.app.engage;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
 * the task page for its points, once; the ad task, watched to its end, shows its reward dialog and
 * pays its points, once.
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
    public void claimTheSharingAndTheAdTasksPointsOnce() {
        AdoptVitalityActivity tasks = Screens.open(AdoptVitalityActivity.class);
        Screens.waitForText(tasks, "+20元气/次");
        Screens.waitForText(tasks, "20");
        List<String> shown = Screens.texts(tasks.findViewById(R.id.vpVitalityList));
        assertEquals(List.of("日常任务", "分享", "+20元气/次", "领取", "阅读", "+30元气", "去阅读"), shown.subList(0, 7));
        Screens.tap(Screens.row(tasks.getWindow().getDecorView(), "+20元气/次").findViewById(R.id.btDoTask));

        Screens.waitFor(() -> "领取元气成功".equals(Screens.toast()), "claimed");
        Screens.waitForText(tasks, "40");

        Screens.tap(button(tasks, "每日最多浏览1次,+15元气/次"));
        Screens.closeAd();
        Dialog reward = Screens.dialog(R.id.llResumable);
        assertEquals("+15", ((TextView) reward.findViewById(R.id.tvRewardScore)).getText().toString());
        Screens.tap(reward.findViewById(R.id.btCancel));

        // opened again, both tasks read claimed, and tapping them again pays nothing
        AdoptVitalityActivity again = Screens.open(AdoptVitalityActivity.class);
        TextView score = again.findViewById(R.id.tvVitalityScore);
        Screens.waitFor(() -> "55".equals(score.getText().toString()), "the points are not 55");
        for (String task : List.of("+20元气/次", "每日最多浏览1次,+15元气/次")) {
            TextView claimed = button(again, task);
            assertEquals("已完成", claimed.getText().toString());
            Screens.tap(claimed);
        }
        Screens.idle();
        assertEquals("55", score.getText().toString());
    }

    /** The button of the task row that shows this text, the list swiped as a user does until the row is in view. */
    private static TextView button(AdoptVitalityActivity page, String task) {
        Screens.waitForText(page, "+20元气/次");
        RecyclerView list = page.findViewById(R.id.recyclerView);
        for (int i = 0; i < 5 && Screens.find(list, task) == null; i++) {
            list.scrollBy(0, list.getHeight() / 2);
            Screens.idle();
        }
        View row = Screens.row(list, task);
        list.scrollBy(0, row.getTop());
        Screens.idle();
        return row.findViewById(R.id.btDoTask);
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
