package com.renberia.watch;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pay.ui.PayProgressDialog;

/** The build chain: shared code, a library R package with this app's ids, and the resource table, under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class BuildChainTest {
    @Test
    public void sharedDialogInflatesItsLayoutFromTheAppsResources() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PayProgressDialog dialog = new PayProgressDialog(activity);
        dialog.show();
        ViewGroup content = dialog.findViewById(android.R.id.content);
        assertTrue(((ViewGroup) content.getChildAt(0)).getChildAt(0) instanceof ProgressBar);
    }
}
