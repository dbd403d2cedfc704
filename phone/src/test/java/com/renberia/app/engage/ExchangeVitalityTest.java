/*
 * Checks vitality exchange for a new guest, who starts with 20 points. One test adds 5 for signing
 * in and 5 for the day's reward through the API, giving 30. It then exchanges the one-day VIP
 * card, which costs 30, and expects the success toast and a score of 30 - 30 = 0. The other test
 * keeps the 20 points and expects a refusal toast with the score left at 20.
 */
package com.renberia.app.engage;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.dravavio.qiwuservice.QiWuService;
import com.renberia.lib.bean.engagement.SignInQueryFrontendResponseDTO;
import com.renberia.lib.bean.engagement.SignInTakeRewardFrontendResponseDTO;
import com.renberia.app.R;
import com.renberia.app.ScreenTest;
import com.renberia.app.Screens;
import com.renberia.app.api.EngagementApi;
import com.renberia.app.module.vitality.exchangevitality.ExchangeVitalityActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Vitality exchange: points buy VIP day cards; a card dearer than the points shown is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class ExchangeVitalityTest extends ScreenTest {

    @Before
    public void guest() {
        Screens.newGuest();
    }

    @Test
    public void exchangePointsForAOneDayVipCard() {
        // A new guest's 20 points, 5 for signing in and 5 for the day's reward make the card's 30.
        EngagementApi api = QiWuService.getInstance().getRequestAPI(EngagementApi.class);
        // Signing in comes before taking its reward, and the screen opens only after both calls
        // have returned.
        Screens.<SignInQueryFrontendResponseDTO>await(callback -> api.signInNormal(callback));
        Screens.<SignInTakeRewardFrontendResponseDTO>await(callback -> api.takeSignInReward("1", "NORMAL_SLOT", callback));

        ExchangeVitalityActivity exchange = Screens.open(ExchangeVitalityActivity.class);
        TextView score = exchange.findViewById(R.id.tvVitalityScore);
        // The score is awaited before the tap, so the points the screen shows already include both
        // rewards.
        Screens.waitFor(() -> "30".contentEquals(score.getText()), "score");
        Screens.waitForText(exchange, "VIP体验 1 日卡");
        // The button is found inside the card's own row, so the tap exchanges this card.
        Screens.tap(Screens.row(exchange.getWindow().getDecorView(), "VIP体验 1 日卡").findViewById(R.id.btDoTask));

        Screens.waitFor(() -> "恭喜您， VIP体验1日卡 兑换成功！".equals(Screens.toast()), "exchanged");
        Screens.waitFor(() -> "0".contentEquals(score.getText()), "points left");
    }

    @Test
    public void aCardDearerThanThePointsIsRefused() {
        ExchangeVitalityActivity exchange = Screens.open(ExchangeVitalityActivity.class);
        TextView score = exchange.findViewById(R.id.tvVitalityScore);
        Screens.waitFor(() -> "20".contentEquals(score.getText()), "score");
        Screens.waitForText(exchange, "VIP体验 1 日卡");
        Screens.tap(Screens.row(exchange.getWindow().getDecorView(), "VIP体验 1 日卡").findViewById(R.id.btDoTask));
        // The main looper is run until idle, so the refusal toast has been posted before it is
        // read without waiting.
        Screens.idle();

        assertEquals("对不起，您的积分不够。", Screens.toast());
        // 20 is below the card's 30, so the shown score stays unchanged.
        assertEquals("20", score.getText().toString());
    }
}
