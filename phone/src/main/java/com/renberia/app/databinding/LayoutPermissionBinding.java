/*
 * Gives typed access to the layout_permission resource: four SettingView rows, one per permission
 * kind named by its field, plus a system_click text view. A binding comes either from inflate,
 * which parses the layout and then calls bind, or from bind on a view already in the hierarchy.
 * bind requires all five ids to be present beneath the given root and stops at the first absent
 * one. The fields are final and set once, so the binding keeps pointing at the same view objects
 * even if the hierarchy changes later.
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

import com.dravavio.widget.settingview.SettingView;
import com.renberia.app.R;

public final class LayoutPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingView permissionCamera;

  @NonNull
  public final SettingView permissionLocal;

  @NonNull
  public final SettingView permissionMic;

  @NonNull
  public final SettingView permissionSave;

  @NonNull
  public final TextView systemClick;

  private LayoutPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull SettingView permissionCamera, @NonNull SettingView permissionLocal,
      @NonNull SettingView permissionMic, @NonNull SettingView permissionSave,
      @NonNull TextView systemClick) {
    this.rootView = rootView;
    this.permissionCamera = permissionCamera;
    this.permissionLocal = permissionLocal;
    this.permissionMic = permissionMic;
    this.permissionSave = permissionSave;
    this.systemClick = systemClick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's own XML layout params are ignored and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPermissionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run camera, local, mic, save, then system_click; if two are absent, only the earlier
    // one is reported, for example permission_mic rather than system_click.
    missingId: {
      id = R.id.permission_camera;
      SettingView permissionCamera = rootView.findViewById(id);
      if (permissionCamera == null) {
        break missingId;
      }

      id = R.id.permission_local;
      SettingView permissionLocal = rootView.findViewById(id);
      if (permissionLocal == null) {
        break missingId;
      }

      id = R.id.permission_mic;
      SettingView permissionMic = rootView.findViewById(id);
      if (permissionMic == null) {
        break missingId;
      }

      id = R.id.permission_save;
      SettingView permissionSave = rootView.findViewById(id);
      if (permissionSave == null) {
        break missingId;
      }

      id = R.id.system_click;
      TextView systemClick = rootView.findViewById(id);
      if (systemClick == null) {
        break missingId;
      }

      return new LayoutPermissionBinding((LinearLayout) rootView, permissionCamera, permissionLocal,
          permissionMic, permissionSave, systemClick);
    }
    // Reached only by a break, with id set to the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
