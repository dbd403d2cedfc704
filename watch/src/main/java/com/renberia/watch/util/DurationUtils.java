package com.renberia.watch.util;

/**
 * com.renberia.watch.utils.DurationUtils under the package DialogueActivity and AdvertisingManager import it from.
 */
public class DurationUtils extends com.renberia.watch.utils.DurationUtils {
}
