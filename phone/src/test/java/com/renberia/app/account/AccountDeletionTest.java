package com.renberia.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import com.dravavio.qiwuservice.QiWuService;
import com.renberia.app.R;
import com.renberia.app.ScreenTest;
import com.renberia.app.Screens;
import com.renberia.app.module.LaunchActivity;
import com.renberia.app.module.other.setting.UserAccountDetailActivity;
import com.renberia.app.module.other.setting.UserSettingActivity;
import com.renberia.app.module.user.center.NewUserCenterActivity;
import com.renberia.app.module.user.unregister.UserAccountDestroyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** User center → settings → account and security → account deletion, confirmed by a code sent to the phone. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class AccountDeletionTest extends ScreenTest {

    @Test
    public void accountIsDeletedWithTheCodeSentToItsPhone() {
        // A phone account is needed because the deletion page shows that account's number, fixed,
        // as the two checks below require.
        Screens.phoneUser("13800000001");
        UserAccountDestroyActivity destroy = openDeletion();
        EditText phone = destroy.findViewById(R.id.inputPhoneView);
        assertEquals("13800000001", phone.getText().toString());
        assertFalse(phone.isEnabled());

        Screens.tap(destroy.findViewById(R.id.sendCodeView));
        Screens.waitFor(() -> Screens.smsCode("13800000001") != null, "no code sent");
        ((EditText) destroy.findViewById(R.id.inputCodeView)).setText(Screens.smsCode("13800000001"));
        Screens.tap(destroy.findViewById(R.id.EnterView));
        // dialog waits for a showing dialog that holds positiveView, so the tap reaches the
        // confirmation and not the page behind it.
        Screens.tap(Screens.dialog(R.id.positiveView).findViewById(R.id.positiveView));

        // next waits until the app starts LaunchActivity, and only after that is the login state
        // checked.
        Screens.next(LaunchActivity.class);
        assertFalse(QiWuService.getInstance().isLogin());
    }

    @Test
    public void aWrongPhoneNumberIsNotSent() {
        // A guest is enough here, since this test never expects a code to go out.
        Screens.newGuest();
        UserAccountDestroyActivity destroy = Screens.open(UserAccountDestroyActivity.class);
        Screens.tap(destroy.findViewById(R.id.loginView));
        // With the agreement box unticked, the toast quotes the label's own text. The expected
        // string is therefore built from that view rather than written out.
        assertEquals("请先阅读并勾选" + ((android.widget.TextView) destroy.findViewById(R.id.agreementTextView_)).getText(), Screens.toast());

        ((CheckBox) destroy.findViewById(R.id.agreementView)).setChecked(true);
        Screens.tap(destroy.findViewById(R.id.loginView));
        // The phone page appears only after the agreement is accepted. Waiting for its input view
        // confirms that the page has switched.
        Screens.waitFor(() -> destroy.findViewById(R.id.inputPhoneView) != null, "no phone page");
        ((EditText) destroy.findViewById(R.id.inputPhoneView)).setText("1380000");
        ((EditText) destroy.findViewById(R.id.inputCodeView)).setText("1234");
        // Seven digits is not a valid mobile number. The page answers with a toast, and the guest
        // is still signed in afterwards.
        Screens.tap(destroy.findViewById(R.id.EnterView));

        assertEquals("请输入正确的手机号", Screens.toast());
        assertTrue(QiWuService.getInstance().isLogin());
    }

    /**
     * This is the route a user takes to the deletion page. Each next call waits for the screen the
     * previous tap started, so the screens open in the app's own order.
     */
    private static UserAccountDestroyActivity openDeletion() {
        NewUserCenterActivity center = Screens.open(NewUserCenterActivity.class);
        Screens.tap(center.findViewById(R.id.ivSettings));
        UserSettingActivity settings = Screens.next(UserSettingActivity.class);
        Screens.tap(settings.findViewById(R.id.accounts_and_security));
        UserAccountDetailActivity detail = Screens.next(UserAccountDetailActivity.class);
        Screens.tap(detail.findViewById(R.id.user_account_cancel));
        UserAccountDestroyActivity destroy = Screens.next(UserAccountDestroyActivity.class);
        ((CheckBox) destroy.findViewById(R.id.agreementView)).setChecked(true);
        // Ticking the agreement first lets loginView move on to the phone page instead of showing
        // the toast.
        Screens.tap(destroy.findViewById(R.id.loginView));
        Screens.waitFor(() -> destroy.findViewById(R.id.inputPhoneView) != null, "no phone page");
        return destroy;
    }
}
