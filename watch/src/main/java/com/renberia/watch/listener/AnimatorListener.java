/*
 * Callback for an animation: start and end events, plus running with the current progress
 * fraction.
 */
package com.renberia.watch.listener;

public interface AnimatorListener {

    void start();

    void end();

    void running(float fraction);
}
