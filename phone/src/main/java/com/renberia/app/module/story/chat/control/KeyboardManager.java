/*
 * Detects the soft keyboard by comparing the decor view's height with the visible window frame on
 * each global layout, and counts a gap of more than 200 pixels as open. Registered listeners hear
 * about open or close only when the visible height changes. The constructor attaches the layout
 * listener, so onDestroy must be called with the same activity to detach it.
 */
package com.renberia.app.module.story.chat.control;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.blankj.utilcode.util.LogUtils;
import com.renberia.app.utils.BarUtils;

import java.util.ArrayList;
import java.util.List;

public class KeyboardManager {

    private static final String TAG = "KeyboardManager";
    private final Activity activity;

    /**
     * Starts at 0, so the first layout with a non-zero visible height always evaluates the
     * keyboard state.
     */
    private int mUsableHeightPrevious;
    private boolean isOpenKeyboard;
    /**
     * addOnKeyboardSateListener skips listeners already in the list, so one listener is never
     * notified twice for the same change.
     */
    private List<OnKeyboardSateListener> onKeyboardSateListeners = new ArrayList<>();

    public interface OnKeyboardSateListener {
        void onOpenKeyboard(int height);

        void onCloseKeyboard();
    }

    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            possiblyResizeChildOfContent();
        }
    };

    public KeyboardManager(Activity activity) {
        this.activity = activity;
        activity.getWindow().getDecorView().getViewTreeObserver()
                .addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    public void onDestroy(Activity activity) {
        activity.getWindow().getDecorView().getViewTreeObserver()
                .removeOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    public boolean isOpenKeyboard() {
        return isOpenKeyboard;
    }

    public void addOnKeyboardSateListener(OnKeyboardSateListener onKeyboardSateListener) {
        if (!onKeyboardSateListeners.contains(onKeyboardSateListener)) {
            onKeyboardSateListeners.add(onKeyboardSateListener);
        }
    }

    public void clear() {
        onKeyboardSateListeners.clear();
    }

    /**
     * Worked example: decor height 2340, visible height 1400 and navigation bar 130 give 2340 -
     * 1400 - 130 = 810, which is over 200, so listeners get onOpenKeyboard(810). A difference of
     * 200 or less sends onCloseKeyboard instead. Layouts that leave the visible height unchanged
     * send nothing.
     */
    private void possiblyResizeChildOfContent() {
        View contentView = activity.getWindow().getDecorView();
        int usableHeightNow = computeUsableHeight(contentView);
        if (usableHeightNow != mUsableHeightPrevious) {
            int usableHeightSansKeyboard = contentView.getHeight();
            if (BarUtils.isNavigationBarExist(activity)) {
                heightDifference = usableHeightSansKeyboard - usableHeightNow - BarUtils.getNavigationBarHeight(activity);
            } else {
                heightDifference = usableHeightSansKeyboard - usableHeightNow;
            }
            LogUtils.i(TAG, "heightDifference:" + heightDifference);
            if (heightDifference > (200)) {
                isOpenKeyboard = true;
                for (OnKeyboardSateListener onKeyboardSateListener : onKeyboardSateListeners) {
                    onKeyboardSateListener.onOpenKeyboard(heightDifference);
                }
            } else {
                isOpenKeyboard = false;
                for (OnKeyboardSateListener onKeyboardSateListener : onKeyboardSateListeners) {
                    onKeyboardSateListener.onCloseKeyboard();
                }
            }
            mUsableHeightPrevious = usableHeightNow;
        }
    }

    /**
     * The last difference that was computed, which is also kept after the keyboard closes.
     * getKeyboardHeight therefore returns the small closed-state value once the keyboard has been
     * dismissed, and 0 before the first change.
     */
    int heightDifference;

    public int getKeyboardHeight() {
        return heightDifference;
    }


    /**
     * getWindowVisibleDisplayFrame fills the rectangle with the part of the window left visible by
     * system windows such as the keyboard. Its height in pixels is bottom minus top.
     */
    private int computeUsableHeight(View contentView) {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }

}
