/*
 * Fragment that inflates its layout binding and copies a string array passed under the "Labels"
 * argument key into its labels list; its view and event setup do nothing.
 */
package com.renberia.app.module.main.recommend

import android.view.LayoutInflater

import com.renberia.app.base.KotlinBaseFragment
import com.renberia.app.databinding.LayoutStoryListBinding

class StoryListFragment : KotlinBaseFragment<LayoutStoryListBinding>() {
    val KEY_LABELS = "Labels"
    var labels: ArrayList<String> = arrayListOf()
    override fun getRootViewBind(): LayoutStoryListBinding {
        return LayoutStoryListBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * If arguments are absent, the key is missing or the array is null, labels stays empty;
     * otherwise entries are appended in array order.
     */
    override fun initData() {
        arguments?.let {
            if (it.containsKey(KEY_LABELS)) {
                it.getStringArray(KEY_LABELS)?.forEach {label ->
                    labels.add(label)
                }
            }
        }

    }

    override fun initView() {

    }

    override fun initEvent() {

    }
}
