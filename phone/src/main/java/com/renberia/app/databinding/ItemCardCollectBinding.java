/*
 * Binds the item_card_collect layout, a FrameLayout root with thirteen children: a
 * ConstraintLayout, a RoundedImageView, seven ImageViews (including five star images), a
 * LinearLayout of stars and two text views. Both inflate overloads end in bind, which looks up
 * every child in a fixed order. At the first missing child it throws a NullPointerException naming
 * it. The constructor therefore runs only when all thirteen children are found, so each public
 * field is non-null after binding.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;
import com.renberia.app.widget.RoundedImageView;

public final class ItemCardCollectBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Despite the fl prefix, flCardProperty is typed as a ConstraintLayout, and the lookup in bind
     * returns it as that type.
     */
    @NonNull
    public final ConstraintLayout flCardProperty;

    @NonNull
    public final RoundedImageView ivCardBackground;

    @NonNull
    public final ImageView ivCardLabel;

    @NonNull
    public final ImageView ivCardRarity;

    /**
     * The five star images are separate required fields, so each must have its own id in the
     * layout.
     */
    @NonNull
    public final ImageView ivStar1;

    @NonNull
    public final ImageView ivStar2;

    @NonNull
    public final ImageView ivStar3;

    @NonNull
    public final ImageView ivStar4;

    @NonNull
    public final ImageView ivStar5;

    /**
     * llStars is a LinearLayout field, looked up after all five stars.
     */
    @NonNull
    public final LinearLayout llStars;

    @NonNull
    public final TextView tvCardCount;

    @NonNull
    public final TextView tvCardName;

    private ItemCardCollectBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout flCardProperty,
            @NonNull RoundedImageView ivCardBackground, @NonNull ImageView ivCardLabel, @NonNull ImageView ivCardRarity,
            @NonNull ImageView ivStar1, @NonNull ImageView ivStar2, @NonNull ImageView ivStar3,
            @NonNull ImageView ivStar4, @NonNull ImageView ivStar5, @NonNull LinearLayout llStars,
            @NonNull TextView tvCardCount, @NonNull TextView tvCardName) {
        this.rootView = rootView;
        this.flCardProperty = flCardProperty;
        this.ivCardBackground = ivCardBackground;
        this.ivCardLabel = ivCardLabel;
        this.ivCardRarity = ivCardRarity;
        this.ivStar1 = ivStar1;
        this.ivStar2 = ivStar2;
        this.ivStar3 = ivStar3;
        this.ivStar4 = ivStar4;
        this.ivStar5 = ivStar5;
        this.llStars = llStars;
        this.tvCardCount = tvCardCount;
        this.tvCardName = tvCardName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCardCollectBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating without a parent gives a detached root with no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCardCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is passed only so the inflater can build layout params. Attaching is done by
        // addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_card_collect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCardCollectBinding bind(@NonNull View rootView) {
        int id;
        // Before each lookup, id is set to that lookup's id, so after a break it names the first
        // missing view. For example, if ivStar3 is absent, the four card views and ivStar1 and
        // ivStar2 were found, ivStar4 through tvCardName are skipped, and the message names the
        // ivStar3 resource.
        missingId: {
            id = R.id.flCardProperty;
            ConstraintLayout flCardProperty = rootView.findViewById(id);
            if (flCardProperty == null) {
                break missingId;
            }

            id = R.id.ivCardBackground;
            RoundedImageView ivCardBackground = rootView.findViewById(id);
            if (ivCardBackground == null) {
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

            // The stars are checked one at a time from 1 to 5, so when several are missing the
            // lowest-numbered one is reported.
            id = R.id.ivStar1;
            ImageView ivStar1 = rootView.findViewById(id);
            if (ivStar1 == null) {
                break missingId;
            }

            id = R.id.ivStar2;
            ImageView ivStar2 = rootView.findViewById(id);
            if (ivStar2 == null) {
                break missingId;
            }

            id = R.id.ivStar3;
            ImageView ivStar3 = rootView.findViewById(id);
            if (ivStar3 == null) {
                break missingId;
            }

            id = R.id.ivStar4;
            ImageView ivStar4 = rootView.findViewById(id);
            if (ivStar4 == null) {
                break missingId;
            }

            id = R.id.ivStar5;
            ImageView ivStar5 = rootView.findViewById(id);
            if (ivStar5 == null) {
                break missingId;
            }

            // llStars is looked up only after all five star images are found, so a layout missing
            // both a star and llStars reports the star.
            id = R.id.llStars;
            LinearLayout llStars = rootView.findViewById(id);
            if (llStars == null) {
                break missingId;
            }

            id = R.id.tvCardCount;
            TextView tvCardCount = rootView.findViewById(id);
            if (tvCardCount == null) {
                break missingId;
            }

            id = R.id.tvCardName;
            TextView tvCardName = rootView.findViewById(id);
            if (tvCardName == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a FrameLayout; the arguments
            // must stay in the same order as the constructor parameters.
            return new ItemCardCollectBinding((FrameLayout) rootView, flCardProperty, ivCardBackground, ivCardLabel,
                    ivCardRarity, ivStar1, ivStar2, ivStar3, ivStar4, ivStar5, llStars, tvCardCount, tvCardName);
        }
        // getResourceName converts the stored numeric id into the resource name used in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
