/*
 * Builds a full-width, content-height popup that shows treasure-box rule text, and wires a
 * vertical list whose rows show per-level reward rules. All setup happens in the constructor, so a
 * caller only passes text through setListData and then shows the popup. The list adapter is
 * created here and exposed, so callers can fill it with BoxLevel items.
 */
package com.renberia.app.module.engagement.weal.box

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.renberia.app.R
import com.renberia.app.databinding.PopBoxRuleBinding
import com.renberia.lib.bean.engagement.BoxLevel

class BoxRulePopWindow(context: Context) : PopupWindow() {

    val viewBinding: PopBoxRuleBinding
    val ruleAdapter: RuleAdapter

    init {
        viewBinding = PopBoxRuleBinding.inflate(LayoutInflater.from(context))
        contentView = viewBinding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The transparent background is set along with outside-touchable, so a tap outside the
        // popup can dismiss it.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true      // 外部可以点击
        isFocusable = true             // 可以聚焦

        viewBinding.rvRule.layoutManager = LinearLayoutManager(context)
        ruleAdapter = RuleAdapter()
        viewBinding.rvRule.adapter = ruleAdapter
    }

    fun setListData(data: String) {
        // The whole string goes into tvRule; the rule list and its adapter are left unchanged.
        viewBinding.tvRule.text = data
    }


    class RuleAdapter() : CommonAdapter<BoxLevel>() {
        override fun getItemView(viewType: Int): Any = R.layout.item_box_rule

        override fun onItemViewConvert(holder: CommonViewHolder?, t: BoxLevel?, position: Int) {
            if (holder == null || t == null) return
            // Each row shows only the level's boxRewardRule text.
            holder.getTextView(R.id.tvRule).setText(t.boxRewardRule)
        }
    }
}
