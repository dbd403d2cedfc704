package com.renberia.watch.util;

/**
 * com.renberia.watch.utils.PrefUtil under the package DialogueActivity, MainActivity and others import it from.
 */
public class PrefUtil extends com.renberia.watch.utils.PrefUtil {
}
