/*
 * Wraps a layout whose root view is the one bound view, an OButton, so bind does no id lookup and
 * stores the same object as both the root and permissionSwitch. Both inflate overloads build the
 * view detached and pass it to bind.
 */
package com.valdanix.nexusapp.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valdanix.nexusapp.box.R;
import com.valdanix.nexusapp.box.view.OButton;

public final class ViewPermissionSwitchBinding implements ViewBinding {
  @NonNull
  private final OButton rootView;

  @NonNull
  public final OButton permissionSwitch;

  private ViewPermissionSwitchBinding(@NonNull OButton rootView,
      @NonNull OButton permissionSwitch) {
    this.rootView = rootView;
    this.permissionSwitch = permissionSwitch;
  }

  @Override
  @NonNull
  public OButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPermissionSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPermissionSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null. With the flag false, parent still
    // supplies layout params but the view stays unattached.
    View root = inflater.inflate(R.layout.view_permission_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPermissionSwitchBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type fails here with a ClassCastException.
    OButton permissionSwitch = (OButton) rootView;

    return new ViewPermissionSwitchBinding((OButton) rootView, permissionSwitch);
  }
}
