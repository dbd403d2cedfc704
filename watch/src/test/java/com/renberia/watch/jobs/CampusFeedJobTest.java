package com.renberia.watch.jobs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.renberia.watch.R;
import com.renberia.watch.activity.SchoolActivity;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.helper.ActivityTransferHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The campus feed (home's function key 19) of a reader's school: its readers' shares show, and a like on one counts. */
@RunWith(RobolectricTestRunner.class)
public class CampusFeedJobTest extends JobTest {

    @Test
    public void aLikeOnASchoolmatesShareCounts() {
        newDevice();
        call(done -> QiWuService.getInstance().getRequestAPI(WatchAPI.class).addSchool("s2", new APICallback<String>() {
            @Override
            public void onSuccess(String data) {
                done.onSuccess(null);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                done.onError(errorInfo);
            }
        }));
        ActivityTransferHelper.toPage("19");
        SchoolActivity school = next(SchoolActivity.class);
        waitForText(school, "Xiaoyu");

        View like = shownLike(school.getWindow().getDecorView());
        int before = Integer.parseInt(((TextView) like.findViewById(R.id.tvLike)).getText().toString());
        tap(like);
        waitFor(() -> String.valueOf(before + 1).contentEquals(((TextView) shownLike(school.getWindow().getDecorView()).findViewById(R.id.tvLike)).getText()),
                "the like counted");
        // The next tests start from a device whose reader has no school.
        newDevice();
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
