/*
 * A RecyclerView that turns mouse-wheel and rotary-encoder scroll events into its own scrollBy
 * calls. At either end of the content it passes the gesture to an attached RefreshLoadView to
 * start a refresh or a load-more. While the stored guideSteps value is below 7, every generic
 * motion event is swallowed. Refresh and load-more happen only after addRefreshLoadView has been
 * called; without it, scrolling at the ends just calls scrollBy.
 */
package com.renberia.watch.activity.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dravavio.widget.refreshloadview.RefreshLoadView;

/**
 * Description: 支持滚轮/旋钮滚动及刷新加载的RecyclerView
 */
public class RecyclerScrollView extends RecyclerView {

    /**
     * Scales the raw axis value before rounding. For example, 4.0 gives round(1.0) = 1 pixel, and
     * 1.0 gives round(0.25) = 0, so small ticks do not move the list.
     */
    private final float mVerticalScrollFactor = 0.25F;
    //刷新控件
    private RefreshLoadView refreshLoadView;

    public RecyclerScrollView(Context context) {
        this(context, null);
    }

    public RecyclerScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }


    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        int visibility = getVisibility();
        //新手引导未完成时拦截滚动事件
        if (SPUtils.getInstance().getInt("guideSteps", 1) < 7) {
            return true;
        }
        // While visible, every generic event returns true at the end, even when it is not a
        // scroll; only a view that is not visible falls back to super.
        if (visibility == View.VISIBLE) {
            if (event.getAction() == MotionEvent.ACTION_SCROLL) {
                float vscroll = 0.0f;
                // A pointer-class source such as a mouse wheel reports on AXIS_VSCROLL and a
                // rotary encoder on AXIS_SCROLL; any other source leaves vscroll at 0, so delta is
                // 0.
                if (event.isFromSource(InputDevice.SOURCE_CLASS_POINTER)) {
                    vscroll = event.getAxisValue(MotionEvent.AXIS_VSCROLL);
                } else if (event.isFromSource(InputDevice.SOURCE_ROTARY_ENCODER)) {
                    vscroll = event.getAxisValue(MotionEvent.AXIS_SCROLL);
                }

                // scrollBy gets -delta, so a positive delta moves the content back toward the
                // start.
                int delta = Math.round(vscroll * mVerticalScrollFactor);
                LogUtils.i("delta = " + delta);
                // If the content is shorter than the view, both top and bottom checks pass; top is
                // tested first, so a negative delta there calls scrollBy instead of loading more.
                if (isInTop()) {
                    if (refreshLoadViewNotNull() && delta > 0) {
                        //下拉刷新
                        refreshLoadView.beginRefresh();
                        // The refresh consumes the event without scrolling.
                        return true;
                    } else {
                        scrollBy(0, -delta);
                    }
                } else if (isInBottom()) {
                    // A negative delta at the bottom would scroll past the end, so it starts
                    // load-more instead; there is no early return, and the return at the end of
                    // the method handles it.
                    if (refreshLoadViewNotNull() && delta < 0) {
                        //加载更多
                        LogUtils.i("加载更多");
                        refreshLoadView.beginLoadmore();
                    } else {
                        scrollBy(0, -delta);
                    }
                } else {
                    scrollBy(0, -delta);
                }
            }
            return true;
        } else {
            boolean result = super.onGenericMotionEvent(event);
            LogUtils.e("super.onGenericMotionEvent(event) = " + result);
            return result;
        }
    }

    /**
     * 刷新控件判断是否为null
     *
     * @return
     */
    private boolean refreshLoadViewNotNull() {
        return refreshLoadView != null;
    }

    /**
     * 处于顶部
     *
     * @return
     */
    private boolean isInTop() {
        return computeVerticalScrollOffset() == 0;
    }

    /**
     * 处于底部
     *
     * @return
     */
    private boolean isInBottom() {
        // Bottom means the visible extent reaches the full range, e.g. offset 600 + extent 400 >=
        // range 1000.
        return computeVerticalScrollOffset() + computeVerticalScrollExtent() >= computeVerticalScrollRange();
    }

    /**
     * 设置刷新控件
     *
     * @param refreshLoadView 刷新加载控件
     */
    public void addRefreshLoadView(RefreshLoadView refreshLoadView) {
        this.refreshLoadView = refreshLoadView;
    }
}
