package com.renberia.watch.activity.contract;

import com.renberia.watch.base.BaseView;
import com.renberia.watch.entity.OrderEntity;

/**
 * Hears an order made for a skill: the order, then its id.
 */
public interface DataView extends BaseView {
    void showOrderData(OrderEntity entity);

    void showOrderView(String orderId);
}
