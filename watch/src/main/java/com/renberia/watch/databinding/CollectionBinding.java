/*
 * Builds the favourites screen binding for either layout. Plain views are found by id, while each
 * included title bar gets its own nested binding built on the include's root view. A bar absent
 * from the layout leaves its field null rather than holding a binding.
 */
package com.renberia.watch.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renberia.watch.R;

/**
 * Views of the favourites screen (layouts activity_collection and activity_collection_car).
 * Both layouts hold these ids; a view the layout lacks is null.
 */
public abstract class CollectionBinding extends LayoutBinding {

    public final LayoutHeaderBinding titleBar;
    public final LayoutHeaderCarBinding carTitleBar;
    public final RecyclerView recyclerView;
    public final View emptyView;
    public final View errorView;
    public final View homeButton;
    public final View memoryButton;
    public final View rankingButton;

    protected CollectionBinding(Object component, View root) {
        super(component, root);
        View titleBarView = root.findViewById(R.id.titleBar);
        // The component is cast to DataBindingComponent for the nested binding, so it must be one
        // or null. The nested constructor also clears the include root's plain tag and marks that
        // root with the nested binding.
        titleBar = titleBarView == null ? null : new LayoutHeaderBindingImpl((DataBindingComponent) component, titleBarView);
        View carTitleBarView = root.findViewById(R.id.carTitleBar);
        carTitleBar = carTitleBarView == null ? null : new LayoutHeaderCarBindingImpl((DataBindingComponent) component, carTitleBarView);
        recyclerView = root.findViewById(R.id.recyclerView);
        emptyView = root.findViewById(R.id.emptyView);
        errorView = root.findViewById(R.id.errorView);
        homeButton = root.findViewById(R.id.homeButton);
        memoryButton = root.findViewById(R.id.memoryButton);
        rankingButton = root.findViewById(R.id.rankingButton);
    }
}
