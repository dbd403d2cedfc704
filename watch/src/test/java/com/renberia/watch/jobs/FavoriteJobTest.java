package com.renberia.watch.jobs;

import android.content.Intent;
import android.widget.ImageView;

import com.renberia.watch.R;
import com.renberia.watch.activity.FavoriteActivity;
import com.renberia.watch.activity.WorksInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Favourites: the work's details page (opened from the chat page's title) favourites it, and the
 * favourites page, which asks without a token, lists it even after another device signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteJobTest extends JobTest {

    @Test
    public void aFavouritedWorkAppearsInFavorites() throws Exception {
        WorksInfoActivity info = Robolectric.buildActivity(WorksInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WorksInfoActivity.class)
                        .putExtra("workName", "Dragon School").putExtra(WorksInfoActivity.NEXT_WORK, true)).setup().get();
        waitForText(info, "Dragon School");
        ImageView favorite = info.findViewById(R.id.ivFavorite);
        tap(favorite);
        waitFor(() -> Boolean.TRUE.equals(favorite.getTag()));
        HttpURLConnection other = (HttpURLConnection) new URL("http://127.0.0.1:" + System.getProperty("qiwu.port") + "/api/v2/sdk/user/guest/login").openConnection();
        other.setRequestMethod("POST");
        other.setRequestProperty("sn", "another-watch");
        other.getInputStream().close();

        FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        waitForText(favorites, "Dragon School");
    }
}
