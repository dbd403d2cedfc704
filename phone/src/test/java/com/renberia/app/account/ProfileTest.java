/*
 * Checks nickname editing from the profile screen. A guest opens the profile and goes on to the
 * nickname page. There a ten-character name is rejected with the invalid-name hint. A
 * three-character name is then saved to the signed-in user and shown back on the profile.
 */
package com.renberia.app.account;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.dravavio.qiwuservice.QiWuService;
import com.renberia.app.R;
import com.renberia.app.ScreenTest;
import com.renberia.app.Screens;
import com.renberia.app.module.user.info.UserInfoDetailActivity;
import com.renberia.app.module.user.modifynickname.ModifyNickNameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The user's profile: a new nickname is saved and shown; one of a wrong length is not sent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class ProfileTest extends ScreenTest {

    @Test
    public void aNewNicknameIsSavedAndShown() {
        Screens.newGuest();
        UserInfoDetailActivity profile = Screens.open(UserInfoDetailActivity.class);
        Screens.tap(profile.findViewById(R.id.use_nick_name));
        ModifyNickNameActivity modify = Screens.next(ModifyNickNameActivity.class);
        EditText name = modify.findViewById(R.id.inputNickNameView);

        // This ten-character name must be refused: the page answers with its invalid-name hint and
        // stays open.
        name.setText("一个名字太长了不能用");
        Screens.tap(modify.findViewById(R.id.confirmView));
        assertEquals(modify.getString(R.string.qiwu_nick_name_invalid_hint), Screens.toast());

        name.setText("小狐狸");
        Screens.tap(modify.findViewById(R.id.confirmView));
        // The page finishes once the name is saved, and only then are the user info and the
        // profile's text checked.
        Screens.waitFor(modify::isFinishing, "nickname page stays open");
        assertEquals("小狐狸", QiWuService.getInstance().getUserInfo().getNickName());
        // The profile is still open behind the nickname page, so its views are searched for the
        // new name without reopening it.
        Screens.waitForText(profile.getWindow().getDecorView(), "小狐狸");
    }
}
