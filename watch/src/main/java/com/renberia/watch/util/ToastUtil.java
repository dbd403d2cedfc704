package com.renberia.watch.util;

/**
 * com.renberia.watch.utils.ToastUtil under the package MainActivity, ProjectApplication and others import it from.
 */
public class ToastUtil extends com.renberia.watch.utils.ToastUtil {
}
