/*
 * Drives a VIP month-card purchase from the user center through to the pay result dialog. The card
 * list loads asynchronously, so each step waits for its text before tapping. The pay dialog opens
 * a second coupon dialog; choosing the first coupon and confirming writes the discount back into
 * the pay dialog. After the final confirm, the result dialog is found as the newest dialog.
 * Dismissing it must also close the pay dialog.
 */
package com.renberia.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renberia.app.R;
import com.renberia.app.ScreenTest;
import com.renberia.app.Screens;
import com.renberia.app.module.user.center.NewUserCenterActivity;
import com.renberia.app.module.user.center.UserVipCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * User center → VIP center → the month card with the user's gift coupon: the order is made and
 * sent to the payment stand-in, which answers unpaid, so the result dialog tells of the failure.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class VipPurchaseTest extends ScreenTest {

    @Test
    public void anUnpaidOrderEndsInTheFailureDialog() {
        Screens.phoneUser("13800000002");
        NewUserCenterActivity center = Screens.open(NewUserCenterActivity.class);
        Screens.tap(center.findViewById(R.id.ivBeVip));
        UserVipCenterActivity vip = Screens.next(UserVipCenterActivity.class);
        RecyclerView cards = vip.findViewById(R.id.rvVip);
        // The cards load after the screen opens, so the row cannot be tapped until its label
        // shows.
        Screens.waitForText(cards, "VIP月卡");
        assertEquals("立即开通", ((TextView) vip.findViewById(R.id.btPayForVip)).getText().toString());
        Screens.tap(Screens.row(cards, "VIP月卡"));

        Screens.tap(vip.findViewById(R.id.btPayForVip));
        // This lookup must happen before the coupon dialog opens, because that dialog also holds a
        // btnConfirmPay view.
        Dialog pay = Screens.dialog(R.id.btnConfirmPay);
        Screens.waitForText(pay.findViewById(R.id.tvDiscount), "1张可用");
        Screens.tap(pay.findViewById(R.id.tvDiscount));
        Dialog coupons = Screens.dialog(R.id.tvDiscountDetails);
        RecyclerView list = coupons.findViewById(R.id.tvDiscountDetails);
        // The coupon rows arrive after the dialog shows, so child 0 only exists once the count is
        // above zero.
        Screens.waitFor(() -> list.getChildCount() > 0, "no coupon");
        Screens.tap(list.getChildAt(0).findViewById(R.id.ivSelectPay));
        Screens.tap(coupons.findViewById(R.id.btnConfirmPay));
        // The discount is shown negative with one decimal place, so a coupon worth 5 reads "-5.0".
        assertEquals("-5.0", ((TextView) pay.findViewById(R.id.tvDiscountNumber)).getText().toString());

        Screens.tap(pay.findViewById(R.id.btnConfirmPay));
        // The newest dialog is still the pay dialog until the result arrives, so both the
        // ivPayResult check and the showing check are needed.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.ivPayResult) != null
                && ShadowDialog.getLatestDialog().isShowing(), "no pay result");
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("支付失败", ((TextView) result.findViewById(R.id.titleView)).getText().toString());
        Screens.tap(result.findViewById(R.id.positiveView));
        assertFalse(result.isShowing());
        // The result's positive button closes the pay dialog as well, not just itself.
        assertFalse(pay.isShowing());
    }

}
