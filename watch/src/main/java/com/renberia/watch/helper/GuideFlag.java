package com.renberia.watch.helper;

/**
 * Whether the beginner guide's audio is playing on the main screen.
 */
public class GuideFlag {

    public static volatile boolean playing;
}
