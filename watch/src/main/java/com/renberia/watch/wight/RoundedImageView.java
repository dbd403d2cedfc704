/*
 * Clips an image view to a rounded rectangle before the image is drawn. One radius is read from
 * the styled attributes, with a dimension resource as the fallback, and copied to all four
 * corners. onDraw builds a closed path of straight edges joined by quadratic curves and clips the
 * canvas to it, which confines the inherited image drawing to that shape.
 */
package com.renberia.watch.wight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.renberia.watch.R;

public class RoundedImageView extends AppCompatImageView {

    private int rightBottomRadius = 0;
    private int leftBottomRadius = 0;
    private int rightTopRadius = 0;
    private int leftTopRadius = 0;
    private int radius = 0;

    public RoundedImageView(@NonNull Context context) {
        this(context, null);
    }

    public RoundedImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The resource value is used when index 0 of the RoundedImageView styleable is absent. If
        // the result is 0, the corner fields keep their initial 0, and the outline has square
        // corners.
        radius = (int) context.getResources().getDimension(R.dimen.dp_8);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView);
        radius = (int) typedArray.getDimension(0, radius);
        if (radius != 0) {
            leftTopRadius = radius;
            rightTopRadius = radius;
            leftBottomRadius = radius;
            rightBottomRadius = radius;
        }
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        // maxLeft and maxRight are the widest corners on each side, and maxHeight and minHeight
        // are the tallest top and bottom corners. For example, radius 16 requires both width and
        // height to be above 32.
        int maxLeft = Math.max(leftTopRadius, leftBottomRadius);
        int maxRight = Math.max(rightTopRadius, rightBottomRadius);
        int maxHeight = Math.max(leftTopRadius, rightTopRadius);
        int minHeight = Math.max(leftBottomRadius, rightBottomRadius);
        // only clip when the view is large enough to hold all corner radii
        if (width > (maxLeft + maxRight) && height > (maxHeight + minHeight)) {
            Path path = new Path();
            // The path starts just after the top-left corner and runs clockwise. Each curve uses
            // the view's actual corner point as its control point, which gives a rounded, not
            // strictly circular, corner.
            path.moveTo(leftTopRadius, 0);
            path.lineTo(getWidth() - rightTopRadius, 0);
            path.quadTo(getWidth(), 0, getWidth(), rightTopRadius);

            path.lineTo(getWidth(), getHeight() - rightBottomRadius);
            path.quadTo(getWidth(), getHeight(), getWidth() - rightBottomRadius, getHeight());

            path.lineTo(leftBottomRadius, getHeight());
            path.quadTo(0, getHeight(), 0, getHeight() - leftBottomRadius);

            path.lineTo(0, leftTopRadius);
            path.quadTo(0, 0, leftTopRadius, 0);
            canvas.clipPath(path);
        }
        // Drawing after clipping limits the image to the path; a view too small for the radii
        // draws unclipped.
        super.onDraw(canvas);
    }

}
