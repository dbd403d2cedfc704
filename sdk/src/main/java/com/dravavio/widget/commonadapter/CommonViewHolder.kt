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

    /** The view with this id in the row, cast to the type the caller asks for. */
    @Suppress("UNCHECKED_CAST")
    fun <T : View?> getView(id: Int): T = findView(id) as T

    /** The same lookup typed as View, for callers that give no type. */
    @JvmName("getPlainView")
    fun getView(id: Int): View = findView(id)

    fun getTextView(id: Int): TextView = findView(id) as TextView

    fun getImageView(id: Int): ImageView = findView(id) as ImageView

    fun getRecyclerView(id: Int): RecyclerView = findView(id) as RecyclerView

    private fun findView(id: Int): View {
        var view = views.get(id)
        if (view == null) {
            view = itemView.findViewById(id)
            if (view != null) views.put(id, view)
        }
        return view
    }
}
