package com.renberia.watch.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renberia.watch.R;
import com.renberia.watch.activity.ReadFunNewsActivity;
import com.renberia.watch.activity.SchoolActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.List;
import java.util.stream.Stream;

/**
 * The campus feed (the task list's campus task) of a reader's school: its readers' shares show under their day, a like on one counts, and a
 * shared reading report opens as its reader's.
 */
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

    @Test
    public void aReadingReportSharedToTheSchoolOpens() {
        newDevice();
        joinSchool("s2");
        // a schoolmate, Momo, shared a reading report today: the data file gives Momo's reading
        String reading = "已经读了25分钟故事，读到2个结局，收集了3张卡牌。";
        task("校园点赞");
        SchoolActivity school = next(SchoolActivity.class);
        waitForText(school, reading);
        idle(10);

        clickText(school, reading);
        ReadFunNewsActivity report = next(ReadFunNewsActivity.class);
        waitForText(report, reading);
        assertEquals(List.of("Momo", LocalDate.now().toString(), reading, "0"),
                Stream.of(R.id.tvNickname, R.id.tvDate, R.id.tvContent, R.id.tvLikeNum).map(v -> ((TextView) report.findViewById(v)).getText().toString()).toList());
        assertTrue(report.findViewById(R.id.tvContent).isShown());
    }

    @Test
    public void aShareOfThreeDaysAgoIsDated() {
        newDevice();
        joinSchool("s2");
        // Xiaoyu's Dragon School share in the data file is three days old
        task("校园点赞");
        row(next(SchoolActivity.class).findViewById(R.id.vRecycler), "3天前");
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
