/*
 * Binds the activity_app_installer layout: inflation produces the tree, and bind checks five
 * required children before wrapping them with the ConstraintLayout root. Those children are a
 * confirm text, two shapeable image views, and the name and version texts. The lookups run in
 * declaration order, so when more than one view is missing the exception names the earliest, for
 * example btn_install_confirm before iv_back. The one-argument inflate is the detached case: it
 * passes a null parent and false, leaving the caller to place getRoot() into a window or
 * container.
 */
package com.valdanix.nexusapp.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.valdanix.nexusapp.box.R;

public final class ActivityAppInstallerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnInstallConfirm;

  @NonNull
  public final ShapeableImageView ivBack;

  @NonNull
  public final ShapeableImageView ivLogo;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppVersionValue;

  private ActivityAppInstallerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnInstallConfirm, @NonNull ShapeableImageView ivBack,
      @NonNull ShapeableImageView ivLogo, @NonNull TextView tvAppName,
      @NonNull TextView tvAppVersionValue) {
    this.rootView = rootView;
    this.btnInstallConfirm = btnInstallConfirm;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.tvAppName = tvAppName;
    this.tvAppVersionValue = tvAppVersionValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object on every call, namely the view bind received, cast to
    // ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityAppInstallerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppInstallerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_installer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppInstallerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id holding that view's id.
    int id;
    missingId: {
      id = R.id.btn_install_confirm;
      TextView btnInstallConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnInstallConfirm == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ShapeableImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ShapeableImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_app_version_value;
      TextView tvAppVersionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersionValue == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a missing child is reported as a
      // NullPointerException even when the root type is also wrong.
      return new ActivityAppInstallerBinding((ConstraintLayout) rootView, btnInstallConfirm, ivBack,
          ivLogo, tvAppName, tvAppVersionValue);
    }
    // getResourceName turns the numeric id back into its full name of the form package:id/entry.
    // If the fourth lookup failed, the name ends in id/tv_app_name and the message is the fixed
    // prefix followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
