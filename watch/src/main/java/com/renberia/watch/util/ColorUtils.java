package com.renberia.watch.util;

/**
 * com.renberia.watch.utils.ColorUtils under the package DialogueActivity, MainActivity and others import it from.
 */
public class ColorUtils extends com.renberia.watch.utils.ColorUtils {
}
