package com.renberia.watch.jobs;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwuservice.QiWuService;
import com.renberia.watch.R;
import com.renberia.watch.activity.ugc.CoCreateStoryChooseEraActivity;
import com.renberia.watch.activity.ugc.CoCreateStoryChooseGenderActivity;
import com.renberia.watch.activity.ugc.CoCreateStoryChooseLocationActivity;
import com.renberia.watch.activity.ugc.CoCreateStoryChooseNicknameActivity;
import com.renberia.watch.activity.ugc.CoCreateStoryChooseOccupationActivity;
import com.renberia.watch.activity.ugc.CoCreateStoryChoosePersonalityActivity;
import com.renberia.watch.activity.ugc.CoCreateStoryChoosePlotActivity;
import com.renberia.watch.activity.ugc.CoCreateStoryHomeActivity;
import com.renberia.watch.api.UgcAPI;
import com.renberia.watch.bean.ugc.SimpleUgcPackageArgBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Co-creating a story (the task list's co-create task): nickname, gender, personality, job, place, era and
 * plot; the new story is listed on the co-create page, whose next page a pull at the list's end loads once.
 */
@RunWith(RobolectricTestRunner.class)
public class CoCreateJobTest extends JobTest {

    @Test
    public void aCoCreatedStoryIsListed() {
        task("共创故事");
        String hero = create(next(CoCreateStoryHomeActivity.class));

        CoCreateStoryHomeActivity created = next(CoCreateStoryHomeActivity.class);
        waitForText(created, hero + " 1");
    }

    @Test
    public void pullingUpAgainWhileTheNextPageLoadsListsEachStoryOnce() {
        newDevice();
        task("共创故事");
        CoCreateStoryHomeActivity first = next(CoCreateStoryHomeActivity.class);
        // ten stories made before, and one more now: two pages
        for (int i = 0; i < 10; i++) {
            call(done -> QiWuService.getInstance().getRequestAPI(UgcAPI.class)
                    .createWatchStory("Hero", new SimpleUgcPackageArgBean(), answered(done)));
        }
        create(first);

        CoCreateStoryHomeActivity home = next(CoCreateStoryHomeActivity.class);
        RecyclerView list = home.findViewById(R.id.vRecycler);
        waitFor(() -> list.getAdapter().getItemCount() == 10, "the first page");
        list.scrollToPosition(9);
        idle(5);
        // the user pulls up at the end of the list, and again before the next page has come
        pullUp(home.findViewById(R.id.vRefreshLoad));
        pullUp(home.findViewById(R.id.vRefreshLoad));
        idle(50);
        assertEquals(11, list.getAdapter().getItemCount());
        newDevice();
    }

    /** Makes a story from the co-create page through each step's screen; returns its hero's name. */
    private static String create(CoCreateStoryHomeActivity home) {
        idle(50);
        tap(home.findViewById(R.id.vEnter));
        CoCreateStoryChooseNicknameActivity nickname = next(CoCreateStoryChooseNicknameActivity.class);
        TextView name = nickname.findViewById(R.id.tvNickname);
        waitFor(() -> name.getText().length() > 0);
        String hero = name.getText().toString();
        tap(nickname.findViewById(R.id.vEnter));
        tap(next(CoCreateStoryChooseGenderActivity.class).findViewById(R.id.vGirl));
        clickText(next(CoCreateStoryChoosePersonalityActivity.class), "勇敢");
        clickText(next(CoCreateStoryChooseOccupationActivity.class), "探险家");
        clickText(next(CoCreateStoryChooseLocationActivity.class), "森林");
        clickText(next(CoCreateStoryChooseEraActivity.class), "古代");
        clickText(next(CoCreateStoryChoosePlotActivity.class), "寻宝");
        return hero;
    }

    /** A finger drags the view up by 200 dp and lets go. */
    private static void pullUp(View view) {
        float y = view.getHeight() / 2f;
        float dy = 200 * view.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, view.getWidth() / 2f, y - dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, view.getWidth() / 2f, y - dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, view.getWidth() / 2f, y - dy, 0));
    }
}
