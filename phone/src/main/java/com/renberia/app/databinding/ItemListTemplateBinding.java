/*
 * Binds item_list_template: a FrameLayout root holding a RecyclerView and two UniverseView views
 * with IDs emptyView and errorView. inflate creates the tree and sends its root to bind. bind
 * looks the three children up in order and returns a holder only when all are present. The holder
 * changes no view state itself.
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

import com.dravavio.widget.universeview.UniverseView;
import com.renberia.app.R;

public final class ItemListTemplateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UniverseView emptyView;

  @NonNull
  public final UniverseView errorView;

  @NonNull
  public final RecyclerView recyclerView;

  private ItemListTemplateBinding(@NonNull FrameLayout rootView, @NonNull UniverseView emptyView,
      @NonNull UniverseView errorView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the template root instead of the parent. The parent still
    // provides layout params, and a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.item_list_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListTemplateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first, so a break leaves it pointing at the missing view. emptyView is
      // checked before errorView and recyclerView.
      id = R.id.emptyView;
      UniverseView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.errorView;
      UniverseView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ItemListTemplateBinding((FrameLayout) rootView, emptyView, errorView, recyclerView);
    }
    // Resolves that ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
