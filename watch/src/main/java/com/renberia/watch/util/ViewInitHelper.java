package com.renberia.watch.util;

/**
 * com.renberia.watch.utils.ViewInitHelper under the package GameInsidePaymentActivity import it from.
 */
public class ViewInitHelper extends com.renberia.watch.utils.ViewInitHelper {
}
