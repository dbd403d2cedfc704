package com.renberia.watch.analytics;

/**
 * com.renberia.watch.helper.EventStats under the package GameInsidePaymentActivity and StoryService import it from.
 */
public class EventStats extends com.renberia.watch.helper.EventStats {
}
