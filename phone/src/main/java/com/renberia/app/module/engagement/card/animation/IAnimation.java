package com.renberia.app.module.engagement.card.animation;

import android.graphics.Canvas;

/**
 * Drawing callbacks for PlaySingleAnimationView. onDraw runs on its animator thread and
 * onSizeChanged on the UI thread.
 */
public interface IAnimation {
    /**
     * 设置画布大小
     *
     * @param w    画布 width
     * @param h    画布 height
     * @param oldw 画布更新前width
     * @param oldh 画布更新前height
     */
    void onSizeChanged(int w, int h, int oldw, int oldh);


    /**
     * Called on a canvas the view has already cleared. The view does not read the result.
     */
    boolean onDrawDefault(Canvas canvas);


    /**
     * 绘制动画
     */
    boolean onDraw(Canvas canvas);

    void onDestroyed();

}
