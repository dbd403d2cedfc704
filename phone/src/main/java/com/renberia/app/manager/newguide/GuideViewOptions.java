/*
 * Mutable settings for placing a guide explanation layout beside a highlighted area. The layout
 * resource is required at construction, and each other value keeps its default until its setter
 * changes it.
 */
package com.renberia.app.manager.newguide;

import android.view.Gravity;

import androidx.annotation.LayoutRes;

/**
 * 引导说明布局的配置：布局、相对高亮区域的位置、间距和四边偏移
 */
public class GuideViewOptions {
    private int layoutRes;
    /**
     * Defaults to Gravity.BOTTOM. Any int can be set, because nothing here checks it against the
     * Gravity constants.
     */
    private int gravity = Gravity.BOTTOM;
    /**
     * Padding and every margin start at 0, and nothing here keeps them non-negative.
     */
    private int padding;
    private int topMargin;
    private int leftMargin;
    private int bottomMargin;
    private int rightMargin;

    public GuideViewOptions(@LayoutRes int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public void setLayoutRes(@LayoutRes int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getPadding() {
        return padding;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public int getTopMargin() {
        return topMargin;
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    public int getBottomMargin() {
        return bottomMargin;
    }

    public int getRightMargin() {
        return rightMargin;
    }
}
