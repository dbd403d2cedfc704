package com.renberia.watch.jobs;

import android.widget.ImageView;

import com.renberia.watch.R;
import com.renberia.watch.activity.FavoriteActivity;
import com.renberia.watch.activity.WorksInfoActivity;
import com.renberia.watch.activity.chat.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Favourites: the work's details page (opened from the title of the work's chat page) favourites it,
 * and the favourites page (the menu's 收藏), which asks without a token, lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteJobTest extends JobTest {

    @Test
    public void aFavouritedWorkAppearsInFavorites() throws Exception {
        work("Dragon School");
        clickText(next(ChatActivity.class), "Dragon School");
        WorksInfoActivity info = next(WorksInfoActivity.class);
        waitForText(info, "Dragon School");
        ImageView favorite = info.findViewById(R.id.ivFavorite);
        tap(favorite);
        waitFor(() -> Boolean.TRUE.equals(favorite.getTag()));

        menuEntry(1);
        FavoriteActivity favorites = next(FavoriteActivity.class);
        waitForText(favorites, "Dragon School");
    }
}
