/*
 * Binds the item_adopt_vitality_task layout, whose root is a ConstraintLayout, and keeps its
 * button, icon and two text views in final fields. Both inflate overloads end in bind, and bind
 * can also be called on a view that was already inflated. bind looks up each child by id once and
 * builds the object only when all four are found, so every public field is non-null afterwards.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class ItemAdoptVitalityTaskBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btDoTask;

    @NonNull
    public final ImageView ivTaskIcon;

    @NonNull
    public final TextView tvTaskContent;

    @NonNull
    public final TextView tvTaskTile;

    private ItemAdoptVitalityTaskBinding(@NonNull ConstraintLayout rootView, @NonNull Button btDoTask,
            @NonNull ImageView ivTaskIcon, @NonNull TextView tvTaskContent, @NonNull TextView tvTaskTile) {
        this.rootView = rootView;
        this.btDoTask = btDoTask;
        this.ivTaskIcon = ivTaskIcon;
        this.tvTaskContent = tvTaskContent;
        this.tvTaskTile = tvTaskTile;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAdoptVitalityTaskBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is
        // attached to nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAdoptVitalityTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can create layout params for the root.
        // Attaching is left to the next step, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_adopt_vitality_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAdoptVitalityTaskBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it names the first missing view in this
        // order. For example, if ivTaskIcon is absent, btDoTask has already been found,
        // tvTaskContent and tvTaskTile are never looked up, and the exception names the ivTaskIcon
        // resource.
        missingId: {
            id = R.id.btDoTask;
            Button btDoTask = rootView.findViewById(id);
            if (btDoTask == null) {
                break missingId;
            }

            id = R.id.ivTaskIcon;
            ImageView ivTaskIcon = rootView.findViewById(id);
            if (ivTaskIcon == null) {
                break missingId;
            }

            id = R.id.tvTaskContent;
            TextView tvTaskContent = rootView.findViewById(id);
            if (tvTaskContent == null) {
                break missingId;
            }

            id = R.id.tvTaskTile;
            TextView tvTaskTile = rootView.findViewById(id);
            if (tvTaskTile == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the given root is not a ConstraintLayout,
            // even when all four children exist.
            return new ItemAdoptVitalityTaskBinding((ConstraintLayout) rootView, btDoTask, ivTaskIcon, tvTaskContent,
                    tvTaskTile);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
