package com.renberia.watch.core;

/**
 * Switches the voice service reads at run time.
 */
public class RuntimeFlags {

    /** While true, a wake word brings the screen up but starts no listening. */
    public static volatile boolean wakeupBlocked;
}
