package com.renberia.watch.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout activity_dialogue, made by the mapper from the layout's root view.
 */
public class ActivityDialogueBindingImpl extends DialogueBinding {

    public ActivityDialogueBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
