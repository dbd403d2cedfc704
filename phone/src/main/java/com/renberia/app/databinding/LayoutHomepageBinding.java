/*
 * Binds the layout_homepage resource to typed fields for two recycler lists, a refresh wrapper and
 * a state container, with a FrameLayout root. The inflate overloads inflate the resource and pass
 * its root to bind. bind resolves the four IDs in order and either returns a fully filled holder
 * or throws naming the first absent ID. The instance keeps only these final references.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravavio.widget.refreshloadview.RefreshLoadView;
import com.dravavio.widget.statelayout.StateLayout;
import com.renberia.app.R;

public final class LayoutHomepageBinding implements ViewBinding {
    /**
     * Exposed through getRoot. bind casts the root to FrameLayout, so the layout's top element
     * must be one.
     */
    private final FrameLayout rootView;

    public final RecyclerView newStoryRecyclerView;

    public final RecyclerView rankStoryView;

    public final RefreshLoadView refreshLoadView;

    public final StateLayout stateLayout;

    /**
     * Private, so every instance has passed bind's four null checks.
     */
    private LayoutHomepageBinding(FrameLayout rootView, RecyclerView newStoryRecyclerView,
            RecyclerView rankStoryView, RefreshLoadView refreshLoadView, StateLayout stateLayout) {
        this.rootView = rootView;
        this.newStoryRecyclerView = newStoryRecyclerView;
        this.rankStoryView = rankStoryView;
        this.refreshLoadView = refreshLoadView;
        this.stateLayout = stateLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHomepageBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no container layout params and stays unattached
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHomepageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach. It therefore returns the layout's own root for
        // bind to search, while parent, if any, still shapes its layout params.
        View root = inflater.inflate(R.layout.layout_homepage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHomepageBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then names it for the error below.
        int id;
        missingId: {
            id = R.id.newStoryRecyclerView;
            RecyclerView newStoryRecyclerView = rootView.findViewById(id);
            if (newStoryRecyclerView == null) {
                break missingId;
            }

            id = R.id.rankStoryView;
            RecyclerView rankStoryView = rootView.findViewById(id);
            if (rankStoryView == null) {
                break missingId;
            }

            id = R.id.refreshLoadView;
            RefreshLoadView refreshLoadView = rootView.findViewById(id);
            if (refreshLoadView == null) {
                break missingId;
            }

            id = R.id.stateLayout;
            StateLayout stateLayout = rootView.findViewById(id);
            if (stateLayout == null) {
                break missingId;
            }

            // A root that is not a FrameLayout throws ClassCastException here, after all four
            // lookups have passed.
            return new LayoutHomepageBinding((FrameLayout) rootView, newStoryRecyclerView,
                    rankStoryView, refreshLoadView, stateLayout);
        }
        // Example: with newStoryRecyclerView found and rankStoryView missing, id still equals
        // R.id.rankStoryView, so the message names it and the remaining two IDs go unchecked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
