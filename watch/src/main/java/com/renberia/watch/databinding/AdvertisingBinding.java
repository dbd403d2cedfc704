/*
 * Holds the advert block's countdown container, countdown text and list, each found once under the
 * given root and fixed afterwards; an id missing from the layout leaves its field null.
 */
package com.renberia.watch.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renberia.watch.R;

/**
 * Views of the video advert block with its countdown (layout view_advertising).
 */
public abstract class AdvertisingBinding extends LayoutBinding {

    public final View countdownLayout;
    public final TextView countdownText;
    public final RecyclerView recyclerView;

    protected AdvertisingBinding(Object component, View root) {
        super(component, root);
        // These lookups run after super, which has already cleared the root's plain tag and marked
        // the root with this binding.
        countdownLayout = root.findViewById(R.id.countdownLayout);
        countdownText = root.findViewById(R.id.countdownText);
        recyclerView = root.findViewById(R.id.recyclerView);
    }
}
