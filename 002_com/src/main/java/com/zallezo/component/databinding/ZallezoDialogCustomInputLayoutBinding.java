/*
 * Binds the views of zallezo_dialog_custom_input_layout, placed inside a parent the caller
 * supplies: a description text, an edit group, a text input, three icons and an error tip. inflate
 * puts the layout's views into parent and then binds against parent, so the binding's root is that
 * parent rather than a view the layout creates. bind looks the seven views up by id in a fixed
 * order. At the first one not found it throws NullPointerException naming it, so no binding is
 * ever built from a partial set.
 */
package com.zallezo.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.zallezo.component.R;

public final class ZallezoDialogCustomInputLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view bind received; on the inflate path that is the
   * caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView zallezoDialogInputDescription;

  @NonNull
  public final ConstraintLayout zallezoDialogInputEditGroup;

  @NonNull
  public final TextInputEditText zallezoInputDialogEdit;

  @NonNull
  public final ShapeableImageView zallezoInputDialogEditIcon1;

  @NonNull
  public final ShapeableImageView zallezoInputDialogEditIcon2;

  @NonNull
  public final ShapeableImageView zallezoInputDialogEditIconStart;

  @NonNull
  public final TextView zallezoInputDialogErrorTip;

  private ZallezoDialogCustomInputLayoutBinding(@NonNull View rootView,
      @NonNull TextView zallezoDialogInputDescription,
      @NonNull ConstraintLayout zallezoDialogInputEditGroup,
      @NonNull TextInputEditText zallezoInputDialogEdit,
      @NonNull ShapeableImageView zallezoInputDialogEditIcon1,
      @NonNull ShapeableImageView zallezoInputDialogEditIcon2,
      @NonNull ShapeableImageView zallezoInputDialogEditIconStart,
      @NonNull TextView zallezoInputDialogErrorTip) {
    this.rootView = rootView;
    this.zallezoDialogInputDescription = zallezoDialogInputDescription;
    this.zallezoDialogInputEditGroup = zallezoDialogInputEditGroup;
    this.zallezoInputDialogEdit = zallezoInputDialogEdit;
    this.zallezoInputDialogEditIcon1 = zallezoInputDialogEditIcon1;
    this.zallezoInputDialogEditIcon2 = zallezoInputDialogEditIcon2;
    this.zallezoInputDialogEditIconStart = zallezoInputDialogEditIconStart;
    this.zallezoInputDialogErrorTip = zallezoInputDialogErrorTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZallezoDialogCustomInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked up front because parent is both the container for the layout's views and the root
    // handed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the layout to parent, so the
    // lookups below search under parent itself.
    inflater.inflate(R.layout.zallezo_dialog_custom_input_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ZallezoDialogCustomInputLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    // A break out of this labeled block skips the constructor and lands on the error path; the
    // only normal exit is the return at its end.
    missingId: {
      id = R.id.zallezo_dialog_input_description;
      // findChildViewById returns null when the id is absent, and the check below turns that into
      // a break. A view that has the id but another type fails the cast with ClassCastException
      // instead.
      TextView zallezoDialogInputDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (zallezoDialogInputDescription == null) {
        break missingId;
      }

      id = R.id.zallezo_dialog_input_edit_group;
      ConstraintLayout zallezoDialogInputEditGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (zallezoDialogInputEditGroup == null) {
        break missingId;
      }

      id = R.id.zallezo_input_dialog_edit;
      TextInputEditText zallezoInputDialogEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (zallezoInputDialogEdit == null) {
        break missingId;
      }

      id = R.id.zallezo_input_dialog_edit_icon1;
      ShapeableImageView zallezoInputDialogEditIcon1 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (zallezoInputDialogEditIcon1 == null) {
        break missingId;
      }

      id = R.id.zallezo_input_dialog_edit_icon2;
      ShapeableImageView zallezoInputDialogEditIcon2 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (zallezoInputDialogEditIcon2 == null) {
        break missingId;
      }

      id = R.id.zallezo_input_dialog_edit_icon_start;
      ShapeableImageView zallezoInputDialogEditIconStart = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (zallezoInputDialogEditIconStart == null) {
        break missingId;
      }

      id = R.id.zallezo_input_dialog_error_tip;
      TextView zallezoInputDialogErrorTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (zallezoInputDialogErrorTip == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new ZallezoDialogCustomInputLayoutBinding(rootView, zallezoDialogInputDescription,
          zallezoDialogInputEditGroup, zallezoInputDialogEdit, zallezoInputDialogEditIcon1,
          zallezoInputDialogEditIcon2, zallezoInputDialogEditIconStart, zallezoInputDialogErrorTip);
    }
    // Example: if zallezo_input_dialog_edit is absent, id still holds
    // R.id.zallezo_input_dialog_edit. getResourceName then gives a full name ending in
    // id/zallezo_input_dialog_edit, which follows "Missing required view with ID: " in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
