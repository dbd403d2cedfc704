package com.renberia.app.oldgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.renberia.app.R;
import com.renberia.app.module.user.center.UserCenterActivity;
import com.renberia.app.module.user.order.UserOrderActivity;
import com.renberia.stubs.server.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/**
 * The older user centre's job the current one lacks: its 订单 entry opens the user's orders.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class OrderListTest {
    static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendServer();
        System.setProperty("qiwu.schema", "http://");
        System.setProperty("qiwu.host", "127.0.0.1");
        System.setProperty("qiwu.port", String.valueOf(backend.start(0)));
    }

    @Test
    public void orderEntryOpensTheOrderList() {
        org.robolectric.shadows.ShadowLog.stream = System.out; //DEBUG
        AtomicBoolean done = new AtomicBoolean();
        QiWuService.getInstance().guestLogin(new APICallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                done.set(true);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                throw new AssertionError(errorInfo);
            }
        });
        waitFor(done::get, "guest login");

        Activity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        center.findViewById(R.id.llOrder).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserOrderActivity.class.getName(), intent.getComponent().getClassName());
        Activity orders = Robolectric.buildActivity(UserOrderActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> false, new Object() { public String toString() { return texts(orders.getWindow().getDecorView()).toString(); } });
    }

    static void waitFor(BooleanSupplier done, Object what) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(String.valueOf(what), done.getAsBoolean());
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
