/*
 * Draws the image content clipped to a circle inset from the view's edges, then paints a frame
 * bitmap stretched over the whole view on top of it. The constructor decodes the frame bitmap once
 * and records its full source rectangle. onSizeChanged rebuilds the clip circle and the
 * destination rectangle, and draw uses both, skipping the frame until a size is known.
 */
package com.renberia.app.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.renberia.app.R
import kotlin.math.min

class AvatarViewImageView : AppCompatImageView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        // If decoding fails, circleBg stays null, no source rectangle is made, and draw never
        // paints the frame.
        circleBg = BitmapFactory.decodeResource(context.resources, R.mipmap.img_touxiang_biankuang)
        circleBg?.also { bkg ->
            mBitmapBackgroundRect = Rect(0, 0, bkg.width, bkg.height)
        }
    }

    private val mPath = Path()
    private var mBitmapBackgroundRect: Rect? = null
    private var mBackgroundDst: RectF? = null
    private val paint = Paint()
    var circleBg : Bitmap? = null

    override fun onSizeChanged(wight: Int, height: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(wight, height, oldw, oldh)
        val min = min(wight, height)
        // Example: a 100x80 view gives min 80 and radius 40 minus dp_5 in pixels, so the circle
        // stays inside the view by that margin.
        val radius = (min / 2) - context.resources.getDimension(R.dimen.dp_5)
        mPath.reset()
        // The center uses integer division, so a width of 101 puts it at 50 rather than 50.5.
        mPath.addCircle((wight / 2).toFloat(), (height / 2).toFloat(), radius, Path.Direction.CW)
        mBackgroundDst = RectF(0f, 0f, wight.toFloat(), height.toFloat())
    }

    /**
     * Clipping wraps only super.draw, so the frame drawn after restore covers the full view and is
     * not cut to the circle.
     */
    override fun draw(canvas: Canvas) {
        canvas.save()
        canvas.clipPath(mPath)
        super.draw(canvas)
        canvas.restore()

        val bkg = circleBg
        val dst = mBackgroundDst
        if (bkg != null && dst != null) {
            // The whole bitmap is scaled to the view bounds, ignoring its aspect ratio.
            canvas.drawBitmap(bkg, mBitmapBackgroundRect, dst, paint)
        }
    }
}
