package com.renberia.watch.jobs;

import com.renberia.watch.activity.HistoryStoryActivity;
import com.renberia.watch.activity.chat.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * History: a story the user played on home is kept; the history page (home's 存档) lists it, and
 * tapping it opens the story again.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryJobTest extends JobTest {

    @Test
    public void aPlayedStoryIsListedAndOpensAgain() {
        work("Star Station");
        waitForText(next(ChatActivity.class), "Good morning. You slept for three hundred days.");

        clickText(home(), "存档");
        HistoryStoryActivity history = next(HistoryStoryActivity.class);
        clickText(history, "Star Station");
        next(ChatActivity.class);
    }
}
