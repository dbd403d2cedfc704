package com.renberia.watch.jobs;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.renberia.watch.R;
import com.renberia.watch.activity.main.HomeActivity;
import com.renberia.watch.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Logging in: the menu page (home's second page) shows a login QR code, a phone scans it (the test
 * opens its link on the backend stand-in), and the page's polling sees the bind, signs the watch in
 * and shows the user's panel.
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
}
