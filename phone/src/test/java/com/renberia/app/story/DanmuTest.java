package com.renberia.app.story;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.vitalityapi.VitalityApi;
import com.renberia.app.R;
import com.renberia.app.ScreenTest;
import com.renberia.app.Screens;
import com.renberia.app.api.EngagementApi;
import com.renberia.app.module.story.chat.ChatActivity;
import com.renberia.lib.bean.engagement.SignInQueryFrontendResponseDTO;
import com.renberia.lib.bean.engagement.SignInTakeRewardFrontendResponseDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Danmu in a story chat: the title's danmu button switches them on and the other readers' danmu
 * of the plot on screen float up over the chat; a VIP reader long-presses the button, picks a
 * line, and it floats up too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class DanmuTest extends ScreenTest {

    @Test
    public void theDanmuOfThePlotShowAndAVipReaderSendsOne() {
        Screens.newGuest();
        // VIP for a day, for points: a new guest's 20, 5 for signing in and 5 for the day's reward.
        EngagementApi api = QiWuService.getInstance().getRequestAPI(EngagementApi.class);
        Screens.<SignInQueryFrontendResponseDTO>await(callback -> api.signInNormal(callback));
        Screens.<SignInTakeRewardFrontendResponseDTO>await(callback -> api.takeSignInReward("1", "NORMAL_SLOT", callback));
        Screens.<Void>await(callback -> QiWuService.getInstance().getRequestAPI(VitalityApi.class).exchangeVip(1, callback));

        ChatActivity chat = StoryJobsTest.chat("Moon Forest");
        Screens.waitForText(chat, "You found the gate. Shall we go in?");
        // Each danmu floats up for a few seconds, which the host's clock, moved on by the app's
        // background sleeps, may skip past: the lines are taken as they are put over the chat.
        List<String> floated = new CopyOnWriteArrayList<>();
        ((ViewGroup) chat.findViewById(R.id.danMuContent)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                floated.add(((TextView) child.findViewById(R.id.tvDanMu)).getText().toString());
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        View danmu = chat.findViewById(R.id.ivDanmu);
        Screens.tap(danmu);
        Screens.waitFor(() -> floated.contains("The fox is so cute!") && floated.contains("Go in, go in!"), floated);

        assertTrue(danmu.isShown() && danmu.getWidth() > 0);
        danmu.performLongClick();
        Dialog lines = Screens.dialog(R.id.rvDanMuHintList);
        Screens.waitForText(lines.getWindow().getDecorView(), "So brave");
        Screens.click(lines.getWindow().getDecorView(), "So brave");
        Screens.waitFor(() -> floated.contains("So brave"), floated);
    }
}
