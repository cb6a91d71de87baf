/*
 * Binds the zallezo_dialog_content_text_layout layout, whose whole content is one
 * MaterialTextView. inflate creates the view and optionally adds it to parent before calling bind.
 * bind throws NullPointerException for a null view and ClassCastException when the view is not a
 * MaterialTextView.
 */
package com.zallezo.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.zallezo.component.R;

/**
 * The layout is one MaterialTextView, so zallezoDialogConfirmContentText and the root are the same
 * view.
 */
public final class ZallezoDialogContentTextLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView zallezoDialogConfirmContentText;

  private ZallezoDialogContentTextLayoutBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView zallezoDialogConfirmContentText) {
    this.rootView = rootView;
    this.zallezoDialogConfirmContentText = zallezoDialogConfirmContentText;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZallezoDialogContentTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless variant: the text view is created detached, without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZallezoDialogContentTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled by the explicit addView below, not by the inflater. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.zallezo_dialog_content_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZallezoDialogContentTextLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialTextView zallezoDialogConfirmContentText = (MaterialTextView) rootView;

    return new ZallezoDialogContentTextLayoutBinding((MaterialTextView) rootView, zallezoDialogConfirmContentText);
  }
}
