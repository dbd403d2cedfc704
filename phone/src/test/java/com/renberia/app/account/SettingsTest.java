/*
 * Walks the settings screen reached from the user center. One test opens the about, agreement and
 * permission pages in turn and checks a text each one shows. The other logs out through a
 * confirmation dialog and expects the launch screen with no one signed in. Each test begins with
 * its own guest sign-in, made after ScreenTest has started the backend.
 */
package com.renberia.app.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dravavio.qiwuservice.QiWuService;
import com.renberia.app.R;
import com.renberia.app.ScreenTest;
import com.renberia.app.Screens;
import com.renberia.app.module.LaunchActivity;
import com.renberia.app.module.other.agreement.AgreementActivity;
import com.renberia.app.module.other.appdetail.AppDetailActivity;
import com.renberia.app.module.other.setting.UserSettingActivity;
import com.renberia.app.module.other.systempermission.SystemPermissionActivity;
import com.renberia.app.module.user.center.NewUserCenterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** User center → settings: about, the user agreement, system permissions, and logging out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class SettingsTest extends ScreenTest {

    @Before
    public void guest() {
        // newGuest first signs out whoever an earlier test left signed in, so each test starts
        // with a fresh guest.
        Screens.newGuest();
    }

    @Test
    public void settingsShowAboutTheAgreementAndPermissions() {
        UserSettingActivity settings = openSettings();
        // All three pages are opened by taps on the same settings screen. Each next call takes the
        // page that the last tap started.
        Screens.tap(settings.findViewById(R.id.about_app));
        AppDetailActivity about = Screens.next(AppDetailActivity.class);
        // Only the "V " prefix is checked, so the assertion holds for any version name.
        assertTrue(((TextView) about.findViewById(R.id.versionNameView)).getText().toString().startsWith("V "));

        Screens.tap(settings.findViewById(R.id.user_agreement));
        AgreementActivity agreement = Screens.next(AgreementActivity.class);
        // waitForText gives the page time to show its text before the check fails.
        Screens.waitForText(agreement.getWindow().getDecorView(), "请文明发言");

        Screens.tap(settings.findViewById(R.id.system_permission_setting));
        SystemPermissionActivity permissions = Screens.next(SystemPermissionActivity.class);
        Screens.waitForText(permissions.getWindow().getDecorView(), "去设置");
    }

    @Test
    public void logoutSignsOutAndReturnsToTheLaunchScreen() {
        UserSettingActivity settings = openSettings();
        Screens.tap(settings.findViewById(R.id.log_out));
        // Logging out asks first, and the dialog's positive button confirms it.
        Screens.tap(Screens.dialog(R.id.positiveView).findViewById(R.id.positiveView));

        // next waits for the app to start LaunchActivity after the logout. Only then is the
        // signed-out state checked.
        Screens.next(LaunchActivity.class);
        assertFalse(QiWuService.getInstance().isLogin());
    }

    /**
     * The shared route: the user center's settings icon starts UserSettingActivity, which next
     * opens and returns.
     */
    private static UserSettingActivity openSettings() {
        NewUserCenterActivity center = Screens.open(NewUserCenterActivity.class);
        Screens.tap(center.findViewById(R.id.ivSettings));
        return Screens.next(UserSettingActivity.class);
    }
}
