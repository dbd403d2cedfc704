/*
 * Binds the item_card layout, a FrameLayout root holding another FrameLayout, flCardImage,
 * together with a RoundedImageView, two ImageViews and a name TextView. Each inflate overload
 * passes its new view to bind, which finds all five children by id once. A missing child stops
 * binding with a NullPointerException that names it, so the object exists only with every field
 * set.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;
import com.renberia.app.widget.RoundedImageView;

public final class ItemCardBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flCardImage;

    @NonNull
    public final RoundedImageView ivCardImage;

    @NonNull
    public final ImageView ivCardLabel;

    @NonNull
    public final ImageView ivCardRarity;

    @NonNull
    public final TextView tvCardName;

    private ItemCardBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flCardImage,
            @NonNull RoundedImageView ivCardImage, @NonNull ImageView ivCardLabel, @NonNull ImageView ivCardRarity,
            @NonNull TextView tvCardName) {
        this.rootView = rootView;
        this.flCardImage = flCardImage;
        this.ivCardImage = ivCardImage;
        this.ivCardLabel = ivCardLabel;
        this.ivCardRarity = ivCardRarity;
        this.tvCardName = tvCardName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCardBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params here; attachment happens through addView below, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCardBinding bind(@NonNull View rootView) {
        int id;
        // id holds the id of the current lookup, so a break reports the first missing view in this
        // order. For example, a missing ivCardLabel means flCardImage and ivCardImage were found,
        // ivCardRarity and tvCardName are never looked up, and the message names ivCardLabel.
        missingId: {
            id = R.id.flCardImage;
            // flCardImage is a FrameLayout inside the FrameLayout root, looked up by id like every
            // other child.
            FrameLayout flCardImage = rootView.findViewById(id);
            if (flCardImage == null) {
                break missingId;
            }

            id = R.id.ivCardImage;
            RoundedImageView ivCardImage = rootView.findViewById(id);
            if (ivCardImage == null) {
                break missingId;
            }

            id = R.id.ivCardLabel;
            ImageView ivCardLabel = rootView.findViewById(id);
            if (ivCardLabel == null) {
                break missingId;
            }

            id = R.id.ivCardRarity;
            ImageView ivCardRarity = rootView.findViewById(id);
            if (ivCardRarity == null) {
                break missingId;
            }

            id = R.id.tvCardName;
            TextView tvCardName = rootView.findViewById(id);
            if (tvCardName == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the root is not a FrameLayout, even when all
            // children are present.
            return new ItemCardBinding((FrameLayout) rootView, flCardImage, ivCardImage, ivCardLabel, ivCardRarity,
                    tvCardName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
