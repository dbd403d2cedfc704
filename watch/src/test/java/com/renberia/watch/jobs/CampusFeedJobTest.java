package com.renberia.watch.jobs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renberia.watch.R;
import com.renberia.watch.activity.SchoolActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The campus feed (the task list's campus task) of a reader's school: its readers' shares show, and a like on one counts. */
@RunWith(RobolectricTestRunner.class)
public class CampusFeedJobTest extends JobTest {

    @Test
    public void aLikeOnASchoolmatesShareCounts() {
        newDevice();
        joinSchool("s2");
        task("校园点赞");
        SchoolActivity school = next(SchoolActivity.class);
        waitForText(school, "Xiaoyu");
        // the feed settles first: its rows may be bound again just after they first show
        idle(10);

        View like = shownLike(school.getWindow().getDecorView());
        int before = Integer.parseInt(((TextView) like.findViewById(R.id.tvLike)).getText().toString());
        tap(like);
        waitFor(() -> String.valueOf(before + 1).contentEquals(((TextView) shownLike(school.getWindow().getDecorView()).findViewById(R.id.tvLike)).getText()),
                "the like counted");
    }

    private static View shownLike(View view) {
        if (view.getId() == R.id.vLike && view.isShown() && view.getWidth() > 0) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownLike(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
