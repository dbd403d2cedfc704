/*
 * Inflates a tab item holding a text view and an underline view, and switches both between a
 * normal and a selected look. The constructor reads sizes, colors and text from XML, with the
 * selected values defaulting to the normal ones. It finishes by applying the unselected state, and
 * after that setSelectedTab is the only way to switch.
 */
package com.renberia.app.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.renberia.app.R

class TabLayoutView : FrameLayout {
    private var textSize = 0f
    private var textColor = 0
    private var selectedTextSize = 0f
    private var selectedTextColor = 0
    private lateinit var textView : TextView
    private lateinit var lineView : View

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(
        context,
        attributeSet,
        0
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

        // With attachToRoot true, inflate returns this FrameLayout, so the lookups search the
        // inflated children.
        val view = LayoutInflater.from(context).inflate(R.layout.tab_item, this, true)
        textView = view.findViewById(R.id.text_view)
        lineView = view.findViewById(R.id.line_view)

        // 解析属性
        val typedArray: TypedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.TabItemView,
            0, 0
        )
        try {
            // getDimension returns pixels, which is why the sizes are applied with
            // COMPLEX_UNIT_PX; the 14f default is therefore 14 pixels.
            textSize = typedArray.getDimension(R.styleable.TabItemView_tabTextSize, 14f)
            textColor = typedArray.getColor(R.styleable.TabItemView_tabTextColor, Color.BLACK)
            // Defaulting to the normal values means unset selected attributes change nothing
            // except the underline.
            selectedTextSize =
                typedArray.getDimension(R.styleable.TabItemView_selectedTabTextSize, textSize)
            selectedTextColor =
                typedArray.getColor(R.styleable.TabItemView_selectedTabTextColor, textColor)
            val text = typedArray.getString(R.styleable.TabItemView_tabText)

            // 设置文本属性
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            textView.setTextColor(textColor)
            textView.text = text

        } finally {
            // Recycling in finally returns the TypedArray even if reading an attribute throws.
            typedArray.recycle()
        }
        setSelectedTab(false)
    }

    /**
     * Selected shows the line and uses the selected size and color. Unselected sets the line to
     * GONE, so it takes no layout space.
     */
    fun setSelectedTab(selected: Boolean) {
        // 根据选中状态更新线条的可见性和文本大小颜色
        if (selected) {
            lineView.visibility = VISIBLE
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize)
            textView.setTextColor(selectedTextColor)
        } else {
            lineView.visibility = GONE
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            textView.setTextColor(textColor)
        }
    }
}
