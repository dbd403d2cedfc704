package com.renberia.watch.activity.contract;

/**
 * com.renberia.watch.activity.callback.DataCallback under the package GameInsidePaymentActivity import it from.
 */
public interface DataCallback extends com.renberia.watch.activity.callback.DataCallback {
}
