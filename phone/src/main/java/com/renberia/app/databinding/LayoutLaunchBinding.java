/*
 * Binds the layout_launch resource, a FrameLayout with a container for ads and an image, to typed
 * fields. Both inflate overloads hand their root to bind. bind requires both IDs and either
 * returns the holder or throws naming the first one absent.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class LayoutLaunchBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is cast in bind, so the layout's outer element must be a
     * FrameLayout.
     */
    private final FrameLayout rootView;

    public final FrameLayout adContainerView;

    public final ImageView ivICon;

    /**
     * Private. Instances exist only after bind has found both child views.
     */
    private LayoutLaunchBinding(FrameLayout rootView, FrameLayout adContainerView, ImageView ivICon) {
        this.rootView = rootView;
        this.adContainerView = adContainerView;
        this.ivICon = ivICon;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLaunchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLaunchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false here so the returned view is the layout root itself. Attaching is done
        // separately on the next lines.
        View root = inflater.inflate(R.layout.layout_launch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLaunchBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then names it for the error below.
        int id;
        missingId: {
            id = R.id.adContainerView;
            FrameLayout adContainerView = rootView.findViewById(id);
            if (adContainerView == null) {
                break missingId;
            }

            id = R.id.ivICon;
            ImageView ivICon = rootView.findViewById(id);
            if (ivICon == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a FrameLayout, even though both IDs
            // were found.
            return new LayoutLaunchBinding((FrameLayout) rootView, adContainerView, ivICon);
        }
        // If adContainerView is missing, ivICon is never looked up and the message names only
        // adContainerView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
