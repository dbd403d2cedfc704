package com.renberia.watch.view;

import android.support.v7.widget.RecyclerView;

/**
 * Scrolling helpers of the older lists.
 */
public class ScrollUtil {

    /** Shows the last of itemCount items. */
    public static void scrollToBottom(RecyclerView recyclerView, int itemCount) {
        if (itemCount > 0) {
            recyclerView.scrollToPosition(itemCount - 1);
        }
    }
}
