package com.renberia.watch.util;

/**
 * com.renberia.watch.utils.LogUtil under the package DialogueActivity, MainActivity and others import it from.
 */
public class LogUtil extends com.renberia.watch.utils.LogUtil {
}
