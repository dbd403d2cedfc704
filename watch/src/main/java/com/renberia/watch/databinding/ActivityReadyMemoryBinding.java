/*
 * Shared base for the two saved-progress layout bindings. The constructor runs once per inflation,
 * resolves every view by id against the root and wraps the two header includes in nested bindings.
 * Both Impl subclasses add nothing, so all lookups live here.
 */
package com.renberia.watch.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renberia.watch.R;

/**
 * Views of the saved-progress (archive) screen (layouts activity_ready_memory and activity_ready_memory_car).
 * Both layouts hold these ids; a view the layout lacks is null.
 */
public abstract class ActivityReadyMemoryBinding extends LayoutBinding {

    /**
     * A header field is non-null only when its include id is in the inflated layout, so code
     * shared by both layouts should test which one is set.
     */
    public final LayoutHeaderBinding titleBar;
    public final LayoutHeaderCarBinding carTitleBar;
    public final RecyclerView recyclerView;
    public final View emptyView;
    public final View retryView;
    public final View homeButton;
    public final View collectionButton;
    public final View rankingButton;
    public final View agreementButton;
    public final View privacyButton;
    public final View agreementDivider;
    public final View agreementLayout;
    public final TextView agreementTitle;
    public final TextView agreementContent;
    public final View agreementClose;

    protected ActivityReadyMemoryBinding(Object component, View root) {
        super(component, root);
        // The component is cast to DataBindingComponent for the nested bindings, so a non-null
        // component of another type makes construction throw ClassCastException.
        View titleBarView = root.findViewById(R.id.titleBar);
        titleBar = titleBarView == null ? null : new LayoutHeaderBindingImpl((DataBindingComponent) component, titleBarView);
        View carTitleBarView = root.findViewById(R.id.carTitleBar);
        carTitleBar = carTitleBarView == null ? null : new LayoutHeaderCarBindingImpl((DataBindingComponent) component, carTitleBarView);
        recyclerView = root.findViewById(R.id.recyclerView);
        emptyView = root.findViewById(R.id.emptyView);
        retryView = root.findViewById(R.id.retryView);
        homeButton = root.findViewById(R.id.homeButton);
        collectionButton = root.findViewById(R.id.collectionButton);
        rankingButton = root.findViewById(R.id.rankingButton);
        agreementButton = root.findViewById(R.id.agreementButton);
        privacyButton = root.findViewById(R.id.privacyButton);
        agreementDivider = root.findViewById(R.id.agreementDivider);
        agreementLayout = root.findViewById(R.id.agreementLayout);
        // Title and content are typed TextView so text can be set without a cast. The rest stay
        // plain View, which limits callers to View methods.
        agreementTitle = root.findViewById(R.id.agreementTitle);
        agreementContent = root.findViewById(R.id.agreementContent);
        agreementClose = root.findViewById(R.id.agreementClose);
    }
}
