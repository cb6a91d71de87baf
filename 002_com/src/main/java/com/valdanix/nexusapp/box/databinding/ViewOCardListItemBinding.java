/*
 * Binds a card list item layout with start and end containers, start and end icons, an end text
 * and end check box, and a title and subtitle alongside a text container. inflate adds the
 * layout's views into the caller's parent and binds that parent, so the parent becomes the root.
 * bind resolves all nine ids in the alphabetical order of their names and builds the binding only
 * when every one is found, so no field is null. The first absent id goes into the exception
 * message.
 */
package com.valdanix.nexusapp.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdanix.nexusapp.box.R;

public final class ViewOCardListItemBinding implements ViewBinding {
  /**
   * Equals the parent passed to inflate, so getRoot hands back the same view the layout was added
   * to.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatCheckBox endCheckBox;

  @NonNull
  public final ConstraintLayout endContainer;

  @NonNull
  public final AppCompatImageView endIcon;

  @NonNull
  public final AppCompatTextView endText;

  @NonNull
  public final AppCompatTextView ocliSubtitle;

  @NonNull
  public final ConstraintLayout ocliTextContainer;

  @NonNull
  public final AppCompatTextView ocliTitle;

  @NonNull
  public final ConstraintLayout startContainer;

  @NonNull
  public final AppCompatImageView startIcon;

  private ViewOCardListItemBinding(@NonNull View rootView,
      @NonNull AppCompatCheckBox endCheckBox, @NonNull ConstraintLayout endContainer,
      @NonNull AppCompatImageView endIcon, @NonNull AppCompatTextView endText,
      @NonNull AppCompatTextView ocliSubtitle, @NonNull ConstraintLayout ocliTextContainer,
      @NonNull AppCompatTextView ocliTitle, @NonNull ConstraintLayout startContainer,
      @NonNull AppCompatImageView startIcon) {
    this.rootView = rootView;
    this.endCheckBox = endCheckBox;
    this.endContainer = endContainer;
    this.endIcon = endIcon;
    this.endText = endText;
    this.ocliSubtitle = ocliSubtitle;
    this.ocliTextContainer = ocliTextContainer;
    this.ocliTitle = ocliTitle;
    this.startContainer = startContainer;
    this.startIcon = startIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOCardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with the parameter name, so a null parent never reaches the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflater's return value is ignored and parent is bound instead, because attaching makes
    // parent the view that contains the nine children.
    inflater.inflate(R.layout.view_o_card_list_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewOCardListItemBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Example: if end_icon is absent, end_check_box and end_container pass, id becomes
      // R.id.end_icon, the break skips construction, and the message carries end_icon's resource
      // name. Later ids such as start_icon are not checked.
      id = R.id.end_check_box;
      AppCompatCheckBox endCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (endCheckBox == null) {
        break missingId;
      }

      id = R.id.end_container;
      ConstraintLayout endContainer = ViewBindings.findChildViewById(rootView, id);
      if (endContainer == null) {
        break missingId;
      }

      id = R.id.end_icon;
      AppCompatImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.end_text;
      AppCompatTextView endText = ViewBindings.findChildViewById(rootView, id);
      if (endText == null) {
        break missingId;
      }

      id = R.id.ocli_subtitle;
      AppCompatTextView ocliSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ocliSubtitle == null) {
        break missingId;
      }

      // ocli_text_container is looked up after ocli_subtitle and before ocli_title, so a missing
      // container is reported only when the subtitle was found.
      id = R.id.ocli_text_container;
      ConstraintLayout ocliTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (ocliTextContainer == null) {
        break missingId;
      }

      id = R.id.ocli_title;
      AppCompatTextView ocliTitle = ViewBindings.findChildViewById(rootView, id);
      if (ocliTitle == null) {
        break missingId;
      }

      id = R.id.start_container;
      ConstraintLayout startContainer = ViewBindings.findChildViewById(rootView, id);
      if (startContainer == null) {
        break missingId;
      }

      id = R.id.start_icon;
      AppCompatImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      // The three AppCompatTextView arguments share a type, and so do the three ConstraintLayout
      // arguments, so the compiler cannot catch a swap; the order must match the constructor.
      return new ViewOCardListItemBinding(rootView, endCheckBox, endContainer, endIcon, endText,
          ocliSubtitle, ocliTextContainer, ocliTitle, startContainer, startIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
