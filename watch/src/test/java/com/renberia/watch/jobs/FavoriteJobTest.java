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

/**
 * Favourites: the work's details page (opened from the chat page's title) favourites it, and the
 * favourites page lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteJobTest extends JobTest {

    @Test
    public void aFavouritedWorkAppearsInFavorites() {
        WorksInfoActivity info = Robolectric.buildActivity(WorksInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WorksInfoActivity.class)
                        .putExtra("workName", "Dragon School").putExtra(WorksInfoActivity.NEXT_WORK, true)).setup().get();
        waitForText(info, "Dragon School");
        ImageView favorite = info.findViewById(R.id.ivFavorite);
        System.out.println("DEBUG tag before " + favorite.getTag() + " token " + com.dravavio.qiwuservice.QiWuService.getInstance().getOfCurrentUser("AccessToken") + " user " + com.dravavio.qiwuservice.QiWuService.getInstance().getCurrentUserId());
        favorite.performClick();
        waitFor(() -> Boolean.TRUE.equals(favorite.getTag()));

        System.out.println("DEBUG token after " + com.dravavio.qiwuservice.QiWuService.getInstance().getOfCurrentUser("AccessToken") + " user " + com.dravavio.qiwuservice.QiWuService.getInstance().getCurrentUserId());
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + System.getProperty("qiwu.port") + "/api/jiaoyou/v1/works/fav?pageSize=100&page=1").openConnection();
            c.setRequestProperty("Authorization", "Bearer " + com.dravavio.qiwuservice.QiWuService.getInstance().getOfCurrentUser("AccessToken"));
            System.out.println("DEBUG direct " + new String(c.getInputStream().readAllBytes()));
        } catch (Exception e) { throw new RuntimeException(e); }
        FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        waitForText(favorites, "Dragon School");
    }
}
