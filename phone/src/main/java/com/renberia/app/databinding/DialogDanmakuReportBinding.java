/*
 * Binds dialog_danmaku_report: a FrameLayout root with a submit button, a check box, a
 * RecyclerView of report items and a reason text. inflate builds and optionally attaches the tree.
 * bind resolves the four children by id and creates the binding only when all exist; otherwise it
 * throws NullPointerException naming the missing id.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class DialogDanmakuReportBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button btnSubmit;

    /**
     * A CheckBox, so callers read and set its checked state through this field directly.
     */
    @NonNull
    public final CheckBox cbIsMaskUser;

    @NonNull
    public final RecyclerView rvReportItems;

    @NonNull
    public final TextView tvReportReason;

    /**
     * Private; bind is the only caller and passes only non-null views.
     */
    private DialogDanmakuReportBinding(@NonNull FrameLayout rootView, @NonNull Button btnSubmit,
            @NonNull CheckBox cbIsMaskUser, @NonNull RecyclerView rvReportItems,
            @NonNull TextView tvReportReason) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.cbIsMaskUser = cbIsMaskUser;
        this.rvReportItems = rvReportItems;
        this.tvReportReason = tvReportReason;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDanmakuReportBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): no container params and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDanmakuReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument stays false so the returned view is the layout root; attaching is
        // done on the next lines.
        View root = inflater.inflate(R.layout.dialog_danmaku_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDanmakuReportBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The search order is btnSubmit, cbIsMaskUser, rvReportItems, tvReportReason; a missing
        // check box ends the search after the button, with id at R.id.cbIsMaskUser.
        missingId: {
            id = R.id.btnSubmit;
            Button btnSubmit = rootView.findViewById(id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.cbIsMaskUser;
            CheckBox cbIsMaskUser = rootView.findViewById(id);
            if (cbIsMaskUser == null) {
                break missingId;
            }

            id = R.id.rvReportItems;
            RecyclerView rvReportItems = rootView.findViewById(id);
            if (rvReportItems == null) {
                break missingId;
            }

            id = R.id.tvReportReason;
            TextView tvReportReason = rootView.findViewById(id);
            if (tvReportReason == null) {
                break missingId;
            }

            // A root that is not a FrameLayout fails this cast.
            return new DialogDanmakuReportBinding((FrameLayout) rootView, btnSubmit, cbIsMaskUser,
                    rvReportItems, tvReportReason);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
