package com.renberia.watch.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout layout_ai_chat_header, made by the mapper from the layout's root view; the layout's views are read from its root.
 */
public class LayoutAiChatHeaderBindingImpl extends LayoutBinding {

    public LayoutAiChatHeaderBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
