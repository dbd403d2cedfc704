/*
 * Binds the dialog_confirm_cancel layout: a ConstraintLayout root holding an inner content
 * ConstraintLayout, title and content texts, and positive and negative buttons. inflate builds the
 * tree and attaches it only on request. bind resolves the five children by id and either returns a
 * filled binding or throws, naming the first missing id.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class DialogConfirmCancelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final TextView contentView;

    @NonNull
    public final Button negativeView;

    @NonNull
    public final Button positiveView;

    @NonNull
    public final TextView titleView;

    private DialogConfirmCancelBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clContent, @NonNull TextView contentView,
            @NonNull Button negativeView, @NonNull Button positiveView,
            @NonNull TextView titleView) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.contentView = contentView;
        this.negativeView = negativeView;
        this.positiveView = positiveView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogConfirmCancelBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_* attributes on the layout's root get no params from a
        // container, so the caller must supply them when adding the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogConfirmCancelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the root's layout params here; attaching is deferred
        // so the returned value is always the inflated root.
        View root = inflater.inflate(R.layout.dialog_confirm_cancel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogConfirmCancelBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in a fixed order, with id updated before each one; if titleView were the
        // only one missing, four lookups succeed and id ends as R.id.titleView.
        missingId: {
            id = R.id.clContent;
            // findViewById also checks rootView itself, so an id placed on the root would satisfy
            // this lookup too.
            ConstraintLayout clContent = rootView.findViewById(id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.contentView;
            TextView contentView = rootView.findViewById(id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.negativeView;
            Button negativeView = rootView.findViewById(id);
            if (negativeView == null) {
                break missingId;
            }

            id = R.id.positiveView;
            Button positiveView = rootView.findViewById(id);
            if (positiveView == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = rootView.findViewById(id);
            if (titleView == null) {
                break missingId;
            }

            // Casting to ConstraintLayout fails with ClassCastException when bind is handed a root
            // of another type.
            return new DialogConfirmCancelBinding((ConstraintLayout) rootView, clContent,
                    contentView, negativeView, positiveView, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
