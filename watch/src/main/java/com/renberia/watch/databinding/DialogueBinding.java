/*
 * Builds the voice chat binding from plain views found by id, plus nested bindings for whichever
 * title bar the layout includes and for the advert block. Each nested binding is built on its
 * include's root and is left null when that id is absent. The advert block's countdown and list
 * are then reached through advertisingLayout, not through fields of this class.
 */
package com.renberia.watch.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renberia.watch.R;
import com.renberia.watch.view.VoiceButton;

/**
 * Views of the voice chat screen (layouts activity_dialogue and activity_dialogue_car).
 * Both layouts hold these ids; a view the layout lacks is null.
 */
public abstract class DialogueBinding extends LayoutBinding {

    public final View rootLayout;
    public final LayoutHeaderBinding titleBar;
    public final LayoutHeaderCarBinding carTitleBar;
    public final RecyclerView messageList;
    public final VoiceButton voiceButton;
    public final AdvertisingBinding advertisingLayout;

    protected DialogueBinding(Object component, View root) {
        super(component, root);
        // If the root itself carries the id rootLayout, findViewById returns the root.
        rootLayout = root.findViewById(R.id.rootLayout);
        View titleBarView = root.findViewById(R.id.titleBar);
        titleBar = titleBarView == null ? null : new LayoutHeaderBindingImpl((DataBindingComponent) component, titleBarView);
        View carTitleBarView = root.findViewById(R.id.carTitleBar);
        carTitleBar = carTitleBarView == null ? null : new LayoutHeaderCarBindingImpl((DataBindingComponent) component, carTitleBarView);
        messageList = root.findViewById(R.id.messageList);
        voiceButton = root.findViewById(R.id.voiceButton);
        View advertisingLayoutView = root.findViewById(R.id.advertisingLayout);
        advertisingLayout = advertisingLayoutView == null ? null : new ViewAdvertisingBindingImpl((DataBindingComponent) component, advertisingLayoutView);
    }
}
