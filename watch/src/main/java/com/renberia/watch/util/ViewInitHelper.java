package com.renberia.watch.util;

/**
 * Called by the in-game payment screen before it fills its views. Its callers show nothing it
 * has to prepare, so it does nothing.
 */
public class ViewInitHelper {

    public static void init() {
    }
}
