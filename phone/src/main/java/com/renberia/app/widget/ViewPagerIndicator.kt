/*
 * Draws one dot per pager page and keeps the dots in step with the pager. setViewPager records the
 * pager and the page count and registers a listener. Each page selection then updates the current
 * index and redraws. onMeasure and onDraw use the same radius and gap, so the measured width fits
 * the drawn dots.
 */
package com.renberia.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * Dots under a banner: one per page, the current page's dot filled white, the others grey. The
 * pager may loop, so the page index is taken modulo the count.
 */
class ViewPagerIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Radius and gap are dp values scaled to pixels. At density 2 a dot is 12 px across with 12 px
     * between dots.
     */
    private val radius = 3 * resources.displayMetrics.density
    private val gap = 6 * resources.displayMetrics.density
    private var count = 0
    private var current = 0
    private var viewPager: ViewPager? = null

    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            setCurrent(position)
        }
    }

    fun setViewPager(viewPager: ViewPager, count: Int) {
        // Detaching from the previous pager first keeps a replaced pager from moving the dots.
        this.viewPager?.removeOnPageChangeListener(pageChangeListener)
        this.viewPager = viewPager
        this.count = count
        viewPager.addOnPageChangeListener(pageChangeListener)
        setCurrent(viewPager.currentItem)
        // The width depends on count, so a new count needs a fresh layout and not only a redraw.
        requestLayout()
    }

    private fun setCurrent(position: Int) {
        // With count 3 and a looping pager at position 7, dot 1 is lit. The count check avoids a
        // division by zero.
        current = if (count > 0) position % count else 0
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Worked width at density 2: count 3 gives 3 × 12 + 2 × 12 = 60 px, plus padding.
        val width = if (count > 0) (count * 2 * radius + (count - 1) * gap).toInt() else 0
        setMeasuredDimension(resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize((2 * radius).toInt() + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cy = paddingTop + radius
        for (i in 0 until count) {
            paint.color = if (i == current) Color.WHITE else Color.GRAY
            // Dot i's centre lies i steps of one diameter plus one gap past the first centre,
            // matching the width from onMeasure.
            canvas.drawCircle(paddingLeft + radius + i * (2 * radius + gap), cy, radius, paint)
        }
    }
}
