/*
 * Binds the item_book_coin_claim_record layout, a LinearLayout root with two icons and four text
 * views. Both inflate overloads finish in bind, and bind can also wrap a view that was already
 * inflated. bind looks up the six children in a fixed order, stops at the first missing one, and
 * throws a NullPointerException naming it. An object is created only when all six are found, so
 * each public field is non-null once construction succeeds.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class ItemBookCoinClaimRecordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCoinIcon;

    @NonNull
    public final ImageView ivPriceIcon;

    @NonNull
    public final TextView tvCoinDescription;

    @NonNull
    public final TextView tvCoinPrice;

    @NonNull
    public final TextView tvCoinTime;

    @NonNull
    public final TextView tvCoinTitle;

    private ItemBookCoinClaimRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCoinIcon,
            @NonNull ImageView ivPriceIcon, @NonNull TextView tvCoinDescription, @NonNull TextView tvCoinPrice,
            @NonNull TextView tvCoinTime, @NonNull TextView tvCoinTitle) {
        this.rootView = rootView;
        this.ivCoinIcon = ivCoinIcon;
        this.ivPriceIcon = ivPriceIcon;
        this.tvCoinDescription = tvCoinDescription;
        this.tvCoinPrice = tvCoinPrice;
        this.tvCoinTime = tvCoinTime;
        this.tvCoinTitle = tvCoinTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBookCoinClaimRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no container layout params and is not added to
        // any view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBookCoinClaimRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root. Adding
        // to the parent is done separately below, which needs parent to be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_book_coin_claim_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBookCoinClaimRecordBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup so that a break reports the first view missing. For
        // example, if tvCoinPrice is absent, the two icons and tvCoinDescription were already
        // found, tvCoinTime and tvCoinTitle are skipped, and the message names the tvCoinPrice
        // resource.
        missingId: {
            id = R.id.ivCoinIcon;
            ImageView ivCoinIcon = rootView.findViewById(id);
            if (ivCoinIcon == null) {
                break missingId;
            }

            id = R.id.ivPriceIcon;
            ImageView ivPriceIcon = rootView.findViewById(id);
            if (ivPriceIcon == null) {
                break missingId;
            }

            id = R.id.tvCoinDescription;
            TextView tvCoinDescription = rootView.findViewById(id);
            if (tvCoinDescription == null) {
                break missingId;
            }

            id = R.id.tvCoinPrice;
            TextView tvCoinPrice = rootView.findViewById(id);
            if (tvCoinPrice == null) {
                break missingId;
            }

            id = R.id.tvCoinTime;
            TextView tvCoinTime = rootView.findViewById(id);
            if (tvCoinTime == null) {
                break missingId;
            }

            id = R.id.tvCoinTitle;
            TextView tvCoinTitle = rootView.findViewById(id);
            if (tvCoinTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new ItemBookCoinClaimRecordBinding((LinearLayout) rootView, ivCoinIcon, ivPriceIcon,
                    tvCoinDescription, tvCoinPrice, tvCoinTime, tvCoinTitle);
        }
        // getResourceName turns the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
