/*
 * Binds the layout_login_agreement resource, a CardView holding a title, body text and two action
 * texts, to typed fields. Both inflate overloads pass the inflated root to bind. bind requires all
 * four IDs, then returns a holder whose fields are never null, or throws naming the first ID it
 * could not find.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class LayoutLoginAgreementBinding implements ViewBinding {
    /**
     * Returned by getRoot. Because bind casts the root, the layout's top element must be a
     * CardView.
     */
    private final CardView rootView;

    public final TextView contentView;

    public final TextView negativeView;

    public final TextView positiveView;

    public final TextView titleView;

    /**
     * Private, so each instance comes from bind after its four null checks.
     */
    private LayoutLoginAgreementBinding(CardView rootView, TextView contentView,
            TextView negativeView, TextView positiveView, TextView titleView) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.negativeView = negativeView;
        this.positiveView = positiveView;
        this.titleView = titleView;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLoginAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and without a parent, so the card gets no container layout params. The
        // caller must add getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLoginAgreementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the card itself for bind. The separate
        // addView below does the attaching when requested.
        View root = inflater.inflate(R.layout.layout_login_agreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLoginAgreementBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then names it for the error below.
        int id;
        missingId: {
            id = R.id.contentView;
            TextView contentView = rootView.findViewById(id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.negativeView;
            TextView negativeView = rootView.findViewById(id);
            if (negativeView == null) {
                break missingId;
            }

            id = R.id.positiveView;
            TextView positiveView = rootView.findViewById(id);
            if (positiveView == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = rootView.findViewById(id);
            if (titleView == null) {
                break missingId;
            }

            // A root of any class other than CardView fails this cast with ClassCastException.
            return new LayoutLoginAgreementBinding((CardView) rootView, contentView, negativeView,
                    positiveView, titleView);
        }
        // Example: with contentView found and negativeView missing, id is R.id.negativeView, so
        // the message names it and positiveView and titleView go unchecked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
