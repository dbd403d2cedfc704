package com.renberia.watch.util;

/**
 * com.renberia.watch.utils.AppInitializer under the package ProjectApplication import it from.
 */
public class AppInitializer extends com.renberia.watch.utils.AppInitializer {
}
