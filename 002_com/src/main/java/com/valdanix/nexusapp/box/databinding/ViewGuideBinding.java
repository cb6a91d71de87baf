/*
 * Binds a guide screen layout made of a background image, a dot image, title and subtitle texts
 * and a ViewPager2. inflate places the layout's views into the caller's parent and binds that
 * parent, so the returned root is the parent itself. bind resolves five ids in a fixed order,
 * stops at the first one that is missing, and builds the binding only after all five are found, so
 * no field of a built binding is null.
 */
package com.valdanix.nexusapp.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valdanix.nexusapp.box.R;

public final class ViewGuideBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivGuideDot;

  @NonNull
  public final TextView tvGuideSubtitle;

  @NonNull
  public final TextView tvGuideTitle;

  @NonNull
  public final ViewPager2 vp;

  private ViewGuideBinding(@NonNull View rootView, @NonNull ImageView ivBackground,
      @NonNull ImageView ivGuideDot, @NonNull TextView tvGuideSubtitle,
      @NonNull TextView tvGuideTitle, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivGuideDot = ivGuideDot;
    this.tvGuideSubtitle = tvGuideSubtitle;
    this.tvGuideTitle = tvGuideTitle;
    this.vp = vp;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuideBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check throws a NullPointerException that names parent before inflate runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_guide, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewGuideBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_guide_dot;
      ImageView ivGuideDot = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideDot == null) {
        break missingId;
      }

      id = R.id.tv_guide_subtitle;
      TextView tvGuideSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_guide_title;
      TextView tvGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTitle == null) {
        break missingId;
      }

      // Example: a layout missing both tv_guide_title and vp fails at tv_guide_title, because id
      // is overwritten only as each lookup begins, so vp is never checked.
      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. Both ImageViews share a type, and so do both
      // TextViews, so swapping two of these arguments would still compile; the order must match
      // the constructor.
      return new ViewGuideBinding(rootView, ivBackground, ivGuideDot, tvGuideSubtitle,
          tvGuideTitle, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
