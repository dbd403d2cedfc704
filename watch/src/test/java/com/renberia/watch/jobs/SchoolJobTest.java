/*
 * Takes a reader with no school through choosing a place and a school. The school home's school
 * field opens the address picker, where three text taps choose province, city and district.
 * Confirming the picker leaves a result intent, which the test forwards to the school home as
 * RESULT_OK. After that the school selection opens, a school is chosen and confirmed, and the
 * school page must show its name.
 */
package com.renberia.watch.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.renberia.watch.R;
import com.renberia.watch.activity.SchoolActivity;
import com.renberia.watch.activity.SchoolHomeActivity;
import com.renberia.watch.activity.SelectSchoolActivity;
import com.renberia.watch.activity.region.AddressSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Reading campus: a reader who has no school yet (the task list's campus task) picks province, city and
 * district, then a school of that place, and lands on the school's page.
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolJobTest extends JobTest {

    @Test
    public void aReaderPicksTheAddressAndJoinsASchool() {
        // newDevice() runs before the task so that the campus task opens SchoolHomeActivity.
        newDevice();
        task("校园点赞");
        SchoolHomeActivity home = next(SchoolHomeActivity.class);
        tap(home.findViewById(R.id.tvSchool));

        AddressSelectActivity address = next(AddressSelectActivity.class);
        tap(address.findViewById(R.id.vRegion));
        clickText(address, "Zhejiang");
        clickText(address, "Hangzhou");
        clickText(address, "Xihu");
        tap(address.findViewById(R.id.vEnter));
        // The result intent is taken from the address page after its confirm tap.
        Intent area = shadowOf(address).getResultIntent();
        // The three picks are joined with hyphens in the order they were tapped.
        assertEquals("Zhejiang-Hangzhou-Xihu", area.getStringExtra("area"));
        // Robolectric does not deliver the result between activities, so it is handed to the
        // school home by hand; the school selection is expected to start from this result.
        shadowOf(home).receiveResult(address.getIntent(), Activity.RESULT_OK, area);

        SelectSchoolActivity select = next(SelectSchoolActivity.class);
        clickText(select, "West Lake School");
        tap(select.findViewById(R.id.vEnter));
        SchoolActivity school = next(SchoolActivity.class);
        waitForText(school, "West Lake School");
    }
}
