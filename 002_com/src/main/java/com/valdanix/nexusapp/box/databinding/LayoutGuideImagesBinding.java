/*
 * Binds a guide layout of four images, a linear layout, a subtitle and a title under a
 * ConstraintLayout root. inflate creates R.layout.layout_guide_images and hands the root to bind,
 * which finds each of the seven children by id and throws if one is absent. Because the checks run
 * in declaration order, the first missing id is the one reported. Callers then read the views
 * through the public final fields.
 */
package com.valdanix.nexusapp.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdanix.nexusapp.box.R;

public final class LayoutGuideImagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage1;

  @NonNull
  public final ImageView ivImage2;

  @NonNull
  public final ImageView ivImage3;

  @NonNull
  public final ImageView ivImage4;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * Typed as AppCompatTextView, while tvSubtitle is a plain TextView. If the view with the
   * tv_title id is of another type, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvTitle;

  private LayoutGuideImagesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImage1,
      @NonNull ImageView ivImage2, @NonNull ImageView ivImage3, @NonNull ImageView ivImage4,
      @NonNull LinearLayout linearLayout, @NonNull TextView tvSubtitle,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.ivImage3 = ivImage3;
    this.ivImage4 = ivImage4;
    this.linearLayout = linearLayout;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attachToRoot false. The root is added to parent afterwards only when
   * attachToParent is true, and that case needs a non-null parent.
   */
  @NonNull
  public static LayoutGuideImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_guide_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideImagesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // Seven lookups run in order. For example, if iv_image_3 is absent, the block breaks with id
    // equal to R.id.iv_image_3, and iv_image_4 and later ids are never searched.
    missingId: {
      id = R.id.iv_image_1;
      ImageView ivImage1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage1 == null) {
        break missingId;
      }

      id = R.id.iv_image_2;
      ImageView ivImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage2 == null) {
        break missingId;
      }

      id = R.id.iv_image_3;
      ImageView ivImage3 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage3 == null) {
        break missingId;
      }

      id = R.id.iv_image_4;
      ImageView ivImage4 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage4 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutGuideImagesBinding((ConstraintLayout) rootView, ivImage1, ivImage2, ivImage3,
          ivImage4, linearLayout, tvSubtitle, tvTitle);
    }
    // Converts the saved id to its resource name, so the exception message shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
