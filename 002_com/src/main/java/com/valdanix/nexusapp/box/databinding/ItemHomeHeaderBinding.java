/*
 * Binds the home screen header layout: a ConstraintLayout root with a background image, a logo
 * image, three ZallezoButton actions and three text views. inflate creates
 * R.layout.item_home_header and passes its root to bind, which resolves each child by id in
 * declaration order. Every field is required, so bind either returns an instance whose fields are
 * all non-null or throws, naming the first missing id. The instance holds only references to views
 * in that one tree.
 */
package com.valdanix.nexusapp.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.valdanix.nexusapp.box.R;
import com.zallezo.component.button.ZallezoButton;

public final class ItemHomeHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivBackground;

  @NonNull
  public final ImageView ivZallezo;

  @NonNull
  public final ZallezoButton tvFunctionDescription;

  @NonNull
  public final ZallezoButton tvGoogleAccount;

  @NonNull
  public final ZallezoButton tvOneCleaning;

  @NonNull
  public final TextView tvSlogo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so instances come only through bind after each lookup has passed.
   */
  private ItemHomeHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivBackground, @NonNull ImageView ivZallezo,
      @NonNull ZallezoButton tvFunctionDescription, @NonNull ZallezoButton tvGoogleAccount,
      @NonNull ZallezoButton tvOneCleaning, @NonNull TextView tvSlogo, @NonNull TextView tvTitle,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivZallezo = ivZallezo;
    this.tvFunctionDescription = tvFunctionDescription;
    this.tvGoogleAccount = tvGoogleAccount;
    this.tvOneCleaning = tvOneCleaning;
    this.tvSlogo = tvSlogo;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and does not attach, so the caller must add getRoot to a view
   * hierarchy to show it.
   */
  @NonNull
  public static ItemHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent only provides layout params, because inflation always uses attachToRoot false.
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ItemHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // id holds the id being looked up at each step, so a break leaves it on the failing one. For
    // example, if tv_google_account is absent, the lookups stop there and tv_one_cleaning and
    // later ids are never searched.
    missingId: {
      id = R.id.iv_background;
      ShapeableImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_zallezo;
      ImageView ivZallezo = ViewBindings.findChildViewById(rootView, id);
      if (ivZallezo == null) {
        break missingId;
      }

      id = R.id.tv_function_description;
      ZallezoButton tvFunctionDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvFunctionDescription == null) {
        break missingId;
      }

      id = R.id.tv_google_account;
      ZallezoButton tvGoogleAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleAccount == null) {
        break missingId;
      }

      id = R.id.tv_one_cleaning;
      ZallezoButton tvOneCleaning = ViewBindings.findChildViewById(rootView, id);
      if (tvOneCleaning == null) {
        break missingId;
      }

      id = R.id.tv_slogo;
      TextView tvSlogo = ViewBindings.findChildViewById(rootView, id);
      if (tvSlogo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast of rootView happens only here, so a root that is not a ConstraintLayout throws
      // ClassCastException after all eight children were found.
      return new ItemHomeHeaderBinding((ConstraintLayout) rootView, ivBackground, ivZallezo,
          tvFunctionDescription, tvGoogleAccount, tvOneCleaning, tvSlogo, tvTitle, tvVersion);
    }
    // getResourceName turns the numeric id into a readable name for the message, such as
    // "com.valdanix.nexusapp.box:id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
