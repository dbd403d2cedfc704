/*
 * Drives OnlineTimeManager directly, with no screen, against a backend started once for the class.
 * One test starts reading, advances the main looper's clock minute by minute and then polls the
 * vitality task list until the reading task is done. The other seeds the stored last online time,
 * today's read time and day count as of a day earlier, then checks that init counts a new day and
 * zeroes today's total.
 */
package com.renberia.app.engage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.vitalityapi.RewardsTaskBean;
import com.dravavio.vitalityapi.VitalityApi;
import com.renberia.app.Screens;
import com.renberia.app.manager.OnlineTimeManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

/**
 * Online time: ten minutes of reading are reported, which completes the reading task; a new day
 * starts today's total from zero.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class OnlineTimeTest {

    @BeforeClass
    public static void backend() throws Exception {
        Screens.backend();
    }

    @Before
    public void guest() {
        Screens.newGuest();
    }

    @Test
    public void tenMinutesOfReadingAreReported() {
        // Init runs and settles before reading starts, so the timing below counts from a started
        // manager.
        OnlineTimeManager.getInstance().init();
        Screens.idle();
        OnlineTimeManager.getInstance().onStartRead();
        // The loop runs 11 times, so 660 seconds of looper time pass, more than the ten minutes.
        for (int minute = 0; minute <= 10; minute++) {
            // idleFor moves the clock on and runs each delayed message that falls due;
            // Screens.idle then lets that minute's work finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
            Screens.idle();
        }
        OnlineTimeManager.getInstance().onStopRead();

        Screens.waitFor(() -> {
            List<RewardsTaskBean> tasks = Screens.await(callback -> QiWuService.getInstance().getRequestAPI(VitalityApi.class).queryVitalityTaskList(callback));
            // Each check queries the list afresh; it stays false while the task with id 4 is
            // missing or not yet at status 2.
            for (RewardsTaskBean task : tasks) if (task.getTask_id() == 4) return task.getStatus() == 2;
            return false;
        }, "reading task done");
    }

    @Test
    public void yesterdaysTotalIsZeroedOnTheFirstLaunchOfADay() {
        // 24 * 60 * 60 * 1000L is 86,400,000 ms, one day; the L keeps the product in long.
        SPUtils.getInstance().put("lastOnlineTime", System.currentTimeMillis() - 24 * 60 * 60 * 1000L);
        SPUtils.getInstance().put("toDayReadTime", 50);
        SPUtils.getInstance().put("useDay", 3);
        OnlineTimeManager.getInstance().init();
        // A wait is used because init may write these values after it returns.
        Screens.waitFor(() -> SPUtils.getInstance().getInt("useDay") == 4, "new day");
        assertEquals(0, SPUtils.getInstance().getInt("toDayReadTime"));
    }
}
