/*
 * Binds the dialog_confirmation layout, whose root is a LinearLayout, exposing three text views
 * for cancel, confirm and title. inflate creates the tree and optionally attaches it. bind finds
 * each of the three by id and throws, naming the id, if any is absent.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class DialogConfirmationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancelTextView;

    @NonNull
    public final TextView confirmationTextView;

    @NonNull
    public final TextView tvTitle;

    private DialogConfirmationBinding(@NonNull LinearLayout rootView,
            @NonNull TextView cancelTextView, @NonNull TextView confirmationTextView,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.cancelTextView = cancelTextView;
        this.confirmationTextView = confirmationTextView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returned with its concrete LinearLayout type, so callers need no cast to use
        // layout-specific methods.
        return rootView;
    }

    @NonNull
    public static DialogConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogConfirmationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_confirmation, parent, false);
        // When true, parent must be non-null, otherwise addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogConfirmationBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // With three lookups in order, a missing confirmationTextView stops the search after one
        // success and leaves id at R.id.confirmationTextView; tvTitle is then not searched.
        missingId: {
            id = R.id.cancelTextView;
            TextView cancelTextView = rootView.findViewById(id);
            if (cancelTextView == null) {
                break missingId;
            }

            id = R.id.confirmationTextView;
            TextView confirmationTextView = rootView.findViewById(id);
            if (confirmationTextView == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout; a root of a different type fails this cast.
            return new DialogConfirmationBinding((LinearLayout) rootView, cancelTextView,
                    confirmationTextView, tvTitle);
        }
        // This line runs only after a break, so id always names a view for which findViewById
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
