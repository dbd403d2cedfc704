/*
 * Draws the text twice: with a stroke width set, onDraw first paints it in stroke style in the
 * outline colour, then restores fill style and the text colour and paints it again on top.
 */
package com.renberia.watch.wight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text with an outline of its own colour and width (dp) drawn around the glyphs.
 */
public class StrokeTextView extends AppCompatTextView {

    private int mStrokeColor = Color.TRANSPARENT;
    private float mStrokeWidth;

    public StrokeTextView(Context context) {
        super(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(String color) {
        // Accepts what Color.parseColor does, such as "#RRGGBB"; other strings throw.
        mStrokeColor = Color.parseColor(color);
        invalidate();
    }

    public void setStrokeWidth(float widthDp) {
        // Converted to pixels once, e.g. 2 dp at a density of 2 gives 4 px.
        mStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDp, getResources().getDisplayMetrics());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing extra is drawn until a positive width is set; the default outline colour is
        // transparent.
        if (mStrokeWidth > 0) {
            int textColor = getCurrentTextColor();
            Paint paint = getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(mStrokeWidth);
            // The stroke colour reaches the paint through setTextColor, and the saved colour is
            // put back before the fill pass.
            setTextColor(mStrokeColor);
            super.onDraw(canvas);
            paint.setStyle(Paint.Style.FILL);
            setTextColor(textColor);
        }
        super.onDraw(canvas);
    }
}
