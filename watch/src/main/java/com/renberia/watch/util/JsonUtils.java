package com.renberia.watch.util;

/**
 * com.renberia.watch.utils.JsonUtils under the package MainActivity, User and others import it from.
 */
public class JsonUtils extends com.renberia.watch.utils.JsonUtils {
}
