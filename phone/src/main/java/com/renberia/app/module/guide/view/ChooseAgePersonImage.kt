/*
 * Shows its image clipped to a rounded rectangle whose corner radius comes from the first
 * RoundedImageView styleable attribute, falling back to the dp_8 dimension. The constructor
 * resolves that radius into four corner fields, and onSizeChanged records the view bounds. onDraw
 * saves the canvas, installs the clip path, lets ImageView paint the drawable inside it, then
 * restores the canvas so the clip does not affect later drawing.
 */
package com.renberia.app.module.guide.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView

import com.renberia.app.R
import kotlin.math.max

class ChooseAgePersonImage : ImageView {

    /**
     * Shared radius in pixels; it is copied into every corner only when non-zero, so zero leaves
     * all corners square.
     */
    private var radius = 0
    private var leftTopRadius = 0
    private var rightTopRadius = 0
    private var leftBottomRadius = 0
    private var rightBottomRadius = 0

    private var bitmapBackground:Bitmap? = null
    private var bitmapRect:Rect? = null
    private val mPaint:Paint
    private val mMatrix:Matrix
    var sizeRectF: RectF? = null
    constructor(context: Context):this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?):this(context,attributeSet,0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr:Int):super(context, attributeSet, defStyleAttr){
        radius = context.resources.getDimension(R.dimen.dp_8).toInt()
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.RoundedImageView)
        // Index 0 is the styleable's first attribute; the dp_8 value applies when the layout does
        // not set it.
        radius = array.getDimension(0, radius * 1f).toInt()

        if (radius != 0) {
            leftTopRadius = radius
            rightTopRadius = leftTopRadius
            leftBottomRadius = rightTopRadius
            rightBottomRadius = leftBottomRadius
        }
        array.recycle()
        bitmapBackground = BitmapFactory.decodeResource(context.resources, R.mipmap.img_xingxiang_kuang)
        val backgroundWidth = bitmapBackground!!.width
        val backgroundHeight = bitmapBackground!!.height

        bitmapRect = Rect(0, 0,backgroundWidth, backgroundHeight)
        mPaint = Paint()
        mPaint.isAntiAlias = true

        mMatrix = Matrix()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        sizeRectF = RectF(0f,0f, w.toFloat(), h.toFloat())
    }

    override fun onDraw(canvas: Canvas?) {
        // The clip must be in place before super.onDraw so the drawable is painted only inside the
        // rounded path.
        canvas?.save()
        drawImage(canvas)
        super.onDraw(canvas)
        canvas?.restore()
    }

    private fun drawBackground(canvas: Canvas?){
        sizeRectF?.let {
            canvas?.drawBitmap(bitmapBackground, bitmapRect, it, mPaint)
        }
    }

    // Clips the canvas to a rounded rectangle inset by the padding
    private fun drawImage(canvas: Canvas?){
        val padLeft = paddingLeft * 1f
        // This top inset is reused as the bottom inset, just as padLeft is reused on the right.
        val padTop = paddingTop + resources.getDimension(R.dimen.dp_0)
        // With every radius 16 this is 16 + 16 = 32, so a view 32 px wide or narrower gets no clip
        // and draws with square corners.
        val right = max(leftTopRadius, leftBottomRadius) + max(rightTopRadius, rightBottomRadius)
        val bottom = max(leftTopRadius, rightTopRadius) + max(leftBottomRadius, rightBottomRadius)
        if (width > right && height > bottom) {
            val path = Path()
            // The path runs clockwise from the end of the top-left corner, and each quadTo uses
            // the rectangle's own corner as its control point to curve it.
            path.moveTo(padLeft + leftTopRadius, padTop)
            path.lineTo(width - rightTopRadius - padLeft, padTop)
            path.quadTo(width - padLeft, padTop, width - padLeft, padTop + rightTopRadius)
            path.lineTo(width - padLeft, height - rightBottomRadius - padTop)
            path.quadTo(
                width - padLeft,
                height - padTop,
                width - padLeft - rightBottomRadius,
                height - padTop
            )
            path.lineTo(padLeft + leftBottomRadius, height - padTop)
            path.quadTo(padLeft, height - padTop, padLeft, height - padTop - leftBottomRadius)
            path.lineTo(padLeft, leftTopRadius + padTop)
            path.quadTo(padLeft, padTop, padLeft + leftTopRadius, padTop)
            canvas!!.clipPath(path)
        }
    }
}
