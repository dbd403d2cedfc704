/*
 * Detaches a view from its parent ViewGroup, and finds the attached RecyclerView child whose
 * adapter position matches a given one.
 */
package com.renberia.app.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

public class ViewUtils {
    public static void removeParent(View view) {
        if (null == view) {
            return;
        }

        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }


    /**
     * Scans only the children currently laid out and stops at the first match. A position scrolled
     * off screen, or one with no match, returns null.
     */
    public static View getRecyclerViewChild(RecyclerView recyclerView, int position) {
        int visibleItemCount = recyclerView.getChildCount();

        int end = -1;
        for (int i = 0; i < visibleItemCount; i++) {
            View view = recyclerView.getChildAt(i);
            if (recyclerView.getChildAdapterPosition(view) == position) {
                end = i;
                break;
            }
        }
        if (end == -1) {
            return null;
        }
        return recyclerView.getChildAt(end);
    }
}
