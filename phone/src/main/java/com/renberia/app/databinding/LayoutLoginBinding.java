/*
 * Binds the layout_login resource to typed fields for its phone and code inputs, send and login
 * texts, agreement checkbox and text, guest option, title bar and input container. Callers reach
 * it through either inflate overload or by calling bind on an existing view. bind checks ten IDs
 * in a fixed order and builds the holder only when all resolve, so no field is ever null. A failed
 * lookup ends in a NullPointerException naming the first missing resource entry.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class LayoutLoginBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is cast to FrameLayout in bind, so the layout's outer element must
     * have that type.
     */
    private final FrameLayout rootView;

    public final TextView agreementTextView;

    public final CheckBox agreementView;

    public final EditText inputCodeView;

    public final EditText inputPhoneView;

    /**
     * Declared as a plain View, so whatever widget carries loginInputPos passes bind's check.
     * Users needing more than View methods must cast.
     */
    public final View loginInputPos;

    public final LinearLayout loginInputRoot;

    public final TextView loginView;

    public final TextView sendCodeView;

    public final RelativeLayout titleLayout;

    public final TextView tvGuestLogin;

    /**
     * Private, so every instance has passed all ten lookups in bind.
     */
    private LayoutLoginBinding(FrameLayout rootView, TextView agreementTextView,
            CheckBox agreementView, EditText inputCodeView, EditText inputPhoneView,
            View loginInputPos, LinearLayout loginInputRoot, TextView loginView,
            TextView sendCodeView, RelativeLayout titleLayout, TextView tvGuestLogin) {
        this.rootView = rootView;
        this.agreementTextView = agreementTextView;
        this.agreementView = agreementView;
        this.inputCodeView = inputCodeView;
        this.inputPhoneView = inputPhoneView;
        this.loginInputPos = loginInputPos;
        this.loginInputRoot = loginInputRoot;
        this.loginView = loginView;
        this.sendCodeView = sendCodeView;
        this.titleLayout = titleLayout;
        this.tvGuestLogin = tvGuestLogin;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no container layout params for the root and no attachment. The caller
        // adds getRoot() wherever it belongs.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout's own root rather than
        // parent. That is the tree bind searches, while parent still supplies layout params.
        View root = inflater.inflate(R.layout.layout_login, parent, false);
        if (attachToParent) {
            // Runs after inflation, so the view attached to parent is the same one bound below.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLoginBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then names it for the error below.
        int id;
        // If a later lookup fails, views already found in this block are dropped and no binding
        // object is made.
        missingId: {
            id = R.id.agreementTextView;
            TextView agreementTextView = rootView.findViewById(id);
            if (agreementTextView == null) {
                break missingId;
            }

            id = R.id.agreementView;
            CheckBox agreementView = rootView.findViewById(id);
            if (agreementView == null) {
                break missingId;
            }

            id = R.id.inputCodeView;
            EditText inputCodeView = rootView.findViewById(id);
            if (inputCodeView == null) {
                break missingId;
            }

            id = R.id.inputPhoneView;
            EditText inputPhoneView = rootView.findViewById(id);
            if (inputPhoneView == null) {
                break missingId;
            }

            id = R.id.loginInputPos;
            View loginInputPos = rootView.findViewById(id);
            if (loginInputPos == null) {
                break missingId;
            }

            id = R.id.loginInputRoot;
            LinearLayout loginInputRoot = rootView.findViewById(id);
            if (loginInputRoot == null) {
                break missingId;
            }

            id = R.id.loginView;
            TextView loginView = rootView.findViewById(id);
            if (loginView == null) {
                break missingId;
            }

            id = R.id.sendCodeView;
            TextView sendCodeView = rootView.findViewById(id);
            if (sendCodeView == null) {
                break missingId;
            }

            id = R.id.titleLayout;
            RelativeLayout titleLayout = rootView.findViewById(id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.tvGuestLogin;
            TextView tvGuestLogin = rootView.findViewById(id);
            if (tvGuestLogin == null) {
                break missingId;
            }

            // Throws ClassCastException if the outermost element is not a FrameLayout, even with
            // all ten IDs found.
            return new LayoutLoginBinding((FrameLayout) rootView, agreementTextView, agreementView,
                    inputCodeView, inputPhoneView, loginInputPos, loginInputRoot, loginView,
                    sendCodeView, titleLayout, tvGuestLogin);
        }
        // Example: if the first four lookups succeed and loginInputPos fails, id still equals
        // R.id.loginInputPos, so the message names it. The remaining five IDs are never tried, so
        // another absence can appear only after this one is resolved.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
