/*
 * Paints text through a vertical linear gradient of three colors. onDraw puts the current gradient
 * on the paint before each draw. setTextSize(Float) rebuilds the gradient with the new text size
 * as its height and with its color stops moved further down.
 */
package com.renberia.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class TabGradientTextView : AppCompatTextView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {

    }


    /**
     * Built with the text size in effect at construction, this gradient runs from y 0 to textSize,
     * and CLAMP extends the end colors beyond that band.
     */
    private var linearGradient: LinearGradient = LinearGradient(
        0f, 0f, 0f, textSize, intArrayOf(
            Color.parseColor("#C3B286"),
            Color.parseColor("#FFFDF7"),
            Color.parseColor("#A6D6C496")
        ),
        floatArrayOf(0.2f, 0.5f, 0.7f),
        Shader.TileMode.CLAMP
    )

    override fun onDraw(canvas: Canvas) {
        paint.shader = linearGradient
        super.onDraw(canvas)
    }

    /**
     * Only changes made through this one-argument overload rebuild the gradient.
     */
    override fun setTextSize(size: Float) {
        super.setTextSize(size)
        linearGradient = LinearGradient(
            0f,
            0f,
            0f,
            textSize, intArrayOf(
                Color.parseColor("#C3B286"),
                Color.parseColor("#FFFDF7"),
                Color.parseColor("#A6D6C496")
            ),
            floatArrayOf(
                0.3f,
                0.7f,
                1f
            ),
            Shader.TileMode.CLAMP
        )
    }
}
