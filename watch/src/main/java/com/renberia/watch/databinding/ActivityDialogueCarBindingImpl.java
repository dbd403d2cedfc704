package com.renberia.watch.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout activity_dialogue_car, made by the mapper from the layout's root view.
 */
public class ActivityDialogueCarBindingImpl extends DialogueBinding {

    public ActivityDialogueCarBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
