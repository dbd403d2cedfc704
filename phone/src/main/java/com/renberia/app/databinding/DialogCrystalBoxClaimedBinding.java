/*
 * Binds dialog_crystal_box_claimed: a ConstraintLayout root with a claim button, a content row and
 * one crystal value text. Callers get an instance from inflate or bind. bind succeeds only if all
 * three children are found; otherwise it throws with the missing id's resource name.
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

public final class DialogCrystalBoxClaimedBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnClaimed;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final TextView tvCrystalValue;

    /**
     * Private, so every instance comes through bind, where each argument has been checked for
     * null.
     */
    private DialogCrystalBoxClaimedBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnClaimed, @NonNull LinearLayout llContent,
            @NonNull TextView tvCrystalValue) {
        this.rootView = rootView;
        this.btnClaimed = btnClaimed;
        this.llContent = llContent;
        this.tvCrystalValue = tvCrystalValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCrystalBoxClaimedBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate with a null parent and no attach; the root then has no layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCrystalBoxClaimedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_crystal_box_claimed, parent, false);
        // Adding the view here, after inflation, keeps the return value the layout root instead of
        // the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCrystalBoxClaimedBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labeled block lets any failed lookup jump straight past the constructor call to the
        // throw; a missing llContent, for example, breaks after btnClaimed is found, with id set
        // to R.id.llContent.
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

            id = R.id.tvCrystalValue;
            TextView tvCrystalValue = rootView.findViewById(id);
            if (tvCrystalValue == null) {
                break missingId;
            }

            return new DialogCrystalBoxClaimedBinding((ConstraintLayout) rootView, btnClaimed,
                    llContent, tvCrystalValue);
        }
        // getResourceName gives the package:type/entry form, making the NullPointerException
        // message readable instead of a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
