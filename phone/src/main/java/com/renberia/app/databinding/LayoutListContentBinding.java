/*
 * Binds the layout_list_content resource to typed fields for an empty placeholder, an error view,
 * a refresh wrapper and a story list under a FrameLayout root. Either inflate overload feeds the
 * inflated root to bind. bind looks up the four IDs in order and returns a holder only if all
 * resolve, so callers can use every field without null checks. The empty and error views are
 * project and library types, and bind checks only that the views under their IDs are assignable to
 * those types.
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
import com.dravavio.widget.universeview.UniverseView;
import com.renberia.app.R;
import com.renberia.app.base.view.EmptyView;

public final class LayoutListContentBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind's cast requires it to be a FrameLayout.
     */
    private final FrameLayout rootView;

    public final EmptyView emptyView;

    public final UniverseView errorView;

    public final RefreshLoadView refreshLoadView;

    public final RecyclerView storyRecyclerView;

    /**
     * Private, so only bind creates instances, after all four lookups succeed.
     */
    private LayoutListContentBinding(FrameLayout rootView, EmptyView emptyView,
            UniverseView errorView, RefreshLoadView refreshLoadView, RecyclerView storyRecyclerView) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.errorView = errorView;
        this.refreshLoadView = refreshLoadView;
        this.storyRecyclerView = storyRecyclerView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutListContentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root receives no container layout params and is left for the caller
        // to attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutListContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Keeping attachToRoot false makes the inflater return this layout's root rather than
        // parent, which is the tree bind must search.
        View root = inflater.inflate(R.layout.layout_list_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutListContentBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then names it for the error below.
        int id;
        missingId: {
            id = R.id.emptyView;
            EmptyView emptyView = rootView.findViewById(id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.errorView;
            UniverseView errorView = rootView.findViewById(id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.refreshLoadView;
            RefreshLoadView refreshLoadView = rootView.findViewById(id);
            if (refreshLoadView == null) {
                break missingId;
            }

            id = R.id.storyRecyclerView;
            RecyclerView storyRecyclerView = rootView.findViewById(id);
            if (storyRecyclerView == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the outermost element is not a FrameLayout,
            // even after every lookup succeeded.
            return new LayoutListContentBinding((FrameLayout) rootView, emptyView, errorView,
                    refreshLoadView, storyRecyclerView);
        }
        // Example: if emptyView and errorView resolve but refreshLoadView does not, id is
        // R.id.refreshLoadView when the break runs, so that entry is named and storyRecyclerView
        // is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
