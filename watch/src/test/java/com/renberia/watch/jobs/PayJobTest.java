/*
 * Drives the VIP purchase through the app's screens against the backend that JobTest manages. The
 * first test follows the banner tap through a transition activity to the payment page. It waits
 * until the page has drawn its last image and confirms the page stays open and starts nothing. It
 * then backs out, hands the cancel result to the transition activity, and checks that a fresh VIP
 * query reports VIP off. The second test stops the backend right after the banner tap has started
 * an activity, expects the transition activity to finish, restarts the backend in a finally block,
 * and checks that a second tap reaches the payment page.
 */
package com.renberia.watch.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.UtilsTransActivity;
import com.renberia.watch.R;
import com.renberia.watch.activity.main.HomeActivity;
import com.renberia.watch.activity.pay.DefaultPaymentActivity;
import com.renberia.watch.helper.VipHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Paying for VIP: the VIP banner opens the payment page, the billing stand-in never reports the
 * order paid, so the user leaves the page and VIP stays off.
 */
@RunWith(RobolectricTestRunner.class)
public class PayJobTest extends JobTest {

    @Test
    public void aVipPaymentEndsUnpaidAndVipStaysOff() {
        clickText(home(), "开通会员");
        // The transition activity is kept because the cancel result is handed to it by hand
        // further down.
        UtilsTransActivity trans = next(UtilsTransActivity.class);
        DefaultPaymentActivity pay = next(DefaultPaymentActivity.class);
        ViewGroup page = pay.findViewById(R.id.clGroup);
        // The page's last child is read again on every poll, since children are added after the
        // page opens. An ImageView there with a drawable set is taken as the sign that the payment
        // content has loaded.
        waitFor(() -> page.getChildAt(page.getChildCount() - 1) instanceof ImageView
                && ((ImageView) page.getChildAt(page.getChildCount() - 1)).getDrawable() != null);
        // After another 300 ms the page must still be open and must have started nothing, so no
        // paid result has arrived.
        idle(300);
        assertFalse(pay.isFinishing());
        assertNull(shadowOf(pay).getNextStartedActivity());

        pay.onBackPressed();
        // Pressing back is what sets RESULT_CANCELED; the assertion pins that before the result is
        // forwarded.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
        // Robolectric does not route the result between activities, so the cancel is given to the
        // transition activity the way the app would receive it.
        shadowOf(trans).receiveResult(pay.getIntent(), Activity.RESULT_CANCELED, new Intent());
        AtomicBoolean checked = new AtomicBoolean();
        // The wait below ends only once the callback has passed true, so the VIP flag is read
        // after a query the callback reported as successful.
        VipHelper.INSTANCE.queryVipInfo(ok -> checked.set(ok));
        waitFor(checked::get);
        assertFalse(VipHelper.INSTANCE.isStoryVIP());
    }

    /** The network drops before the payment page's settings arrive: the page stays shut, and a later tap tries again. */
    @Test
    public void aVipPaymentThatCannotOpenCanBeTriedAgain() throws Exception {
        HomeActivity home = home();
        clickText(home, "开通会员");
        // Waiting for the first started activity makes sure the backend goes down only after the
        // flow has begun.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The port is read before stopping so the restarted backend listens where the first one
        // did.
        int port = Integer.parseInt(System.getProperty("qiwu.port"));
        backend.stop();
        try {
            UtilsTransActivity trans = next(UtilsTransActivity.class);
            waitFor(trans::isFinishing, "the payment left unopened");
        } finally {
            // Restarting in finally keeps a running backend for the tap below and for later tests,
            // even when the wait fails.
            backend.start(port);
        }
        clickText(home, "开通会员");
        next(UtilsTransActivity.class);
        next(DefaultPaymentActivity.class);
    }
}
