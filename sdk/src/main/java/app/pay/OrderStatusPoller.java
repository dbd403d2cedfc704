/*
 * Handles one order-status poll result for the pay-code screen. A matching order with status 2
 * reports success and closes the screen. Any other status schedules message 1001 on the activity's
 * handler ten seconds later, and errors retry the same way until the activity's shared counter
 * reaches three.
 */
package app.pay;

import com.qihoo.paycenter.PayCodeShowActivity;
import com.qihoo.paycenter.bean.OrderPayInfo;

import pay.net.callback.JsonResponseCallback;

@SuppressWarnings("all")
public class OrderStatusPoller extends JsonResponseCallback<OrderPayInfo> {

    public final PayCodeShowActivity activity;
    public final String orderId;

    public OrderStatusPoller(PayCodeShowActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public void onParsed(OrderPayInfo dataObject) {
        final String orderId = dataObject.order_id;
        // A response for a different order is dropped without rescheduling, so no further poll is
        // queued from this result.
        if (activity.orderId.equals(orderId)) {
            final int status = dataObject.status;
            if (status == 2) {
                PayRequestManager.getInstance().payCallback.onPaySuccess(activity.orderId);
                activity.onPayDone();
            } else {
                activity.handler.sendEmptyMessageDelayed(1001, 10000L);
            }
        }
    }

    @Override
    public Class<OrderPayInfo> getDataClass() {
        return OrderPayInfo.class;
    }

    @Override
    public void onError(int resultCode) {
        // The counter lives on the activity, so failures add up across every poller created for
        // it.
        ++activity.counter;
        if (activity.counter >= 3) {
            // 拉取失败3次后，仍然没有得到订单的结果
            PayRequestManager.getInstance().payCallback.onPayFailed(orderId, resultCode);
            activity.onPayDone();
        } else {
            activity.handler.sendEmptyMessageDelayed(1001, 10000L);
        }
    }
}
