/*
 * Binds the item_adopt_vitality_task_title layout, a ConstraintLayout root holding one required
 * text view, tvTaskTile. Inflating always goes through bind, which throws instead of returning an
 * object with a missing view.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class ItemAdoptVitalityTaskTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvTaskTile;

    private ItemAdoptVitalityTaskTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTaskTile) {
        this.rootView = rootView;
        this.tvTaskTile = tvTaskTile;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAdoptVitalityTaskTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAdoptVitalityTaskTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent here only supplies layout params; attachment happens below through
        // addView, so parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_adopt_vitality_task_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAdoptVitalityTaskTitleBinding bind(@NonNull View rootView) {
        int id;
        // There is only one required view, so a break here always reports tvTaskTile, turned into
        // its resource name by getResourceName.
        missingId: {
            id = R.id.tvTaskTile;
            TextView tvTaskTile = rootView.findViewById(id);
            if (tvTaskTile == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root is not a ConstraintLayout.
            return new ItemAdoptVitalityTaskTitleBinding((ConstraintLayout) rootView, tvTaskTile);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
