package com.renberia.app.oldgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.renberia.app.R;
import com.renberia.app.Screens;
import com.renberia.app.module.user.center.UserCenterActivity;
import com.renberia.app.module.user.order.UserOrderActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The older user centre's job the current one lacks: its 订单 entry opens the user's orders, as
 * the backend stand-in lists them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class OrderListTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Screens.backend();
    }

    /** Closed, so the next tests do not find these screens. */
    @After
    public void close() {
        Screens.close();
    }

    @Test
    public void orderEntryOpensTheOrderList() {
        Screens.phoneUser("13812345678");

        Activity center = Screens.open(UserCenterActivity.class);
        assertTrue(Screens.texts(center.getWindow().getDecorView()).contains("138****5678"));
        Screens.tap(center.findViewById(R.id.llOrder));

        Activity orders = Screens.next(UserOrderActivity.class);
        // The first tab asks the server for the user's orders; none is complete, so the empty view shows.
        View empty = orders.findViewById(R.id.emptyDataLayout);
        Screens.waitFor(() -> empty.getVisibility() == View.VISIBLE && empty.getHeight() > 0, "empty order list shown with a size");
        assertEquals(List.of("我的订单", "全部订单", "已完成", "暂无订单"), Screens.texts(orders.getWindow().getDecorView()));
    }
}
