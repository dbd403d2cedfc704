/*
 * Callback for a click on one list item, giving its view, data and position.
 */
package com.renberia.app.base.listener

import android.view.View

interface OnItemClickListener<T> {
    fun onItemClick(view: View, t: T, position: Int)
}
