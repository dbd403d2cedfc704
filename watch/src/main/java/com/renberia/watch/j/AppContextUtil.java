package com.renberia.watch.j;

/**
 * com.renberia.watch.utils.AppContextUtil under the package XTC_PayManager import it from.
 */
public class AppContextUtil extends com.renberia.watch.utils.AppContextUtil {
}
