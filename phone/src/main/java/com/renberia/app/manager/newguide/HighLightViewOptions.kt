package com.renberia.app.manager.newguide

import android.view.View
import com.app.hubert.guide.model.HighLight

/**
 * 高亮区域的配置
 * [onClickListener] 高亮区域点击事件，可能不同的高亮区域点击之后的行为不同。（是否直接代替高亮区域的点击事件）
 */
class HighLightViewOptions(val highLightView: View) {

    //高亮view填充的间距
    var padding = 0

    //高亮区域形状
    var shape: HighLight.Shape = HighLight.Shape.RECTANGLE

    //矩形角的矩形半径
    var round = 0

    //高光区域点击事件。每个高光区域都可能有不同的点击事件。
    var onClickListener: View.OnClickListener? = null
}
