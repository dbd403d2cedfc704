package com.renberia.watch.j;

/**
 * com.renberia.watch.utils.LogUtil under the package PresenterCallback import it from.
 */
public class LogUtil extends com.renberia.watch.utils.LogUtil {
}
