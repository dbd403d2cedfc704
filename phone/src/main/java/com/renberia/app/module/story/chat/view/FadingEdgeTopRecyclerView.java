/*
 * Vertical RecyclerView that draws the platform's fading edges at a fixed 50 dp length. The top
 * fade is switched on at runtime through a setter, and the bottom fade is chosen once from a
 * layout attribute. Each edge is drawn at half strength when its switch is on and not at all
 * otherwise.
 */
package com.renberia.app.module.story.chat.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.renberia.app.R;

public class FadingEdgeTopRecyclerView extends RecyclerView {

    /**
     * Off by default, so the top edge stays unfaded until setIsNeedToOpenAlphaSwitch(true) is
     * called; the value is read on the next draw pass.
     */
    private boolean isNeedToOpenAlphaSwitch = false;

    private boolean isNeedToOpenBottomAlphaSwitch = false;

    public FadingEdgeTopRecyclerView(Context context) {
        this(context, null);
    }

    public FadingEdgeTopRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FadingEdgeTopRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.FadingEdgeTopRecyclerView);
        // Defaults to true, so fading edges stay enabled unless the layout turns them off; the two
        // strength methods below then decide which edge actually fades.
        boolean enable = attributes.getBoolean(R.styleable.FadingEdgeTopRecyclerView_isOpenFadingEdge, true);
        isNeedToOpenBottomAlphaSwitch = attributes.getBoolean(R.styleable.FadingEdgeTopRecyclerView_isOpenBottomFadingEdge, false);
        setVerticalFadingEdgeEnabled(enable);
        setFadingEdgeLength(dp2px(50));
        attributes.recycle();
    }


    @Override
    protected float getTopFadingEdgeStrength() {
        return isNeedToOpenAlphaSwitch ? 0.5f : 0f;
    }

    public void setIsNeedToOpenAlphaSwitch(boolean isNeedToOpenAlphaSwitch) {
        this.isNeedToOpenAlphaSwitch = isNeedToOpenAlphaSwitch;
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        return isNeedToOpenBottomAlphaSwitch ? 0.5f : 0f;
    }

    private int dp2px(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: at density 2.75, 50 dp gives 50 * 2.75 + 0.5 = 138.0, cast
        // to 138.
        return (int) (dp * density + 0.5f);
    }

}
