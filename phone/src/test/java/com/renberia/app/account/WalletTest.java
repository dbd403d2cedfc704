/*
 * Checks the wallet screens for a fresh guest. It opens the book-coin page from the user center
 * and waits for the balance of 10. It then opens the explanation page and the claim-record page,
 * each from the account page, which stays underneath. On the record page it confirms the time
 * picker without changing it, checks the month header, and waits for the records to show again. It
 * ends on the account page's gift-coupon tab.
 */
package com.renberia.app.account;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.renberia.app.R;
import com.renberia.app.ScreenTest;
import com.renberia.app.Screens;
import com.renberia.app.module.account.AccountActivity;
import com.renberia.app.module.account.AccountDescriptionActivity;
import com.renberia.app.module.account.bookcoin.BookClaimRecordActivity;
import com.renberia.app.module.user.center.NewUserCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

/**
 * User center → wallet: the book-coin balance, what book coins are, their claim records by month
 * (picked in the time picker), and the gift-coupon page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class WalletTest extends ScreenTest {

    @Test
    public void walletShowsBalanceRecordsByMonthAndCoupons() {
        Screens.newGuest();
        NewUserCenterActivity center = Screens.open(NewUserCenterActivity.class);
        Screens.tap(center.findViewById(R.id.ivIconAccount));
        AccountActivity account = Screens.next(AccountActivity.class);
        // tvBalance is null until the page's content is in place, so the text wait below needs
        // this null check first.
        Screens.waitFor(() -> account.findViewById(R.id.tvBalance) != null, "no book-coin page");
        // contentEquals compares against the CharSequence directly, so a styled or non-String text
        // still matches.
        Screens.waitFor(() -> "10".contentEquals(((TextView) account.findViewById(R.id.tvBalance)).getText()), "no balance");

        Screens.tap(account.findViewById(R.id.tvExplain));
        AccountDescriptionActivity explain = Screens.next(AccountDescriptionActivity.class);
        Screens.waitForText(explain.getWindow().getDecorView(), "阅读可以获得书币。");

        // The account page is still alive under the explanation page, so its record entry can be
        // tapped without going back.
        Screens.tap(account.findViewById(R.id.clReceiveRecord));
        BookClaimRecordActivity records = Screens.next(BookClaimRecordActivity.class);
        Screens.waitForText(records.getWindow().getDecorView(), "新人礼包");
        Screens.tap(records.findViewById(R.id.tvChooseTime));
        // Confirming without scrolling keeps the picker's default, which the next check expects to
        // be the current month.
        Screens.tap(Screens.dialog(R.id.btnConfirm).findViewById(R.id.btnConfirm));
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so the +1 makes January, index 0, read as 1月.
        assertEquals(today.get(Calendar.YEAR) + "年" + (today.get(Calendar.MONTH) + 1) + "月", ((TextView) records.findViewById(R.id.tvData)).getText().toString());
        Screens.waitFor(() -> records.findViewById(R.id.refreshLoadView).getVisibility() == View.VISIBLE, "no record list");
        Screens.waitForText(records.getWindow().getDecorView(), "新人礼包");

        Screens.tap(account.findViewById(R.id.tbVoucher));
        // The coupon list only exists after the tab switch, so the null check guards the text
        // search.
        Screens.waitFor(() -> account.findViewById(R.id.recyclerView) != null, "no gift-coupon page");
        Screens.waitForText(account.findViewById(R.id.recyclerView), "VIP月卡抵用券");
    }
}
