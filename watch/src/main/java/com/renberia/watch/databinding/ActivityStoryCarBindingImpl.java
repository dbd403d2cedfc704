package com.renberia.watch.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout activity_story_car, made by the mapper from the layout's root view.
 */
public class ActivityStoryCarBindingImpl extends StoryBinding {

    public ActivityStoryCarBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
