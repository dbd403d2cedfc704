/*
 * Binds the item_barrage_hint layout, whose root is itself the only bound view. bind does no child
 * lookup: it checks the root for null and wraps it as a TextView.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

/**
 * 弹幕提示
 */
public final class ItemBarrageHintBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvDanMuHint;

    private ItemBarrageHintBinding(@NonNull TextView rootView, @NonNull TextView tvDanMuHint) {
        this.rootView = rootView;
        this.tvDanMuHint = tvDanMuHint;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBarrageHintBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBarrageHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only provides layout params here; a true attachToParent with a null parent would
        // fail in the addView call.
        View root = inflater.inflate(R.layout.item_barrage_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBarrageHintBinding bind(@NonNull View rootView) {
        // This null check is the only failure path apart from the cast, and its message is just
        // "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is the hint view, so tvDanMuHint and rootView refer to the same TextView
        // object. A non-TextView root throws ClassCastException.
        TextView tvDanMuHint = (TextView) rootView;

        return new ItemBarrageHintBinding((TextView) rootView, tvDanMuHint);
    }
}
