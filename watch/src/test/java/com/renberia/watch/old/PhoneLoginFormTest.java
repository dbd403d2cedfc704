package com.renberia.watch.old;

import static org.junit.Assert.assertEquals;
import static com.renberia.watch.jobs.JobTest.tap;

import android.content.Intent;
import android.widget.EditText;

import com.renberia.watch.R;
import com.renberia.watch.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The older screens' phone login (phone number and SMS code): the form checks what was typed
 * before it sends anything, and says what is wrong.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginFormTest {

    @Test
    public void theFormChecksTheNumberAndTheCodeBeforeSigningIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("BindPhone", false)).setup().get();
        EditText phone = login.findViewById(R.id.etPhone);
        EditText code = login.findViewById(R.id.etCaptcha);

        phone.setText("1380000");
        code.setText("1234");
        tap(login.findViewById(R.id.tvLogin));
        assertEquals(login.getString(R.string.login_phone_invalid), ShadowToast.getTextOfLatestToast());

        // The number stops at 11 digits and the code at 4.
        phone.setText("138000000019");
        code.setText("12345");
        assertEquals("13800000001", phone.getText().toString());
        assertEquals("1234", code.getText().toString());

        code.setText("");
        tap(login.findViewById(R.id.tvLogin));
        assertEquals(login.getString(R.string.login_code_empty), ShadowToast.getTextOfLatestToast());
    }
}
