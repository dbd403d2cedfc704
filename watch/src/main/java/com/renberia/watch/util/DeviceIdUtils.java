package com.renberia.watch.util;

/**
 * com.renberia.watch.utils.DeviceIdUtils under the package ProjectApplication and User import it from.
 */
public class DeviceIdUtils extends com.renberia.watch.utils.DeviceIdUtils {
}
