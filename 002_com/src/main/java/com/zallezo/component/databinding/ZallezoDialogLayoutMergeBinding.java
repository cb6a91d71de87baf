/*
 * View binding for a merge layout whose children are inflated straight into a caller's parent.
 * inflate attaches the layout's children to that parent and hands the parent to bind. bind looks
 * up six required children by id in a fixed order. The first id that is not found stops the
 * lookups and raises a NullPointerException naming that id, so a binding exists only when every
 * field refers to a found view. The parent doubles as the root, since a merge layout has no root
 * of its own.
 */
package com.zallezo.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zallezo.component.R;
import com.zallezo.component.button.ZallezoButton;

/**
 * Binds the children that zallezo_dialog_layout_merge (a <merge>) adds to the dialog layout it is inflated into.
 */
public final class ZallezoDialogLayoutMergeBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final TextView zallezoDialogTitle;

  @NonNull
  public final FrameLayout zallezoDialogCenterLayout;

  @NonNull
  public final Guideline zallezoDialogButtonGuidelineBottom;

  @NonNull
  public final ZallezoButton zallezoDialogNegativeButton;

  @NonNull
  public final ZallezoButton zallezoDialogNeutralButton;

  @NonNull
  public final ZallezoButton zallezoDialogPositiveButton;

  /**
   * Private, so instances come only from bind, after all six lookups succeed.
   */
  private ZallezoDialogLayoutMergeBinding(@NonNull ViewGroup rootView,
      @NonNull TextView zallezoDialogTitle,
      @NonNull FrameLayout zallezoDialogCenterLayout,
      @NonNull Guideline zallezoDialogButtonGuidelineBottom,
      @NonNull ZallezoButton zallezoDialogNegativeButton,
      @NonNull ZallezoButton zallezoDialogNeutralButton,
      @NonNull ZallezoButton zallezoDialogPositiveButton) {
    this.rootView = rootView;
    this.zallezoDialogTitle = zallezoDialogTitle;
    this.zallezoDialogCenterLayout = zallezoDialogCenterLayout;
    this.zallezoDialogButtonGuidelineBottom = zallezoDialogButtonGuidelineBottom;
    this.zallezoDialogNegativeButton = zallezoDialogNegativeButton;
    this.zallezoDialogNeutralButton = zallezoDialogNeutralButton;
    this.zallezoDialogPositiveButton = zallezoDialogPositiveButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZallezoDialogLayoutMergeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout needs a parent to attach to, so a null parent fails here before anything is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null parent without an attachToRoot argument attaches the merged children to
    // it.
    inflater.inflate(R.layout.zallezo_dialog_layout_merge, parent);
    return bind(parent);
  }

  @NonNull
  public static ZallezoDialogLayoutMergeBinding bind(@NonNull ViewGroup rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    missingId: {
      id = R.id.zallezo_dialog_title;
      // Searches the views below rootView; a null result means the layout lacks this id and ends
      // the lookups.
      TextView zallezoDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (zallezoDialogTitle == null) {
        break missingId;
      }

      id = R.id.zallezo_dialog_center_layout;
      FrameLayout zallezoDialogCenterLayout = ViewBindings.findChildViewById(rootView, id);
      if (zallezoDialogCenterLayout == null) {
        break missingId;
      }

      id = R.id.zallezo_dialog_button_guideline_bottom;
      Guideline zallezoDialogButtonGuidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (zallezoDialogButtonGuidelineBottom == null) {
        break missingId;
      }

      id = R.id.zallezo_dialog_negative_button;
      ZallezoButton zallezoDialogNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (zallezoDialogNegativeButton == null) {
        break missingId;
      }

      id = R.id.zallezo_dialog_neutral_button;
      ZallezoButton zallezoDialogNeutralButton = ViewBindings.findChildViewById(rootView, id);
      if (zallezoDialogNeutralButton == null) {
        break missingId;
      }

      id = R.id.zallezo_dialog_positive_button;
      ZallezoButton zallezoDialogPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (zallezoDialogPositiveButton == null) {
        break missingId;
      }

      return new ZallezoDialogLayoutMergeBinding(rootView, zallezoDialogTitle, zallezoDialogCenterLayout, zallezoDialogButtonGuidelineBottom, zallezoDialogNegativeButton, zallezoDialogNeutralButton, zallezoDialogPositiveButton);
    }
    // Turns the failed numeric id into its resource name in package:id/name form for the message,
    // e.g. ending in id/zallezo_dialog_center_layout when the centre layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
