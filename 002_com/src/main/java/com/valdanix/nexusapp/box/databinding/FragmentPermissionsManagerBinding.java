/*
 * Binds the permissions-manager layout, whose root is itself the RecyclerView, so the binding's
 * root and its rvPermissions field are the same object. inflate creates
 * R.layout.fragment_permissions_manager and hands it to bind, which only checks for null and
 * casts.
 */
package com.valdanix.nexusapp.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valdanix.nexusapp.box.R;

public final class FragmentPermissionsManagerBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvPermissions;

  private FragmentPermissionsManagerBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvPermissions) {
    this.rootView = rootView;
    this.rvPermissions = rvPermissions;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPermissionsManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent only supplies layout params. Passing attachToParent true with a null parent
   * fails at addView.
   */
  @NonNull
  public static FragmentPermissionsManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_permissions_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPermissionsManagerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed. The cast throws ClassCastException if the view is not a
    // RecyclerView.
    RecyclerView rvPermissions = (RecyclerView) rootView;

    return new FragmentPermissionsManagerBinding((RecyclerView) rootView, rvPermissions);
  }
}
