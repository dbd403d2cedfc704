/*
 * Callback for a click on a list item, given the clicked view, its item and its position.
 */
package com.renberia.watch.activity.character;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(View view, T item, int pos);
}
