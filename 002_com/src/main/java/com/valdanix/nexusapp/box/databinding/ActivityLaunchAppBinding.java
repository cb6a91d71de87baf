/*
 * Binds the activity_launch_app layout, which needs just one child found by id, the loading_layout
 * view. motionLayout is the root itself cast to ConstraintLayout. inflate creates the tree, and
 * bind either turns it into the binding or throws naming the missing id.
 */
package com.valdanix.nexusapp.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdanix.nexusapp.box.R;
import com.valdanix.nexusapp.box.view.LoadingLayoutKit;

public final class ActivityLaunchAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingLayoutKit loadingLayout;

  /**
   * Not a separate view: it refers to the same object as rootView and getRoot().
   */
  @NonNull
  public final ConstraintLayout motionLayout;

  private ActivityLaunchAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingLayoutKit loadingLayout, @NonNull ConstraintLayout motionLayout) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.motionLayout = motionLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunchAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to compute the root's layout params. With attachToParent
    // true, the view is added by addView instead, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_launch_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunchAppBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id holding that view's id.
    int id;
    missingId: {
      id = R.id.loading_layout;
      LoadingLayoutKit loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      ConstraintLayout motionLayout = (ConstraintLayout) rootView;

      return new ActivityLaunchAppBinding((ConstraintLayout) rootView, loadingLayout, motionLayout);
    }
    // loading_layout is the only lookup that can break out of the block, so this always names that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
