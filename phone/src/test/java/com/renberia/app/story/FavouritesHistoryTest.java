package com.renberia.app.story;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dravavio.chatapi.ChatAPI;
import com.dravavio.chatapi.ChatMessage;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.storyapi.StoryAPI;
import com.renberia.app.R;
import com.renberia.app.ScreenTest;
import com.renberia.app.Screens;
import com.renberia.app.module.hostactivity.StoryFavouriteActivity;
import com.renberia.app.module.hostactivity.StoryHistoryActivity;
import com.renberia.app.module.story.chat.ChatActivity;
import com.renberia.app.module.story.favourite.NewStoryFavouriteActivity;
import com.renberia.app.module.story.history.NewStoryHistoryActivity;
import com.renberia.app.module.user.center.NewUserCenterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The phone's favourites and history, as a new guest reaches them: a story played or marked in the
 * chat shows on the page that the home screen's avatar and the user centre lead to, and on the
 * older generation's lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class FavouritesHistoryTest extends ScreenTest {

    @Before
    public void guest() {
        Screens.newGuest();
    }

    @Test
    public void aMarkedStoryIsInTheFavourites() {
        ChatActivity chat = StoryJobsTest.chat("Moon Forest");
        Screens.waitForText(chat, "You found the gate. Shall we go in?");
        Screens.tap(chat.findViewById(R.id.ivFavorite));

        Screens.waitForText(shelf(R.id.ivCollection, NewStoryFavouriteActivity.class), "Moon Forest");
    }

    @Test
    public void aPlayedStoryIsInTheHistory() {
        ChatActivity chat = StoryJobsTest.chat("Dragon School");
        Screens.waitForText(chat, "Please take a seat by the window.");

        Activity history = shelf(R.id.ivHistory, NewStoryHistoryActivity.class);
        Screens.waitForText(history, "Dragon School");

        // 管理 opens the manage panel in place of the all/read tabs; 取消 closes it and brings the tabs back.
        Screens.tap(history.findViewById(R.id.flManage));
        Screens.tap(history.findViewById(R.id.flManage));
        Screens.idle();
        assertTrue("the all/read tabs are shown again", history.findViewById(R.id.rlSort).isShown());
        assertFalse("the manage panel is closed", history.findViewById(R.id.rlManger).isShown());
    }

    /**
     * The older history and favourites lists, opened as the older user centre opens them (an Intent
     * naming the screen), show the story played and the one marked; a row opens the story's chat.
     */
    @Test
    public void theOlderListsShowThePlayedAndMarkedStories() {
        Screens.<ChatMessage>await(callback -> QiWuService.getInstance().getRequestAPI(ChatAPI.class).chat("我要玩Dragon School", null, callback));
        Screens.<Void>await(callback -> QiWuService.getInstance().getRequestAPI(StoryAPI.class).addFavouriteStory("Moon Forest", callback));
        Screens.waitForText(Screens.open(StoryHistoryActivity.class), "Dragon School");

        Activity favourites = Screens.open(StoryFavouriteActivity.class);
        Screens.waitForText(favourites, "Moon Forest");
        Screens.tap(Screens.row(favourites.getWindow().getDecorView(), "Moon Forest"));
        Screens.waitForText(Screens.next(ChatActivity.class), "You found the gate. Shall we go in?");
    }

    /** The page a button of the user centre opens; the user centre opens from the home's avatar. */
    static Activity shelf(int button, Class<? extends Activity> page) {
        Screens.tap(StoryJobsTest.home().findViewById(R.id.avatarView));
        Activity centre = Screens.next(NewUserCenterActivity.class);
        Screens.tap(centre.findViewById(button));
        return Screens.next(page);
    }
}
