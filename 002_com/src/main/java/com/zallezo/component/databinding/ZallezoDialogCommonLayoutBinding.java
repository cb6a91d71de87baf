/*
 * Binds the zallezo_dialog_common_layout layout and exposes only its root, typed as
 * ZallezoDialogLayout, with no child views. inflate creates the view, attaches it to parent on
 * request and passes it to bind, which checks for null and casts.
 */
package com.zallezo.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zallezo.component.R;
import com.zallezo.component.dialog.ZallezoDialogLayout;

public final class ZallezoDialogCommonLayoutBinding implements ViewBinding {
  @NonNull
  private final ZallezoDialogLayout rootView;

  private ZallezoDialogCommonLayoutBinding(@NonNull ZallezoDialogLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ZallezoDialogLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZallezoDialogCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is built detached and has no layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZallezoDialogCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that only the flag below controls adding it. parent is required when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.zallezo_dialog_common_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZallezoDialogCommonLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root is a ZallezoDialogLayout.
    return new ZallezoDialogCommonLayoutBinding((ZallezoDialogLayout) rootView);
  }
}
