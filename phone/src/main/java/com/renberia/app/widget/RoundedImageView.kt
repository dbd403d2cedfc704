/*
 * Clips the image to a rounded rectangle whose corners are quadratic curves. The constructor takes
 * one radius from the XML attribute, falling back to dp_8, and copies it to all four corner fields
 * when it is nonzero. onDraw builds the outline from those corner fields on every draw, and skips
 * clipping when the view is not larger than the corners need.
 */
package com.renberia.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.renberia.app.R

/**
 * 自定义可设置圆角弧度的ImageView
 */
class RoundedImageView : AppCompatImageView {
    /**
     * 默认弧度
     */
    private var radius = 0
    /**
     * 4个角的弧度
     */
    private var leftTopRadius = 0
    private var rightTopRadius = 0
    private var leftBottomRadius = 0
    private var rightBottomRadius = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(
        context,
        attributeSet,
        0
    )

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        // 默认弧度
        radius = context.resources.getDimension(R.dimen.dp_8).toInt()

        // 读取xml中设置的弧度
        val array = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.RoundedImageView
        )
        // Example: an attribute of 12px sets all four corners to 12; if it resolves to 0, the
        // corners stay 0 and onDraw clips to the plain rectangle.
        if (array.getDimension(R.styleable.RoundedImageView_radius, radius.toFloat()).toInt()
                .also { radius = it } != 0
        ) {
            // 弧度不为0时,每个角都采用同一弧度
            leftTopRadius = radius
            rightTopRadius = leftTopRadius
            leftBottomRadius = rightTopRadius
            rightBottomRadius = leftBottomRadius
        }
        array.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        // 获取宽度方向最大的弧度数值之和
        val negativeRadiusWidthMax =
            Math.max(leftTopRadius, leftBottomRadius) + Math.max(rightTopRadius, rightBottomRadius)

        // 获取高度方向最大的弧度数值之和
        val negativeRadiusHeightMax =
            Math.max(leftTopRadius, rightTopRadius) + Math.max(leftBottomRadius, rightBottomRadius)
        // 如果ImageView的宽度或高度不大于弧度数值之和，不裁剪直接绘制
        if (width <= negativeRadiusWidthMax || height <= negativeRadiusHeightMax) {
            super.onDraw(canvas)
            return
        }
        // 创建一个Path对象
        val path = Path()
        // 移动画笔，绘制顶部及右上角弧度
        path.moveTo(leftTopRadius.toFloat(), 0F)
        path.lineTo(width - rightTopRadius.toFloat(), 0F)
        // The control point sits on the corner itself, so each corner is a quadratic curve tangent
        // to both edges, not a circular arc.
        path.quadTo(width.toFloat(), 0F, width.toFloat(), rightTopRadius.toFloat())
        // 绘制右边及右下角弧度
        path.lineTo(width.toFloat(), height - rightBottomRadius.toFloat())
        path.quadTo(
            width.toFloat(), height.toFloat(),
            width - rightBottomRadius.toFloat(),
            height.toFloat()
        )
        // 绘制底部及左下角弧度
        path.lineTo(leftBottomRadius.toFloat(), height.toFloat())
        path.quadTo(0F, height.toFloat(), 0F, height - leftBottomRadius.toFloat())
        // 绘制左边及左上角弧度
        path.lineTo(0F, leftTopRadius.toFloat())
        path.quadTo(0F, 0F, leftTopRadius.toFloat(), 0F)
        // The clip is set before super.onDraw so the image is drawn only inside the outline.
        canvas.clipPath(path)
        super.onDraw(canvas)
    }

}
