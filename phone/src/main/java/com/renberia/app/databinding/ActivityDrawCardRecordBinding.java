/*
 * Binds the activity_draw_card_record layout to typed fields. inflate builds the layout and passes
 * its root to bind, and bind resolves nine children by id in a fixed order. The userInfo child is
 * not stored as a view: it is handed to ItemUserInfoBinding.bind, and that nested binding is kept
 * instead. If a lookup returns null, construction stops with a NullPointerException naming that
 * id, so no finished instance holds a null field. The root is held privately and returned by
 * getRoot as a FrameLayout.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravavio.widget.universeview.UniverseView;
import com.renberia.app.R;

public final class ActivityDrawCardRecordBinding implements ViewBinding {
  /**
   * Not looked up by id; this is the view bind was given, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnTakeCard;

  @NonNull
  public final ConstraintLayout emptyView;

  @NonNull
  public final UniverseView errorView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivImagePlaceholder;

  @NonNull
  public final RecyclerView rvCardsRecord;

  @NonNull
  public final TextView tvPromptText;

  /**
   * A nested binding over the user-info child, so that child's views are reached as
   * userInfo.<field> rather than directly on this class.
   */
  @NonNull
  public final ItemUserInfoBinding userInfo;

  /**
   * Called only from bind, after each argument has passed its null check.
   */
  private ActivityDrawCardRecordBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnTakeCard, @NonNull ConstraintLayout emptyView,
      @NonNull UniverseView errorView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivBackground, @NonNull ImageView ivImagePlaceholder,
      @NonNull RecyclerView rvCardsRecord, @NonNull TextView tvPromptText,
      @NonNull ItemUserInfoBinding userInfo) {
    this.rootView = rootView;
    this.btnTakeCard = btnTakeCard;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.ivAvatar = ivAvatar;
    this.ivBackground = ivBackground;
    this.ivImagePlaceholder = ivImagePlaceholder;
    this.rvCardsRecord = rvCardsRecord;
    this.tvPromptText = tvPromptText;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDrawCardRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, leaving the caller to place getRoot()
    // into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrawCardRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate returning the layout root instead of parent. When parent is
    // non-null, it only supplies layout params until the explicit addView below.
    View root = inflater.inflate(R.layout.activity_draw_card_record, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrawCardRecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnTakeCard;
      // Each typed local is assigned from the generic findViewById result, so a view of an
      // unexpected class under this id throws ClassCastException at the assignment, not a null
      // failure.
      AppCompatButton btnTakeCard = rootView.findViewById(id);
      if (btnTakeCard == null) {
        break missingId;
      }

      id = R.id.emptyView;
      ConstraintLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.errorView;
      UniverseView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivImagePlaceholder;
      ImageView ivImagePlaceholder = rootView.findViewById(id);
      if (ivImagePlaceholder == null) {
        break missingId;
      }

      id = R.id.rvCardsRecord;
      RecyclerView rvCardsRecord = rootView.findViewById(id);
      if (rvCardsRecord == null) {
        break missingId;
      }

      id = R.id.tvPromptText;
      TextView tvPromptText = rootView.findViewById(id);
      if (tvPromptText == null) {
        break missingId;
      }

      id = R.id.userInfo;
      // Found as a plain View because only the nested binding built from it is kept, not the
      // container itself.
      View userInfo = rootView.findViewById(id);
      if (userInfo == null) {
        break missingId;
      }
      // Runs after the null check, so the nested bind is never handed null.
      ItemUserInfoBinding binding_userInfo = ItemUserInfoBinding.bind(userInfo);

      // The cast requires the layout root to be a FrameLayout, or ClassCastException is thrown
      // here.
      return new ActivityDrawCardRecordBinding((FrameLayout) rootView, btnTakeCard, emptyView,
          errorView, ivAvatar, ivBackground, ivImagePlaceholder, rvCardsRecord, tvPromptText,
          binding_userInfo);
    }
    // Reached only through a break, with id still holding the last value assigned, which is the
    // first id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
