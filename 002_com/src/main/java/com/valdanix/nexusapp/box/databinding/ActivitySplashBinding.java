/*
 * Binds the activity_splash layout, whose root is a FrameLayout rather than a ConstraintLayout, so
 * getRoot and the root cast both use FrameLayout. bind requires the guide_view and loading_layout
 * children and throws, naming whichever is missing first, before building the binding.
 */
package com.valdanix.nexusapp.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdanix.nexusapp.box.R;
import com.valdanix.nexusapp.box.view.GuideView;
import com.valdanix.nexusapp.box.view.LoadingLayoutKit;

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * Typed FrameLayout to match the cast in bind. A layout with a different root type fails that
   * cast only after both lookups succeed.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GuideView guideView;

  @NonNull
  public final LoadingLayoutKit loadingLayout;

  private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull GuideView guideView,
      @NonNull LoadingLayoutKit loadingLayout) {
    this.rootView = rootView;
    this.guideView = guideView;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's root, not parent, and that
    // root is what bind receives.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id holding that view's id.
    int id;
    missingId: {
      id = R.id.guide_view;
      GuideView guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      // loading_layout is checked second. With guide_view missing, this lookup never runs and the
      // message names guide_view.
      id = R.id.loading_layout;
      LoadingLayoutKit loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      return new ActivitySplashBinding((FrameLayout) rootView, guideView, loadingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
