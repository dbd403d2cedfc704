/*
 * Binds dialog_danmaku_input_prompt: a FrameLayout root wrapping a ConstraintLayout, a close
 * image, a FrameLayout line, a hint RecyclerView and a list text. inflate builds the tree and
 * optionally attaches it. bind looks up five children by id and reuses the root itself as
 * flRootView. It then builds the binding or throws, naming the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class DialogDanmakuInputPromptBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout clRootView;

    /**
     * The same object as rootView, exposed publicly, so this field and getRoot return one view.
     */
    @NonNull
    public final FrameLayout flRootView;

    @NonNull
    public final ImageView ivClose;

    /**
     * Typed as FrameLayout, the type that the lookup in bind assigns to it.
     */
    @NonNull
    public final FrameLayout llLine;

    @NonNull
    public final RecyclerView rvDanMuHintList;

    @NonNull
    public final TextView tvList;

    private DialogDanmakuInputPromptBinding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout clRootView, @NonNull FrameLayout flRootView,
            @NonNull ImageView ivClose, @NonNull FrameLayout llLine,
            @NonNull RecyclerView rvDanMuHintList, @NonNull TextView tvList) {
        this.rootView = rootView;
        this.clRootView = clRootView;
        this.flRootView = flRootView;
        this.ivClose = ivClose;
        this.llLine = llLine;
        this.rvDanMuHintList = rvDanMuHintList;
        this.tvList = tvList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDanmakuInputPromptBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, leaving placement to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDanmakuInputPromptBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_danmaku_input_prompt, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDanmakuInputPromptBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.clRootView;
            ConstraintLayout clRootView = rootView.findViewById(id);
            if (clRootView == null) {
                break missingId;
            }

            // No lookup is done for this field: the root is cast directly, so it cannot be missing
            // and never sets id. A root that is not a FrameLayout throws ClassCastException here,
            // before ivClose is searched.
            FrameLayout flRootView = (FrameLayout) rootView;

            id = R.id.ivClose;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.llLine;
            FrameLayout llLine = rootView.findViewById(id);
            if (llLine == null) {
                break missingId;
            }

            // If rvDanMuHintList is missing, clRootView, ivClose and llLine have already been
            // found, and the break leaves id at R.id.rvDanMuHintList.
            id = R.id.rvDanMuHintList;
            RecyclerView rvDanMuHintList = rootView.findViewById(id);
            if (rvDanMuHintList == null) {
                break missingId;
            }

            id = R.id.tvList;
            TextView tvList = rootView.findViewById(id);
            if (tvList == null) {
                break missingId;
            }

            return new DialogDanmakuInputPromptBinding((FrameLayout) rootView, clRootView,
                    flRootView, ivClose, llLine, rvDanMuHintList, tvList);
        }
        // Only ids assigned by lookups can reach here, so the message never names the root.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
