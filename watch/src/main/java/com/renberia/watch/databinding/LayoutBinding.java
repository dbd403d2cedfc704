package com.renberia.watch.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

/**
 * Common part of the watch app's bindings. A binding holds the views of a plain layout, found by id
 * under the root the mapper hands over; a binding with a variable (the app strings) keeps it, is told
 * when it changes, and writes its texts in bindValues on the next frame.
 */
public abstract class LayoutBinding extends ViewDataBinding {

    private boolean dirty;

    protected LayoutBinding(Object component, View root) {
        super(component, root, 1);
        // The mapper has read the layout tag; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        bindValues();
    }

    /**
     * Writes the variable's values into the views; a binding without variables writes nothing.
     */
    protected void bindValues() {
    }

    protected static void setText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
        }
    }
}
