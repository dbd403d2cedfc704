/*
 * Looks up the rest-time screen's title, body, tips, time and button views once under the given
 * root and keeps them in final fields.
 */
package com.renberia.watch.databinding;

import android.view.View;
import android.widget.TextView;

import com.renberia.watch.R;

/**
 * Views of the rest-time (anti-addiction) screen (layout activity_anti_addiction).
 */
public abstract class AntiAddictionBinding extends LayoutBinding {

    public final TextView title;
    public final TextView content;
    public final TextView tips;
    public final TextView timeText;
    public final TextView button;

    protected AntiAddictionBinding(Object component, View root) {
        super(component, root);
        // Each view is assigned to a TextView field, so a view with this id of another type throws
        // ClassCastException while the binding is built.
        title = root.findViewById(R.id.title);
        content = root.findViewById(R.id.content);
        tips = root.findViewById(R.id.tips);
        timeText = root.findViewById(R.id.timeText);
        button = root.findViewById(R.id.button);
    }
}
