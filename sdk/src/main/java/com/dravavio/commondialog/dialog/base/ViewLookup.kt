package com.dravavio.commondialog.dialog.base

import android.view.View

/**
 * Finds views of a dialog's layout. getView comes twice so that callers may name the view type
 * (Java infers it, Kotlin gives it) or take a plain View.
 */
abstract class ViewLookup {

    abstract val rootView: View

    @Suppress("UNCHECKED_CAST")
    fun <V : View?> getView(id: Int): V = rootView.findViewById<View>(id) as V

    @JvmName("getPlainView")
    fun getView(id: Int): View = rootView.findViewById(id)
}
