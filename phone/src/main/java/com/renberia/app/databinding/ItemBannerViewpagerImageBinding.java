/*
 * Binds the item_banner_viewpager_image layout, a RelativeLayout root around a single
 * RoundedImageView, ivImage. inflate always hands its new view to bind, which finds ivImage once
 * and throws if it is missing.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;
import com.renberia.app.widget.RoundedImageView;

public final class ItemBannerViewpagerImageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RoundedImageView ivImage;

    private ItemBannerViewpagerImageBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView ivImage) {
        this.rootView = rootView;
        this.ivImage = ivImage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBannerViewpagerImageBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is left detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBannerViewpagerImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used here only for layout params; attaching happens separately below, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_banner_viewpager_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBannerViewpagerImageBinding bind(@NonNull View rootView) {
        int id;
        // A break can only come from ivImage being absent, so the error always names that id.
        missingId: {
            id = R.id.ivImage;
            RoundedImageView ivImage = rootView.findViewById(id);
            if (ivImage == null) {
                break missingId;
            }

            // The cast needs a RelativeLayout root and throws ClassCastException otherwise.
            return new ItemBannerViewpagerImageBinding((RelativeLayout) rootView, ivImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
