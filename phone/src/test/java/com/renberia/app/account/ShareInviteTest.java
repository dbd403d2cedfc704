/*
 * Walks one invite round trip across two accounts. First it signs in the inviter by phone number
 * and reads their invite code from the server. Then a new guest enters that code, confirms it, and
 * starts an app share. Finally it signs the inviter back in and claims the reward from the guest's
 * row in the friend list. Both accounts reach the share page through openShare, so each phase
 * begins on a fully loaded page.
 */
package com.renberia.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import com.dravavio.qiwuservice.QiWuService;
import com.renberia.app.R;
import com.renberia.app.ScreenTest;
import com.renberia.app.Screens;
import com.renberia.app.api.ShareAPI;
import com.renberia.app.bean.share.UserInviteBean;
import com.renberia.app.module.user.center.NewUserCenterActivity;
import com.renberia.app.module.user.share.InviteCodeWriteActivity;
import com.renberia.app.module.user.share.ShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * User center → invite friends: a new user fills in a friend's invite code and shares the app
 * (WeChat is not installed: the toast says the share failed, and why); the friend then sees the new user and claims the reward.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class ShareInviteTest extends ScreenTest {

    @Test
    public void aFilledInviteCodeGivesTheFriendAReward() {
        Screens.phoneUser("13800000004");
        // The code is fetched before the guest exists, because the guest must type it in later.
        String code = Screens.<UserInviteBean>await(QiWuService.getInstance().getRequestAPI(ShareAPI.class)::requestInviteAwardData).getInviteCode();

        Screens.newGuest();
        // The guest's nickname is kept now because it is the only text that later finds the
        // guest's row in the inviter's friend list.
        String guest = QiWuService.getInstance().getUserInfo().getNickName();
        ShareActivity share = openShare();
        Screens.tap(share.findViewById(R.id.btWriteCode));
        InviteCodeWriteActivity write = Screens.next(InviteCodeWriteActivity.class);
        ((EditText) write.findViewById(R.id.etInputCode)).setText(code);
        Screens.tap(write.findViewById(R.id.btConfirm));
        assertEquals("邀请码填写成功", Screens.toast());
        // A successful confirm both shows the toast and finishes the code screen, so share stays
        // the screen underneath.
        assertTrue(write.isFinishing());

        Screens.tap(share.findViewById(R.id.btInviteFriend));
        Screens.waitFor(() -> ShadowAlertDialog.getLatestDialog() != null, "no share board");
        // The share board is the latest AlertDialog, and item 0 picks its first share target.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        // The pattern needs at least one character after the colon, so a toast with an empty
        // reason fails the wait.
        Screens.waitFor(() -> Screens.toast().matches("分享失败:.+"), "no share answer");

        // Signing in with the same number returns to the inviter whose code the guest entered.
        Screens.phoneUser("13800000004");
        ShareActivity inviter = openShare();
        // The whole page is searched until the guest's name appears, since the friend list fills
        // asynchronously.
        Screens.waitForText(inviter.getWindow().getDecorView(), guest);
        Screens.tap(Screens.row(inviter.findViewById(R.id.rvFriendList), guest));
        Screens.waitFor(() -> "领取奖励成功".equals(Screens.toast()), "no reward");
    }

    private static ShareActivity openShare() {
        NewUserCenterActivity center = Screens.open(NewUserCenterActivity.class);
        Screens.tap(center.findViewById(R.id.ivInterFired));
        ShareActivity share = Screens.next(ShareActivity.class);
        // The invite button only counts as ready once it has a click listener, so later taps are
        // not lost on an unloaded page.
        Screens.waitFor(() -> share.findViewById(R.id.btInviteFriend).hasOnClickListeners(), "no invite data");
        return share;
    }
}
