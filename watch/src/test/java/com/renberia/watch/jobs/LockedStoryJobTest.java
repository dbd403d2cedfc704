/*
 * Checks that the locked story's pay page shows its codes. A fresh device's guest opens Star
 * Station and waits for its opening line, then says one more line so that the pay node is reached.
 * The screens this starts are taken in the order they open. The test passes once the pay page
 * shows exactly two loaded code images.
 */
package com.renberia.watch.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.UtilsTransActivity;
import com.renberia.watch.R;
import com.renberia.watch.activity.OldPaymentInfoActivity;
import com.renberia.watch.activity.chat.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A locked story: past its opening line its pay node opens the story's pay page, which makes the
 * order and shows its two pay codes, WeChat's and Alipay's.
 */
@RunWith(RobolectricTestRunner.class)
public class LockedStoryJobTest extends JobTest {

    @Test
    public void theLockedStorysPayPageShowsTheCodesOfItsOrder() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // A new serial and guest, so this device's state from earlier tests does not carry over.
        newDevice();
        work("Star Station");
        ChatActivity chat = next(ChatActivity.class);
        waitForText(chat, "You slept for three hundred days.");

        ChatJobTest.say(chat, "Where did the crew go?", false);
        // The pay node starts UtilsTransActivity first; it is built here before the pay page is
        // awaited.
        next(UtilsTransActivity.class);
        OldPaymentInfoActivity pay = next(OldPaymentInfoActivity.class);
        ViewGroup page = pay.findViewById(R.id.clGroup);
        waitFor(() -> {
            int codes = 0;
            // Only children with no id and a loaded drawable count, and the count is redone on
            // each poll, so it passes once both codes show.
            for (int i = 0; i < page.getChildCount(); i++) {
                if (page.getChildAt(i) instanceof ImageView && page.getChildAt(i).getId() == View.NO_ID
                        && ((ImageView) page.getChildAt(i)).getDrawable() != null) codes++;
            }
            return codes == 2;
        }, "the WeChat and Alipay codes");
    }
}
