package com.renberia.watch.jobs;

import com.renberia.watch.activity.HistoryStoryActivity;
import com.renberia.watch.activity.chat.ChatActivity;
import com.renberia.watch.helper.ActivityTransferHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * History: a story the user played is kept; the history page (the menu's 存档) lists it, and
 * tapping it opens the story again.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryJobTest extends JobTest {

    @Test
    public void aPlayedStoryIsListedAndOpensAgain() {
        ActivityTransferHelper.toWork("Star Station");
        waitForText(next(ChatActivity.class), "Good morning. You slept for three hundred days.");

        HistoryStoryActivity history = Robolectric.buildActivity(HistoryStoryActivity.class).setup().get();
        clickText(history, "Star Station");
        next(ChatActivity.class);
    }
}
