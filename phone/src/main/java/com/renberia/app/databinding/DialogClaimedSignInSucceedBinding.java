/*
 * Wraps the dialog_claimed_sign_in_succeed layout so callers reach its claim button, three icon
 * rows and their value texts through typed fields. Both inflate overloads build the view tree and
 * pass its root to bind. bind looks up every child by id and calls the private constructor only
 * once all eight are found. The ConstraintLayout root stays private behind getRoot, and every
 * field is set once.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class DialogClaimedSignInSucceedBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnClaimed;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout llCrystal;

    @NonNull
    public final LinearLayout llExperienceIcon;

    @NonNull
    public final LinearLayout llVipDaysIcon;

    @NonNull
    public final TextView tvCrystalValue;

    @NonNull
    public final TextView tvExperienceIconValue;

    @NonNull
    public final TextView tvVipDaysValue;

    private DialogClaimedSignInSucceedBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnClaimed, @NonNull LinearLayout llContent,
            @NonNull LinearLayout llCrystal, @NonNull LinearLayout llExperienceIcon,
            @NonNull LinearLayout llVipDaysIcon, @NonNull TextView tvCrystalValue,
            @NonNull TextView tvExperienceIconValue, @NonNull TextView tvVipDaysValue) {
        this.rootView = rootView;
        this.btnClaimed = btnClaimed;
        this.llContent = llContent;
        this.llCrystal = llCrystal;
        this.llExperienceIcon = llExperienceIcon;
        this.llVipDaysIcon = llVipDaysIcon;
        this.tvCrystalValue = tvCrystalValue;
        this.tvExperienceIconValue = tvExperienceIconValue;
        this.tvVipDaysValue = tvVipDaysValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogClaimedSignInSucceedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogClaimedSignInSucceedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed even when attaching, so the call returns the layout root rather than the
        // parent, while a non-null parent still supplies layout params for it; the attach is then
        // done by hand.
        View root = inflater.inflate(R.layout.dialog_claimed_sign_in_succeed, parent, false);
        // A true attachToParent with a null parent reaches parent.addView and throws
        // NullPointerException, so a parent is required whenever attaching.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogClaimedSignInSucceedBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup sets id before searching, so a break leaves id holding the first view not
        // found; if llExperienceIcon is absent, three lookups pass, the fourth breaks with id
        // equal to R.id.llExperienceIcon, and the rest never run.
        missingId: {
            id = R.id.btnClaimed;
            AppCompatButton btnClaimed = rootView.findViewById(id);
            if (btnClaimed == null) {
                break missingId;
            }

            id = R.id.llContent;
            LinearLayout llContent = rootView.findViewById(id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.llCrystal;
            LinearLayout llCrystal = rootView.findViewById(id);
            if (llCrystal == null) {
                break missingId;
            }

            id = R.id.llExperienceIcon;
            LinearLayout llExperienceIcon = rootView.findViewById(id);
            if (llExperienceIcon == null) {
                break missingId;
            }

            id = R.id.llVipDaysIcon;
            LinearLayout llVipDaysIcon = rootView.findViewById(id);
            if (llVipDaysIcon == null) {
                break missingId;
            }

            id = R.id.tvCrystalValue;
            TextView tvCrystalValue = rootView.findViewById(id);
            if (tvCrystalValue == null) {
                break missingId;
            }

            id = R.id.tvExperienceIconValue;
            TextView tvExperienceIconValue = rootView.findViewById(id);
            if (tvExperienceIconValue == null) {
                break missingId;
            }

            id = R.id.tvVipDaysValue;
            TextView tvVipDaysValue = rootView.findViewById(id);
            if (tvVipDaysValue == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; any other root type throws
            // ClassCastException here even when every child was found.
            return new DialogClaimedSignInSucceedBinding((ConstraintLayout) rootView, btnClaimed,
                    llContent, llCrystal, llExperienceIcon, llVipDaysIcon, tvCrystalValue,
                    tvExperienceIconValue, tvVipDaysValue);
        }
        // getResourceName turns the numeric id into a package:type/entry name, so in that case the
        // message ends with a name ending in id/llExperienceIcon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
