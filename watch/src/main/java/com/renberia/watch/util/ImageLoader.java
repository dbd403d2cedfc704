package com.renberia.watch.util;

/**
 * com.renberia.watch.utils.ImageLoader under the package MainActivity import it from.
 */
public class ImageLoader extends com.renberia.watch.utils.ImageLoader {
}
