package com.renberia.app.oldgen;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.storyapi.order.OrderAPI;
import com.google.android.material.tabs.TabLayout;
import com.renberia.app.R;
import com.renberia.app.Screens;
import com.renberia.app.module.user.center.UserCenterActivity;
import com.renberia.app.module.user.order.UserOrderActivity;
import com.renberia.app.module.user.order.UserOrderDetailActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The older user centre's job the current one lacks: its 订单 entry opens the user's orders, as
 * the backend stand-in lists them: all of them under 全部订单, an unpaid one as 待支付 whose details
 * offer to pay it, and none under 已完成, as nothing is ever paid.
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
        // The user ordered a month card (the VIP centre's job) and did not pay for it.
        String order = Screens.<String>await(callback -> QiWuService.getInstance().getRequestAPI(OrderAPI.class).createOrder("vip", "vip", "44640", callback));

        Activity center = Screens.open(UserCenterActivity.class);
        assertTrue(Screens.texts(center.getWindow().getDecorView()).contains("138****5678"));
        Screens.tap(center.findViewById(R.id.llOrder));

        Activity orders = Screens.next(UserOrderActivity.class);
        Screens.waitForText(orders, "订单号: " + order);
        View row = Screens.row(orders.getWindow().getDecorView(), "订单号: " + order);
        assertTrue(Screens.texts(row).contains("待支付"));

        // Its details offer to pay it.
        Screens.tap(row.findViewById(R.id.cardView));
        Activity detail = Screens.next(UserOrderDetailActivity.class);
        Screens.waitForText(detail, order);
        assertTrue(detail.findViewById(R.id.wait_pay_btn).isShown());

        Screens.tap(((TabLayout) orders.findViewById(R.id.tabLayout)).getTabAt(1).view);
        Screens.waitForText(orders, "暂无订单");
    }
}
