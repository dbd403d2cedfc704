package com.renberia.watch.statistics;

/**
 * com.renberia.watch.helper.EventStats under the package CollectionActivity, LoginActivity and MainNavigationActivity import it from.
 */
public class EventStats extends com.renberia.watch.helper.EventStats {
}
