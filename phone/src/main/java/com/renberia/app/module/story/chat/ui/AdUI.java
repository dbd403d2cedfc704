package com.renberia.app.module.story.chat.ui;

import android.view.View;
import android.view.ViewGroup;

import com.renberia.app.base.BaseUI;

/**
 * The feed ad's container in the chat. The ad layout (1 above the list, 2 below the list, 3 under
 * the input row) decides whether the ad sits in the input row; there its height beyond the row's
 * own height is the excess space the list does not need to leave free.
 */
public class AdUI extends BaseUI {

    private int adLayout;

    private float adExcessSpace;

    public AdUI(View container, int adLayout) {
        super(container);
        this.adLayout = adLayout;
    }

    @Override
    protected void initView(View itemView) {
    }

    @Override
    protected void initEvent() {
    }

    public void setAdLayout(int adLayout) {
        this.adLayout = adLayout;
    }

    public void pauseAd(View container, View keyboard, int adLayout) {
        this.adLayout = adLayout;
        if (container != null) {
            container.setVisibility(View.GONE);
        }
        adExcessSpace = 0;
    }

    public void resumeAd(View container, View keyboard, int adLayout) {
        this.adLayout = adLayout;
        if (container != null) {
            container.setVisibility(View.VISIBLE);
            resizeADShow(container, keyboard);
        }
    }

    /**
     * Measures the shown ad: in the input row (layout 3) the part of the ad taller than the input is
     * its excess space; elsewhere there is none.
     */
    public void resizeADShow(View container, View keyboard) {
        if (container == null || keyboard == null || adLayout != 3 || container.getVisibility() != View.VISIBLE) {
            adExcessSpace = 0;
            return;
        }
        ViewGroup.LayoutParams params = container.getLayoutParams();
        if (params != null && container.getMeasuredWidth() > 0 && keyboard.getMeasuredWidth() > 0
                && container.getMeasuredWidth() > keyboard.getMeasuredWidth()) {
            params.width = keyboard.getMeasuredWidth();
            container.setLayoutParams(params);
        }
        adExcessSpace = Math.max(0, container.getMeasuredHeight() - keyboard.getMeasuredHeight());
    }

    public float getADExcessSpace() {
        return adExcessSpace;
    }
}
