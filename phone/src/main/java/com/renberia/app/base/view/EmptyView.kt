/*
 * Shows a placeholder for empty data: an icon, a message and an optional button. A layout is
 * inflated into this FrameLayout and its three children are looked up. The EmptyView XML
 * attributes fill them once during construction, and the setters change them later.
 */
package com.renberia.app.base.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.renberia.app.R

/**
 * 自定义空数据页面
 *
 * @param context
 * @param attrs
 */
class EmptyView(
    context: Context, attrs: AttributeSet
) : FrameLayout(context, attrs) {

    /**
     *  图标view
     */
    private var imageView: ImageView

    /**
     * 文字入口view
     */
    private var textView: TextView

    /**
     * 按钮view
     */
    private var button: Button

    /**
     * Inflation must come first: because the layout attaches to this view, the findViewById calls
     * below can find its children.
     */
    init {
        // 加载XML布局文件
        LayoutInflater.from(context).inflate(R.layout.empty_view, this, true)

        // 初始化视图组件
        imageView = findViewById(R.id.empty_image)
        textView = findViewById(R.id.empty_text)
        button = findViewById(R.id.empty_button)

        // 获取xml属性
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.EmptyView)
        // 图标
        val imageDrawable = typedArray.getDrawable(R.styleable.EmptyView_imageSrc)
        // Without an imageSrc attribute, the image set by the layout stays.
        imageDrawable?.let{imageView.setImageDrawable(it)}
        // 文字入口
        val text = typedArray.getString(R.styleable.EmptyView_text)
        textView.text = text
        // 按钮
        val btnText = typedArray.getString(R.styleable.EmptyView_buttonText)
        button.text = btnText
        // 是否隐藏按钮，默认隐藏
        val btnShow = typedArray.getBoolean(R.styleable.EmptyView_noButton, true)
        // noButton="false" gives VISIBLE. true or an absent attribute gives GONE, which also frees
        // the button's space.
        val visibility = if (btnShow) View.GONE else View.VISIBLE
        button.visibility = visibility

        // 回收属性
        typedArray.recycle()
    }

    /**
     * 设置图片视图
     * @param drawable
     */
    fun setImage(drawable: Drawable){
        this.imageView.setImageDrawable(drawable)
    }

    /**
     * 设置文字入口视图
     * @param text
     */
    fun setText(text: String){
        this.textView.text = text
    }

    /**
     * 设置按钮视图
     * @param text
     */
    fun setButtonText(text: String){
        this.button.text = text
    }

    /**
     * 设置按钮点击事件
     * @param onClickListener
     */
    fun setButtonListener(onClickListener: View.OnClickListener){
        // Replaces any earlier listener. Clicks arrive only while the button is visible.
        this.button.setOnClickListener(onClickListener)
    }
}
