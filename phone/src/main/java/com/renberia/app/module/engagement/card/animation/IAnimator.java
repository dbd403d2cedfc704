/*
 * Four lifecycle steps an animator exposes: open, play in, play out, close.
 */
package com.renberia.app.module.engagement.card.animation;

public interface IAnimator {
    void openAnimator();

    void startInAnimator();

    void startOutAnimator();

    void closeAnimator();
}
