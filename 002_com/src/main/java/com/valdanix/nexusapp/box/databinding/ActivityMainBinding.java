/*
 * Exposes the loading view and the rvApps RecyclerView of the activity_main layout. inflate builds
 * the tree under an optional parent and calls bind, which requires both children and a
 * ConstraintLayout root.
 */
package com.valdanix.nexusapp.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdanix.nexusapp.box.R;
import com.valdanix.nexusapp.box.view.LoadingLayoutKit;

/**
 * Instances come only from bind, through the private constructor. Each field keeps the view found
 * at binding time for the life of the object.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingLayoutKit loadingLayout;

  @NonNull
  public final RecyclerView rvApps;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingLayoutKit loadingLayout, @NonNull RecyclerView rvApps) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.rvApps = rvApps;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with a null parent and false. The root gets no parent-derived layout
    // params, and the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id holding that view's id.
    int id;
    missingId: {
      id = R.id.loading_layout;
      LoadingLayoutKit loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // This id is written rvApps in the layout resources, so on failure the reported name ends in
      // id/rvApps rather than an underscore form.
      id = R.id.rvApps;
      RecyclerView rvApps = ViewBindings.findChildViewById(rootView, id);
      if (rvApps == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, loadingLayout, rvApps);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
