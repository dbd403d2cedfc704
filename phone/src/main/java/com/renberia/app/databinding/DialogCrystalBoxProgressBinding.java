/*
 * Binds dialog_crystal_box_progress: a ConstraintLayout root with a close button, a content row
 * and a progress text. inflate builds the tree and optionally attaches it to a parent. bind
 * resolves the three children by id, in order, and throws NullPointerException naming the first
 * one it cannot find.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class DialogCrystalBoxProgressBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnClose;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final TextView tvCrystalProgress;

    private DialogCrystalBoxProgressBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnClose, @NonNull LinearLayout llContent,
            @NonNull TextView tvCrystalProgress) {
        // Assigned once here and final, so the binding refers to the same views for its whole
        // lifetime.
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.llContent = llContent;
        this.tvCrystalProgress = tvCrystalProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCrystalBoxProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating detached; the caller decides where and how the root is added.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCrystalBoxProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout params only; with attachToParent false, or a null
        // parent, the root is created detached and returned as-is.
        View root = inflater.inflate(R.layout.dialog_crystal_box_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCrystalBoxProgressBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // If only tvCrystalProgress is absent, btnClose and llContent are found first and the
        // break leaves id at R.id.tvCrystalProgress.
        missingId: {
            id = R.id.btnClose;
            AppCompatButton btnClose = rootView.findViewById(id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.llContent;
            LinearLayout llContent = rootView.findViewById(id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.tvCrystalProgress;
            TextView tvCrystalProgress = rootView.findViewById(id);
            if (tvCrystalProgress == null) {
                break missingId;
            }

            // The cast needs a ConstraintLayout root; calling bind on another root type throws
            // ClassCastException.
            return new DialogCrystalBoxProgressBinding((ConstraintLayout) rootView, btnClose,
                    llContent, tvCrystalProgress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
