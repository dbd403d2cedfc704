package com.renberia.watch.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout activity_story, made by the mapper from the layout's root view.
 */
public class ActivityStoryBindingImpl extends StoryBinding {

    public ActivityStoryBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
