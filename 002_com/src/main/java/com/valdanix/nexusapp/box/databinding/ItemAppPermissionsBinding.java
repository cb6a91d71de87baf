/*
 * Binds the app permissions list item, whose root is the OCardListItem itself, so getRoot and
 * puneetljTvList give the same view. inflate creates R.layout.item_app_permissions and hands the
 * root to bind, which does no id lookup.
 */
package com.valdanix.nexusapp.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valdanix.nexusapp.box.R;
import com.valdanix.nexusapp.box.view.OCardListItem;

public final class ItemAppPermissionsBinding implements ViewBinding {
  @NonNull
  private final OCardListItem rootView;

  @NonNull
  public final OCardListItem puneetljTvList;

  private ItemAppPermissionsBinding(@NonNull OCardListItem rootView,
      @NonNull OCardListItem puneetljTvList) {
    this.rootView = rootView;
    this.puneetljTvList = puneetljTvList;
  }

  @Override
  @NonNull
  public OCardListItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent only supplies layout params. Passing attachToParent true with a null parent
   * fails at addView.
   */
  @NonNull
  public static ItemAppPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_app_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppPermissionsBinding bind(@NonNull View rootView) {
    // Rejects a null view with the message rootView, so no binding ever holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the view is not an OCardListItem.
    OCardListItem puneetljTvList = (OCardListItem) rootView;

    return new ItemAppPermissionsBinding((OCardListItem) rootView, puneetljTvList);
  }
}
