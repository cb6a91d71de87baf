/*
 * Same shape for the zallezo_dialog_common_layout_right layout: the binding holds nothing but its
 * root, typed as ZallezoDialogLayoutRight. Creation flows from inflate through bind, where the
 * null check and the cast to that type are the only validation.
 */
package com.zallezo.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zallezo.component.R;
import com.zallezo.component.dialog.ZallezoDialogLayoutRight;

public final class ZallezoDialogCommonLayoutRightBinding implements ViewBinding {
  @NonNull
  private final ZallezoDialogLayoutRight rootView;

  private ZallezoDialogCommonLayoutRightBinding(@NonNull ZallezoDialogLayoutRight rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ZallezoDialogLayoutRight getRoot() {
    return rootView;
  }

  @NonNull
  public static ZallezoDialogCommonLayoutRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZallezoDialogCommonLayoutRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only shapes the layout params. The root is added to it afterwards only if
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.zallezo_dialog_common_layout_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZallezoDialogCommonLayoutRightBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root is a ZallezoDialogLayoutRight.
    return new ZallezoDialogCommonLayoutRightBinding((ZallezoDialogLayoutRight) rootView);
  }
}
