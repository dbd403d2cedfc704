/*
 * Switches one list template between its recycler view, empty view and error view, so that only
 * one of the three is visible at a time. setErrorListener lets the caller react to taps on the
 * error view.
 */
package com.renberia.app.module.engagement.charm

import android.view.View
import com.renberia.app.databinding.ItemListTemplateBinding

class DataLoadingUI(val viewBinding: ItemListTemplateBinding) {
    fun showContent() {
        viewBinding.recyclerView.visibility = View.VISIBLE
        // GONE rather than INVISIBLE, so the hidden views take up no layout space.
        viewBinding.emptyView.visibility = View.GONE
        viewBinding.errorView.visibility = View.GONE
    }

    fun showEmptyView() {
        viewBinding.recyclerView.visibility = View.GONE
        viewBinding.emptyView.visibility = View.VISIBLE
        viewBinding.errorView.visibility = View.GONE
    }

    fun showErrorView() {
        viewBinding.recyclerView.visibility = View.GONE
        viewBinding.emptyView.visibility = View.GONE
        viewBinding.errorView.visibility = View.VISIBLE
    }

    fun setErrorListener(onClickListener: View.OnClickListener) {
        viewBinding.errorView.setOnClickListener(onClickListener)
    }
}
