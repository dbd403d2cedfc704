package com.renberia.watch.util;

/**
 * com.renberia.watch.utils.ActivityUtil under the package DialogueActivity and User import it from.
 */
public class ActivityUtil extends com.renberia.watch.utils.ActivityUtil {
}
