/*
 * Plays the 119-frame "chouka_00" sequence, mapping open to start, play-in to enabling drawing,
 * play-out to disabling it, and close to stop.
 */
package com.renberia.app.module.engagement.card.animation;

import java.lang.ref.WeakReference;

public class TakeCarAnimator extends DigitalFrameAnimator implements IAnimator{

    public TakeCarAnimator(WeakReference<PlaySingleAnimationView> animatorView) {
        super(animatorView);
        // Field initializers run after super(), so the frame array is ready here but not inside
        // the parent constructor.
        setAnimatorRes(mImage_02_0s);
    }

    //抽卡-待机-1
    private final int[] mImage_02_0s = getAnimatorRes("chouka_00",119);

    @Override
    public void setDefault() {
        setDefault(mImage_02_0s[0]);
    }


    @Override
    public void openAnimator() {
        start();
    }

    @Override
    public void startInAnimator() {
        resume();
    }

    @Override
    public void startOutAnimator() {
        stopRepetition();
    }

    @Override
    public void closeAnimator() {
        stop();
    }
}
