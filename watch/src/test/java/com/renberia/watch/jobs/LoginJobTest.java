package com.renberia.watch.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.blankj.utilcode.util.UtilsTransActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.renberia.watch.R;
import com.renberia.watch.activity.login.QrCodeLoginActivity;
import com.renberia.watch.helper.ActivityTransferHelper;
import com.renberia.watch.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Logging in: the login page shows a QR code, a phone scans it (the test opens its link on the
 * backend stand-in), and the page's polling sees the bind and signs the watch in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest extends JobTest {

    @Test
    public void qrLoginCompletesWhenThePhoneBinds() throws Exception {
        signOut();
        ActivityTransferHelper.toPage("8");
        UtilsTransActivity trans = next(UtilsTransActivity.class);
        QrCodeLoginActivity login = next(QrCodeLoginActivity.class);
        ImageView code = login.findViewById(R.id.ivCodeLogin);
        waitFor(() -> code.getDrawable() instanceof BitmapDrawable);

        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String link = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        HttpURLConnection scan = (HttpURLConnection) new URL(link).openConnection();
        assertEquals(200, scan.getResponseCode());

        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        shadowOf(trans).receiveResult(login.getIntent(), Activity.RESULT_OK, null);
        waitFor(UserUtils::isLogin);
    }
}
