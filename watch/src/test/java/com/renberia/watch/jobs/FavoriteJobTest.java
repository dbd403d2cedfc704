package com.renberia.watch.jobs;

import android.widget.ImageView;

import com.renberia.watch.R;
import com.renberia.watch.activity.FavoriteActivity;
import com.renberia.watch.activity.WorksInfoActivity;
import com.renberia.watch.activity.chat.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Favourites: the work's details page (opened from the title of the work's chat page) favourites it,
 * and the favourites page (the menu's 收藏), which asks without a token, lists it even after another
 * device signed in.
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
        HttpURLConnection other = (HttpURLConnection) new URL("http://127.0.0.1:" + System.getProperty("qiwu.port") + "/api/v2/sdk/user/guest/login").openConnection();
        other.setRequestMethod("POST");
        other.setRequestProperty("sn", "another-watch");
        other.getInputStream().close();

        menuEntry(1);
        FavoriteActivity favorites = next(FavoriteActivity.class);
        waitForText(favorites, "Dragon School");
    }
}
