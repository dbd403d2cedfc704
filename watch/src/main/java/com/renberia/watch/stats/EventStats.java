package com.renberia.watch.stats;

/**
 * com.renberia.watch.helper.EventStats under the package DialogueActivity, PaymentGameActivity and ReadyMemoryActivity import it from.
 */
public class EventStats extends com.renberia.watch.helper.EventStats {
}
