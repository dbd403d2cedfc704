package com.dravavio.widget.commonadapter

import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder of one CommonAdapter row. Views looked up by id are kept, so a row finds each view once.
 */
open class CommonViewHolder(itemView: View, val viewType: Int) : RecyclerView.ViewHolder(itemView) {

    private val views = SparseArray<View>()

    /** The view with this id in the row, cast to the type the caller asks for; null when the row has no such view. */
    @Suppress("UNCHECKED_CAST")
    fun <T : View?> getView(id: Int): T = findView(id) as T

    /** The same lookup typed as View, for callers that give no type. */
    @JvmName("getPlainView")
    fun getView(id: Int): View = orNull(findView(id))

    fun getTextView(id: Int): TextView = orNull(findView(id))

    fun getImageView(id: Int): ImageView = orNull(findView(id))

    fun getRecyclerView(id: Int): RecyclerView = orNull(findView(id))

    /** Callers test the typed lookups for null, as rows of several layouts share one holder code. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> orNull(view: View?): T = view as T

    private fun findView(id: Int): View? {
        var view = views.get(id)
        if (view == null) {
            view = itemView.findViewById(id)
            if (view != null) views.put(id, view)
        }
        return view
    }
}
