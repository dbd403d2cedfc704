package com.renberia.app.adpay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.AlertDialog;
import android.os.Looper;

import com.dravavio.share.manager.SharePanel;
import com.renberia.lib.ICallBack;
import com.umeng.socialize.PlatformConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareTest {

    /** Tapping WeChat on the board reports the tap, then the share's error (no WeChat key set). */
    @Test
    public void shareToWeChatReachesTheListener() {
        PlatformConfig.setWeixin(null, null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> results = new ArrayList<>();
        new SharePanel().share(activity, "title", "desc", "http://127.0.0.1/cover.png", "http://127.0.0.1/story", new ICallBack() {
            @Override
            public void onSucceed(String msg) {
                results.add("succeed " + msg);
            }

            @Override
            public void onFailed(int code, String msg) {
                results.add("failed " + code + " " + msg);
            }
        });
        AlertDialog board = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(board).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("succeed SnsPlatform{WEIXIN, 微信}", "failed -1 no app key for WEIXIN"), results);
    }
}
