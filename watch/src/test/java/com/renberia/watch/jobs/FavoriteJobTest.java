package com.renberia.watch.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.renberia.watch.R;
import com.renberia.watch.activity.CollectionActivity;
import com.renberia.watch.activity.FavoriteActivity;
import com.renberia.watch.activity.MainNavigationActivity;
import com.renberia.watch.activity.WorksInfoActivity;
import com.renberia.watch.activity.chat.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Favourites: the work's details page (opened from the title of the work's chat page) favourites it,
 * and the favourites page (the menu's 收藏), which asks without a token, lists it; so does the older
 * menu's 我的收藏 for the same reader signed in on the older screens, whose 菜单 closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteJobTest extends JobTest {

    @Test
    public void aFavouritedWorkAppearsInFavorites() throws Exception {
        signInWithPhone();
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

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        olderPhoneLogin("13800000001", false);
        RecyclerView menu = Robolectric.buildActivity(MainNavigationActivity.class).setup().get().findViewById(R.id.rvMenu);
        waitFor(() -> menu.findViewHolderForAdapterPosition(2) != null);
        tap(menu.findViewHolderForAdapterPosition(2).itemView);
        CollectionActivity older = next(CollectionActivity.class);
        waitForText(older, "Dragon School");
        clickText(older, "菜单");
        assertTrue(older.isFinishing());
    }
}
