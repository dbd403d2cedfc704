/*
 * Binds dialog_crystal_purchase: a FrameLayout root with a close image, a RecyclerView list and a
 * title text. Both inflate overloads end in bind. bind checks the three ids in order and builds
 * the binding only when all are present; otherwise it throws with the missing id's name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class DialogCrystalPurchaseBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivClose;

    /**
     * Only the RecyclerView itself is exposed; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView rvCrystalPushList;

    @NonNull
    public final TextView tvCrystalPurchaseTitle;

    /**
     * Private; instances come only from bind, after every view has been found.
     */
    private DialogCrystalPurchaseBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
            @NonNull RecyclerView rvCrystalPushList, @NonNull TextView tvCrystalPurchaseTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.rvCrystalPushList = rvCrystalPushList;
        this.tvCrystalPurchaseTitle = tvCrystalPurchaseTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCrystalPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCrystalPurchaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_crystal_purchase, parent, false);
        // Requires a non-null parent when true; the root is added as the parent's last child.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCrystalPurchaseBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The order is ivClose, rvCrystalPushList, tvCrystalPurchaseTitle; a missing list stops
        // the search with id at R.id.rvCrystalPushList, and the title is not looked up.
        missingId: {
            id = R.id.ivClose;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rvCrystalPushList;
            RecyclerView rvCrystalPushList = rootView.findViewById(id);
            if (rvCrystalPushList == null) {
                break missingId;
            }

            id = R.id.tvCrystalPurchaseTitle;
            TextView tvCrystalPurchaseTitle = rootView.findViewById(id);
            if (tvCrystalPurchaseTitle == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new DialogCrystalPurchaseBinding((FrameLayout) rootView, ivClose,
                    rvCrystalPushList, tvCrystalPurchaseTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
