/*
 * Binds the item_box_rule layout, a FrameLayout root holding one required text view, tvRule.
 * Inflating always goes through bind, which throws rather than return a half-filled object.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class ItemBoxRuleBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvRule;

    private ItemBoxRuleBinding(@NonNull FrameLayout rootView, @NonNull TextView tvRule) {
        this.rootView = rootView;
        this.tvRule = tvRule;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBoxRuleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is unattached and has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBoxRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used only for layout params here, and is needed as non-null when
        // attachToParent is true because of the addView below.
        View root = inflater.inflate(R.layout.item_box_rule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBoxRuleBinding bind(@NonNull View rootView) {
        int id;
        // Only tvRule is looked up, so any break reports that id.
        missingId: {
            id = R.id.tvRule;
            TextView tvRule = rootView.findViewById(id);
            if (tvRule == null) {
                break missingId;
            }

            // The cast throws ClassCastException for a root that is not a FrameLayout.
            return new ItemBoxRuleBinding((FrameLayout) rootView, tvRule);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
