/*
 * Binds the layout_login_by_onekey resource, a ConstraintLayout with a back image and two text
 * options, to typed fields. Both inflate overloads send their root to bind. bind looks up the
 * three IDs in order and either returns a holder with every field set or throws naming the first
 * ID it could not find.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class LayoutLoginByOnekeyBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the root, so the layout's top element must be a
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final ImageView ivBack;

    public final TextView tvGuestLogin;

    public final TextView tvOtherLogin;

    /**
     * Private, so instances exist only after bind's three null checks pass.
     */
    private LayoutLoginByOnekeyBinding(ConstraintLayout rootView, ImageView ivBack,
            TextView tvGuestLogin, TextView tvOtherLogin) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvGuestLogin = tvGuestLogin;
        this.tvOtherLogin = tvOtherLogin;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLoginByOnekeyBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and is not attached. The caller
        // must add getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLoginByOnekeyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Leaving attachToRoot false makes the inflater return the layout root, not parent, which
        // is what bind must search.
        View root = inflater.inflate(R.layout.layout_login_by_onekey, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLoginByOnekeyBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then names it for the error below.
        int id;
        missingId: {
            id = R.id.ivBack;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tvGuestLogin;
            TextView tvGuestLogin = rootView.findViewById(id);
            if (tvGuestLogin == null) {
                break missingId;
            }

            id = R.id.tvOtherLogin;
            TextView tvOtherLogin = rootView.findViewById(id);
            if (tvOtherLogin == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout, even though all
            // three IDs resolved.
            return new LayoutLoginByOnekeyBinding((ConstraintLayout) rootView, ivBack,
                    tvGuestLogin, tvOtherLogin);
        }
        // Example: with ivBack found but tvGuestLogin missing, id is R.id.tvGuestLogin, so that
        // entry is named and tvOtherLogin goes unchecked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
