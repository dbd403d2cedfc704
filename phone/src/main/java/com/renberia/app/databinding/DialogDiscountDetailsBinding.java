/*
 * Binds dialog_discount_details: a FrameLayout root with a pay button, a close image, a
 * RecyclerView and three texts for title, total and final price. inflate builds the tree and
 * optionally attaches it. bind finds all six children by id in order, then builds the binding or
 * throws NullPointerException naming the first id it could not find.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class DialogDiscountDetailsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatButton btnConfirmPay;

    @NonNull
    public final ImageView ivClose;

    /**
     * Declared as a RecyclerView, matching the type bind assigns to it, so callers use list APIs
     * on it rather than setText.
     */
    @NonNull
    public final RecyclerView tvDiscountDetails;

    @NonNull
    public final TextView tvFinalPrice;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTotalPrice;

    /**
     * Private, so no instance can exist with a view missing; bind checks all six views first.
     */
    private DialogDiscountDetailsBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatButton btnConfirmPay, @NonNull ImageView ivClose,
            @NonNull RecyclerView tvDiscountDetails, @NonNull TextView tvFinalPrice,
            @NonNull TextView tvTitle, @NonNull TextView tvTotalPrice) {
        this.rootView = rootView;
        this.btnConfirmPay = btnConfirmPay;
        this.ivClose = ivClose;
        this.tvDiscountDetails = tvDiscountDetails;
        this.tvFinalPrice = tvFinalPrice;
        this.tvTitle = tvTitle;
        this.tvTotalPrice = tvTotalPrice;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDiscountDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate; the caller is responsible for adding the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDiscountDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_discount_details, parent, false);
        // With true and a null parent, addView throws NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDiscountDetailsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Six lookups run in a fixed order; if tvTotalPrice, the last, is missing, the first five
        // succeed, id ends as R.id.tvTotalPrice, and the views already found are discarded.
        missingId: {
            id = R.id.btnConfirmPay;
            AppCompatButton btnConfirmPay = rootView.findViewById(id);
            if (btnConfirmPay == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tvDiscountDetails;
            RecyclerView tvDiscountDetails = rootView.findViewById(id);
            if (tvDiscountDetails == null) {
                break missingId;
            }

            id = R.id.tvFinalPrice;
            TextView tvFinalPrice = rootView.findViewById(id);
            if (tvFinalPrice == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTotalPrice;
            TextView tvTotalPrice = rootView.findViewById(id);
            if (tvTotalPrice == null) {
                break missingId;
            }

            // Requires the root to be a FrameLayout; otherwise ClassCastException is thrown here
            // after all lookups pass.
            return new DialogDiscountDetailsBinding((FrameLayout) rootView, btnConfirmPay, ivClose,
                    tvDiscountDetails, tvFinalPrice, tvTitle, tvTotalPrice);
        }
        // getResourceName yields package:type/entry, so the message shows a readable id name, for
        // example one ending in id/tvTotalPrice.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
