/*
 * Binds the layout_home_chat resource to typed fields covering its chat list, text input row,
 * voice and keyboard mode panels, mute toggle, refresh wrapper and state hint views. Callers use
 * either inflate overload, which hands the inflated root to bind, or call bind directly on a view
 * that already exists. bind checks thirteen IDs in a fixed order and builds the holder only when
 * all are present, so every public field is non-null for the object's whole life. A missing view
 * becomes a NullPointerException naming its resource entry, and nothing is returned.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravavio.widget.refreshloadview.RefreshLoadView;
import com.renberia.app.R;

public final class LayoutHomeChatBinding implements ViewBinding {
    /**
     * Returned by getRoot. It must really be a LinearLayout, because bind casts to that type.
     */
    private final LinearLayout rootView;

    public final RecyclerView chatRecyclerView;

    /**
     * Typed as a plain View, so any view class carrying home_chat_pos satisfies bind. Callers
     * needing a narrower type must cast it themselves.
     */
    public final View homeChatPos;

    public final TextView inputConfirmView;

    public final LinearLayout inputLayout;

    public final EditText inputView;

    public final ImageView keyIcon;

    public final LinearLayout keyboardModeLayout;

    public final CheckBox muteCheckedView;

    /**
     * Comes from an outside widget library. bind only checks that a view with this ID exists and
     * is assignable to RefreshLoadView.
     */
    public final RefreshLoadView refreshLoadView;

    public final TextView stateHintText;

    public final ImageView stateImage;

    public final ImageView toVoiceModeView;

    public final LinearLayout voiceModeLayout;

    /**
     * Private, so the only way to obtain an instance is through bind, after all thirteen lookups
     * have succeeded.
     */
    private LayoutHomeChatBinding(LinearLayout rootView, RecyclerView chatRecyclerView,
            View homeChatPos, TextView inputConfirmView, LinearLayout inputLayout,
            EditText inputView, ImageView keyIcon, LinearLayout keyboardModeLayout,
            CheckBox muteCheckedView, RefreshLoadView refreshLoadView, TextView stateHintText,
            ImageView stateImage, ImageView toVoiceModeView, LinearLayout voiceModeLayout) {
        this.rootView = rootView;
        this.chatRecyclerView = chatRecyclerView;
        this.homeChatPos = homeChatPos;
        this.inputConfirmView = inputConfirmView;
        this.inputLayout = inputLayout;
        this.inputView = inputView;
        this.keyIcon = keyIcon;
        this.keyboardModeLayout = keyboardModeLayout;
        this.muteCheckedView = muteCheckedView;
        this.refreshLoadView = refreshLoadView;
        this.stateHintText = stateHintText;
        this.stateImage = stateImage;
        this.toVoiceModeView = toVoiceModeView;
        this.voiceModeLayout = voiceModeLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHomeChatBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment. The root then gets no layout params from a
        // container, and the caller is responsible for adding getRoot() to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHomeChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when the caller asked to attach. That way the inflater
        // returns the layout's own root, not parent, and bind searches the right tree. parent
        // still supplies layout params.
        View root = inflater.inflate(R.layout.layout_home_chat, parent, false);
        if (attachToParent) {
            // Adding happens only after inflation, so the attached view and the one bound below
            // are the same object.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHomeChatBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then names it for the error below.
        int id;
        // If any lookup fails, the views already found in this block are discarded, so a caller
        // never sees some fields filled and others absent.
        missingId: {
            id = R.id.chatRecyclerView;
            RecyclerView chatRecyclerView = rootView.findViewById(id);
            if (chatRecyclerView == null) {
                break missingId;
            }

            id = R.id.home_chat_pos;
            View homeChatPos = rootView.findViewById(id);
            if (homeChatPos == null) {
                break missingId;
            }

            id = R.id.inputConfirmView;
            TextView inputConfirmView = rootView.findViewById(id);
            if (inputConfirmView == null) {
                break missingId;
            }

            id = R.id.inputLayout;
            LinearLayout inputLayout = rootView.findViewById(id);
            if (inputLayout == null) {
                break missingId;
            }

            id = R.id.inputView;
            EditText inputView = rootView.findViewById(id);
            if (inputView == null) {
                break missingId;
            }

            id = R.id.keyIcon;
            ImageView keyIcon = rootView.findViewById(id);
            if (keyIcon == null) {
                break missingId;
            }

            id = R.id.keyboardModeLayout;
            LinearLayout keyboardModeLayout = rootView.findViewById(id);
            if (keyboardModeLayout == null) {
                break missingId;
            }

            id = R.id.muteCheckedView;
            CheckBox muteCheckedView = rootView.findViewById(id);
            if (muteCheckedView == null) {
                break missingId;
            }

            id = R.id.refreshLoadView;
            RefreshLoadView refreshLoadView = rootView.findViewById(id);
            if (refreshLoadView == null) {
                break missingId;
            }

            id = R.id.stateHintText;
            TextView stateHintText = rootView.findViewById(id);
            if (stateHintText == null) {
                break missingId;
            }

            id = R.id.stateImage;
            ImageView stateImage = rootView.findViewById(id);
            if (stateImage == null) {
                break missingId;
            }

            id = R.id.toVoiceModeView;
            ImageView toVoiceModeView = rootView.findViewById(id);
            if (toVoiceModeView == null) {
                break missingId;
            }

            id = R.id.voiceModeLayout;
            LinearLayout voiceModeLayout = rootView.findViewById(id);
            if (voiceModeLayout == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the layout's outermost element is not a
            // LinearLayout, even when every ID resolved.
            return new LayoutHomeChatBinding((LinearLayout) rootView, chatRecyclerView, homeChatPos,
                    inputConfirmView, inputLayout, inputView, keyIcon, keyboardModeLayout,
                    muteCheckedView, refreshLoadView, stateHintText, stateImage, toVoiceModeView,
                    voiceModeLayout);
        }
        // id always holds the last ID tried, which is the one that failed. For example, if
        // chatRecyclerView, home_chat_pos and inputConfirmView are found but inputLayout is not,
        // the message names the inputLayout entry. Later IDs such as inputView are never checked,
        // so fixing one absence can reveal the next.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
