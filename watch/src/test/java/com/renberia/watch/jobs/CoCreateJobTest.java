package com.renberia.watch.jobs;

import android.widget.TextView;

import com.renberia.watch.R;
import com.renberia.watch.activity.ugc.CoCreateStoryChooseEraActivity;
import com.renberia.watch.activity.ugc.CoCreateStoryChooseGenderActivity;
import com.renberia.watch.activity.ugc.CoCreateStoryChooseLocationActivity;
import com.renberia.watch.activity.ugc.CoCreateStoryChooseNicknameActivity;
import com.renberia.watch.activity.ugc.CoCreateStoryChooseOccupationActivity;
import com.renberia.watch.activity.ugc.CoCreateStoryChoosePersonalityActivity;
import com.renberia.watch.activity.ugc.CoCreateStoryChoosePlotActivity;
import com.renberia.watch.activity.ugc.CoCreateStoryHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Co-creating a story (the task list's co-create task): nickname, gender, personality, job, place, era and
 * plot; the new story is listed on the co-create page.
 */
@RunWith(RobolectricTestRunner.class)
public class CoCreateJobTest extends JobTest {

    @Test
    public void aCoCreatedStoryIsListed() {
        task("共创故事");
        CoCreateStoryHomeActivity home = next(CoCreateStoryHomeActivity.class);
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

        CoCreateStoryHomeActivity created = next(CoCreateStoryHomeActivity.class);
        waitForText(created, hero + " 1");
    }
}
