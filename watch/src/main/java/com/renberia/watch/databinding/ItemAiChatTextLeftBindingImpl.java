package com.renberia.watch.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout item_ai_chat_text_left, made by the mapper from the layout's root view; the layout's views are read from its root.
 */
public class ItemAiChatTextLeftBindingImpl extends LayoutBinding {

    public ItemAiChatTextLeftBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
