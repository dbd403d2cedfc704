/*
 * Draws a horizontal bar from three drawables plus an optional centered percentage label, with the
 * value coming from an XML attribute or setProgress. Drawables missing from XML fall back to app
 * resources in the constructor. At 100 or more, onDraw shows only the completed drawable. Below
 * that it draws the background at full size and the progress drawable cut to that fraction of the
 * width. Each setter calls invalidate so the change is redrawn.
 */
package com.renberia.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.renberia.app.R

class ProgressBar : View {
    private var progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var backgroundDrawable1: Drawable? = null
    private var progressDrawable: Drawable? = null
    private var completedDrawable :Drawable? = null
    private var progress = 0
    private var show_progress_text = true

    /**
     * This is the only constructor, so creating the view needs an AttributeSet, as XML inflation
     * supplies.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        val tta =  context.obtainStyledAttributes(attrs, R.styleable.CustomProgressView)

        backgroundDrawable1 = tta.getDrawable(R.styleable.CustomProgressView_backgroundDrawable)
        progressDrawable = tta.getDrawable(R.styleable.CustomProgressView_progressDrawable)
        completedDrawable = tta.getDrawable(R.styleable.CustomProgressView_completedDrawable)
        show_progress_text = tta.getBoolean(R.styleable.CustomProgressView_show_progress_text, true)
        // Unlike setProgress, the value read here is not capped at 100.
        progress = tta.getInt(R.styleable.CustomProgressView_progress, 0)

        if (backgroundDrawable1 == null) {
            backgroundDrawable1 = ContextCompat.getDrawable(context, R.mipmap.img_renwu_chengjiu_jindu_bg)
        }

        if (progressDrawable == null) {
            progressDrawable = ContextCompat.getDrawable(context, R.mipmap.img_renwu_chengjiu_jindu)
        }

        if (completedDrawable == null) {
            completedDrawable = ContextCompat.getDrawable(context, R.mipmap.img_renwu_chengjiu_jindu_2)
        }


        textPaint.color = ContextCompat.getColor(context, R.color.color_light_brown2)
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.textSize = context.resources.getDimension(R.dimen.sp_10)
        tta.recycle()
    }

    /**
     * Spec sizes are used whatever the mode, so wrap_content takes the full space the parent
     * offers.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (progress >= 100) {
            completedDrawable?.let {
                it.setBounds(0, 0, width, height)
                it.draw(canvas)
            }
        } else {
            backgroundDrawable1?.let {
                it.setBounds(0,0,width,height)
                it.draw(canvas)
            }

            progressDrawable?.let {
                // Float division keeps small fractions: width 300 and progress 45 give 135f, which
                // is then truncated to 135.
                val progressWidth = width * progress / 100f
                it.setBounds(0,0, progressWidth.toInt(), height)
                it.draw(canvas)
            }
        }

        if (show_progress_text) {
            // Ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down by about half the glyph height, centering the text vertically.
            val yPos =
                (height / 2 - (textPaint.descent() + textPaint.ascent()) / 2)
            canvas.drawText("$progress%", width / 2f, yPos, textPaint)
        }
    }


    /**
     * A null argument is ignored and the current completed drawable is kept.
     */
    fun setCompletedDrawable(drawable: Drawable?) {
        drawable?.let {
            completedDrawable = it
            invalidate()
        }
    }

    /**
     * Values above 100 become 100, which makes onDraw switch to the completed drawable.
     */
    fun setProgress(progress: Int) {
        if (progress > 100) {
            this.progress = 100
        } else {
            this.progress = progress
        }
        invalidate()
    }
}
