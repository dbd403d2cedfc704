/*
 * Checks the invite flow end to end. The test signs in with a phone, opens the invite page and
 * waits for its QR image. It reads a link from the image with ZXing and takes two parts of it: the
 * invite code, and the backend base URL. As the friend it makes raw HTTP calls with post: first a
 * guest login, then the code, sent with the friend's token. It then opens a fresh invite page,
 * which counts one waiting friend and shows the reward. Claiming the reward brings the count back
 * to 0.
 */
package com.renberia.watch.jobs;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.renberia.watch.R;
import com.renberia.watch.activity.invite.InviteFriendsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Inviting friends: the invite page (the explore page's invite entry) shows the user's invite QR code; a
 * friend signs up with the code from it, and the page counts the friend, whose reward the user claims once.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteJobTest extends JobTest {

    @Test
    public void aFriendInvitedByTheQrCodeIsCounted() throws Exception {
        signInWithPhone();
        explore(3);
        InviteFriendsActivity invite = next(InviteFriendsActivity.class);
        ImageView code = invite.findViewById(R.id.ivInviteQrCode);
        // The QR image is drawn after the page loads, so the cast to BitmapDrawable further down
        // would fail before then.
        waitFor(() -> code.getDrawable() instanceof BitmapDrawable);
        assertEquals("0人", ((TextView) invite.findViewById(R.id.tvTotalPersonNum)).getText().toString());

        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        // getPixels fills width times height ARGB ints row by row, with a stride of the width,
        // which is the layout RGBLuminanceSource reads.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String link = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // indexOf gives the start of "invite=" and adding its 7 characters skips past it, so a
        // link ending in invite=X yields X; anything after the code would be kept too.
        String inviteCode = link.substring(link.indexOf("invite=") + 7);
        // Everything before "/qr" is the host that made the link, so the friend's calls reach the
        // same backend.
        String base = link.substring(0, link.indexOf("/qr"));
        // A null token sends no Authorization header; the serial sn=friend makes this a separate
        // guest whose token comes back.
        String friend = post(base + "/api/v2/sdk/user/guest/login?sn=friend", null);
        post(base + "/api/v2/sdk/jiaoyou/invite-activity/code?inviteCode=" + inviteCode, friend);

        // A second invite page is opened from home, and its counts are the ones read.
        explore(3);
        InviteFriendsActivity again = next(InviteFriendsActivity.class);
        TextView waiting = again.findViewById(R.id.tvPersonNum);
        waitFor(() -> "1人".contentEquals(waiting.getText()), "the friend waits for the reward");
        waitForText(again, "+3天");

        // the reward is claimed once: the friend no longer waits for it
        tap(again.findViewById(R.id.ivReader));
        // Once claimed, the count of friends waiting for the reward drops back from 1 to 0.
        waitFor(() -> "0人".contentEquals(waiting.getText()), "the friend rewarded");
    }

    /** A call of the friend's phone app; answers the access token it got. */
    private static String post(String url, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        // getInputStream sends the POST and reads the JSON answer as UTF-8.
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            var answer = JsonParser.parseReader(in).getAsJsonObject();
            // Any retcode other than 0 fails the test, with the whole answer as the message.
            assertEquals(answer.toString(), 0, answer.get("retcode").getAsInt());
            // A JSON null accessToken comes back as null, as for the code call, whose answer is
            // not used.
            return answer.get("accessToken").isJsonNull() ? null : answer.get("accessToken").getAsString();
        }
    }
}
