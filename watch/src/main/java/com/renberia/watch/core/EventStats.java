package com.renberia.watch.core;

/**
 * com.renberia.watch.helper.EventStats under the package AIChatService import it from.
 */
public class EventStats extends com.renberia.watch.helper.EventStats {
}
