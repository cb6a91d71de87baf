/*
 * Binds a loading layout made of an AppLoadingView, a TextView and a ZallezoCircleLoadingView.
 * inflate puts the layout's views into the caller's parent and binds that parent, making it the
 * root. bind checks the three ids in order and, rather than returning a partial binding, throws
 * with the resource name of the first one that is missing.
 */
package com.valdanix.nexusapp.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdanix.nexusapp.box.R;
import com.valdanix.nexusapp.box.view.AppLoadingView;
import com.zallezo.component.loading.ZallezoCircleLoadingView;

public final class ViewLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppLoadingView ivAppLoading;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final ZallezoCircleLoadingView tvMainCircleTextView;

  private ViewLoadingLayoutBinding(@NonNull View rootView, @NonNull AppLoadingView ivAppLoading,
      @NonNull TextView tvLoading, @NonNull ZallezoCircleLoadingView tvMainCircleTextView) {
    this.rootView = rootView;
    this.ivAppLoading = ivAppLoading;
    this.tvLoading = tvLoading;
    this.tvMainCircleTextView = tvMainCircleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_loading_layout, parent);
    // Binds parent because the two-argument inflate attached the layout's views to it; bind then
    // searches parent's descendants for the three ids.
    return bind(parent);
  }

  @NonNull
  public static ViewLoadingLayoutBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_app_loading;
      AppLoadingView ivAppLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivAppLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_main_circle_text_view;
      // findChildViewById returns an unchecked generic result, so a view of the wrong class under
      // this id fails with a ClassCastException at this assignment, not with the missing-view
      // exception.
      ZallezoCircleLoadingView tvMainCircleTextView = ViewBindings.findChildViewById(rootView, id);
      if (tvMainCircleTextView == null) {
        break missingId;
      }

      return new ViewLoadingLayoutBinding(rootView, ivAppLoading, tvLoading, tvMainCircleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
