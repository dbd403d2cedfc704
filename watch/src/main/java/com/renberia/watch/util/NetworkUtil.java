package com.renberia.watch.util;

/**
 * com.renberia.watch.utils.NetworkUtil under the package MainActivity import it from.
 */
public class NetworkUtil extends com.renberia.watch.utils.NetworkUtil {
}
