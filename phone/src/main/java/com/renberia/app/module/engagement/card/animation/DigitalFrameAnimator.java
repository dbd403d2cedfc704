/*
 * Draws frames through FrameCacheAnimator only while its own switch is on: resume() turns it on,
 * stopRepetition() turns it off, and stop() first moves readTimebase to the last frame. It also
 * builds mipmap resource ids from a base name and a frame count.
 */
package com.renberia.app.module.engagement.card.animation;

import android.content.Context;

import com.renberia.lib.Global;

import java.lang.ref.WeakReference;

public class DigitalFrameAnimator extends FrameCacheAnimator {
    private boolean isStart;

    public DigitalFrameAnimator(WeakReference<PlaySingleAnimationView> pAnimatorView) {
        super(pAnimatorView);
    }

    @Override
    public boolean isStart() {
        return isStart;
    }

    protected void resume() {
        isStart = true;
    }

    public void stopRepetition() {
        isStart = false;
    }

    @Override
    public synchronized void stop() {
        if (animatorRes != null) {
            // For 119 frames this sets index 118, the last frame, before the parent stop runs.
            readTimebase = animatorRes.length - 1;
        }
        super.stop();
    }

    @Override
    protected boolean isCanDraw(int step) {
        if (!isStart) return false;
        return super.isCanDraw(step);
    }

    /**
     * 获取动画素材的资源id
     *
     * @param name  名称
     * @param count 总数
     */
    protected int[] getAnimatorRes(String name, int count) {
        int[] res = new int[count];
        for (int i = 0; i < count; i++) {
            String actName = name;
            // The index is padded to three digits: i=7 gives name+"007", i=42 gives name+"042",
            // and i=118 gives name+"118".
            if (i < 10) {
                actName += "00" + i;
                res[i] = getDrawResourceID(actName, Global.getContext());
            } else if (i < 100) {
                actName += "0" + i;
                res[i] = getDrawResourceID(actName, Global.getContext());
            } else {
                actName += i;
                res[i] = getDrawResourceID(actName, Global.getContext());
            }
        }
        return res;
    }

    private int getDrawResourceID(String name, Context context) {
        // getIdentifier yields 0 for a name with no matching resource, so a missing frame leaves 0
        // in the array.
        return context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
    }
}
