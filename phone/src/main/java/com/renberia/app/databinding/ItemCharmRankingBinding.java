/*
 * Binds the item_charm_ranking layout, a FrameLayout root with a LinearLayout, an
 * AvatarViewImageView, an ImageView and three text views. Each inflate overload passes its new
 * view to bind, and bind can also wrap a view that was already inflated. bind looks up the six
 * children in a fixed order and builds the object only when all are present. Otherwise it throws a
 * NullPointerException that names the first missing id.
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
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;
import com.renberia.app.widget.AvatarViewImageView;

public final class ItemCharmRankingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * itemCharm is a LinearLayout found by id inside the root, so it is a different object from
     * the FrameLayout returned by getRoot.
     */
    @NonNull
    public final LinearLayout itemCharm;

    @NonNull
    public final AvatarViewImageView ivAvatar;

    @NonNull
    public final ImageView ivCharmIcon;

    @NonNull
    public final TextView tvCharmValue;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvRanking;

    private ItemCharmRankingBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout itemCharm,
            @NonNull AvatarViewImageView ivAvatar, @NonNull ImageView ivCharmIcon, @NonNull TextView tvCharmValue,
            @NonNull TextView tvName, @NonNull TextView tvRanking) {
        this.rootView = rootView;
        this.itemCharm = itemCharm;
        this.ivAvatar = ivAvatar;
        this.ivCharmIcon = ivCharmIcon;
        this.tvCharmValue = tvCharmValue;
        this.tvName = tvName;
        this.tvRanking = tvRanking;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCharmRankingBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root has no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCharmRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only lets the inflater create layout params; attaching is done separately below,
        // so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_charm_ranking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCharmRankingBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so that a break reports the first view missing. For
        // example, if tvCharmValue is absent, itemCharm, ivAvatar and ivCharmIcon were found,
        // tvName and tvRanking are never looked up, and the message names the tvCharmValue
        // resource.
        missingId: {
            id = R.id.itemCharm;
            LinearLayout itemCharm = rootView.findViewById(id);
            if (itemCharm == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            // ivAvatar must be found as an AvatarViewImageView; its id has to match this type in
            // the layout.
            AvatarViewImageView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivCharmIcon;
            ImageView ivCharmIcon = rootView.findViewById(id);
            if (ivCharmIcon == null) {
                break missingId;
            }

            id = R.id.tvCharmValue;
            TextView tvCharmValue = rootView.findViewById(id);
            if (tvCharmValue == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvRanking;
            TextView tvRanking = rootView.findViewById(id);
            if (tvRanking == null) {
                break missingId;
            }

            // The root must be a FrameLayout or this cast throws ClassCastException.
            return new ItemCharmRankingBinding((FrameLayout) rootView, itemCharm, ivAvatar, ivCharmIcon, tvCharmValue,
                    tvName, tvRanking);
        }
        // getResourceName turns the numeric id kept from the failed lookup into the name shown in
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
