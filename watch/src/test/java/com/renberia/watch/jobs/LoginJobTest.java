package com.renberia.watch.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.dravavio.qiwuservice.QiWuService;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.renberia.watch.R;
import com.renberia.watch.activity.AccountLoginActivity;
import com.renberia.watch.activity.main.HomeActivity;
import com.renberia.watch.common.DataStore;
import com.renberia.watch.common.User;
import com.renberia.watch.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Logging in: the menu page (home's second page) shows a login QR code, a phone scans it (the test
 * opens its link on the backend stand-in), and the page's polling sees the bind, signs the watch in
 * and shows the user's panel. On the older screens, binding a number that another account holds opens that
 * account's sign-in page, whose 登录 signs in with the number and the code.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest extends JobTest {

    @Test
    public void qrLoginCompletesWhenThePhoneBinds() throws Exception {
        signOut();
        HomeActivity home = menu();
        waitFor(() -> home.findViewById(R.id.ivCodeLogin) != null);
        ImageView code = home.findViewById(R.id.ivCodeLogin);
        waitFor(() -> code.getDrawable() instanceof BitmapDrawable);

        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String link = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        HttpURLConnection scan = (HttpURLConnection) new URL(link).openConnection();
        assertEquals(200, scan.getResponseCode());

        waitFor(UserUtils::isLogin);
        waitFor(() -> home.findViewById(R.id.vParentMe).isShown(), "the user's panel");
    }

    @Test
    public void theOlderBindOfAnotherAccountsNumberSignsInAsThatAccount() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The number is another account's (signed in with it once); the older screens sign in with another number.
        String phone = "13800000012";
        call(done -> QiWuService.getInstance().smsCaptcha(phone, done));
        call(done -> QiWuService.getInstance().loginByPhone(phone, backend.smsCode(phone), done));
        signOut();
        olderPhoneLogin("13800000011", false);
        // a minute later, when the older login sends a code again
        DataStore.setSmsTimestamp(DataStore.getSmsTimestamp() - 60);
        olderPhoneLogin(phone, true);
        AccountLoginActivity account = next(AccountLoginActivity.class);
        tap(account.findViewById(R.id.button));
        waitFor(() -> phone.equals(User.getMobilePhone()), "signed in as the number's account");
    }
}
