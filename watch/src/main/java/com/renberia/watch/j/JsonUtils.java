package com.renberia.watch.j;

/**
 * com.renberia.watch.utils.JsonUtils under the package XTC_PayManager and PresenterCallback import it from.
 */
public class JsonUtils extends com.renberia.watch.utils.JsonUtils {
}
