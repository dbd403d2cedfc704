package com.renberia.watch.j;

/**
 * com.renberia.watch.utils.ToastUtil under the package PresenterCallback import it from.
 */
public class ToastUtil extends com.renberia.watch.utils.ToastUtil {
}
