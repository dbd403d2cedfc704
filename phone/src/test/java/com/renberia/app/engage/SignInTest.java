package com.renberia.app.engage;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renberia.app.R;
import com.renberia.app.ScreenTest;
import com.renberia.app.Screens;
import com.renberia.app.module.engagement.signIn.SignInActivity;
import com.renberia.app.module.engagement.weal.WealActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Daily sign-in, from the welfare page: sign today in, claim the day's crystals from its row, then more by an ad. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class SignInTest extends ScreenTest {

    @Before
    public void guest() {
        Screens.newGuest();
    }

    @Test
    public void signInFromTheWelfarePageThenClaimTheDaysCrystals() {
        WealActivity weal = Screens.open(WealActivity.class);
        TextView goToSignIn = weal.findViewById(R.id.btnGoToSignIn);
        Screens.waitFor(() -> "去签到".contentEquals(goToSignIn.getText()), "sign-in entry");
        Screens.tap(goToSignIn);

        SignInActivity signIn = Screens.next(SignInActivity.class);
        TextView button = signIn.findViewById(R.id.btnCheckIn);
        Screens.waitFor(() -> "签到".contentEquals(button.getText()), "sign-in button");
        Screens.tap(button);
        Screens.waitForText(signIn, "已累计签到1天");

        RecyclerView rows = signIn.findViewById(R.id.lvCheckInRewards);
        TextView claim = rows.getChildAt(0).findViewById(R.id.tvClaim);
        assertEquals("领取", claim.getText().toString());
        Screens.tap(claim);
        Dialog reward = Screens.dialogAfter(null);
        Screens.waitForText(reward.getWindow().getDecorView(), "5");
        Screens.waitFor(() -> "已领取".contentEquals(((TextView) rows.getChildAt(0).findViewById(R.id.tvClaim)).getText()), "claimed row");
        reward.dismiss();

        // a claimed day gives more for watching a reward ad
        Screens.tap(rows.getChildAt(0).findViewById(R.id.tvClaim));
        Screens.closeAd();
        Screens.waitFor(() -> "恭喜获得10水晶".equals(Screens.toast()), "ad reward");
    }

    /** A signed day's VIP reward is a VIP's: a normal user's VIP row has nothing to claim while the normal row has. */
    @Test
    public void aNormalUserClaimsTheNormalRowOnly() {
        SignInActivity signIn = Screens.open(SignInActivity.class);
        TextView button = signIn.findViewById(R.id.btnCheckIn);
        Screens.waitFor(() -> "签到".contentEquals(button.getText()), "sign-in button");
        Screens.tap(button);
        Screens.waitForText(signIn, "已累计签到1天");

        RecyclerView rows = signIn.findViewById(R.id.lvCheckInRewards);
        RecyclerView vipRows = signIn.findViewById(R.id.rlVIPInRewards);
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.tvClaim).getVisibility());
        assertEquals(View.GONE, vipRows.getChildAt(0).findViewById(R.id.tvClaim).getVisibility());
        assertEquals(View.VISIBLE, signIn.findViewById(R.id.vipShade).getVisibility());
    }

    /** Once today is signed, each missed day of the activity is made up (补签) until none is left. */
    @Test
    public void missedDaysAreMadeUpAfterToday() {
        SignInActivity signIn = Screens.open(SignInActivity.class);
        TextView button = signIn.findViewById(R.id.btnCheckIn);
        Screens.waitFor(() -> "签到".contentEquals(button.getText()), "sign-in button");
        Screens.tap(button);
        Screens.waitForText(signIn, "已累计签到1天");
        // the activity began two days before today
        assertEquals("补签", button.getText().toString());
        Screens.tap(button);
        Screens.waitForText(signIn, "已累计签到2天");
        assertEquals("补签", button.getText().toString());
        Screens.tap(button);
        Screens.waitForText(signIn, "已累计签到3天");
        assertEquals("赚更多", button.getText().toString());
    }
}
