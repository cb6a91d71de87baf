/*
 * Connects the activity_webview layout to code: a header view, a loading view and a web view, all
 * found under a ConstraintLayout root. inflate creates the tree and calls bind, which checks the
 * three ids in turn and throws with the resource name of the first missing one. Otherwise bind
 * returns a binding whose final fields keep those views.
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
import com.valdanix.nexusapp.box.view.LayoutHeaderView;
import com.valdanix.nexusapp.box.view.LoadingLayoutKit;
import com.zallezo.component.webview.ZallezoWebView;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutHeaderView headerView;

  @NonNull
  public final LoadingLayoutKit loadingLayout;

  @NonNull
  public final ZallezoWebView webview;

  private ActivityWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutHeaderView headerView, @NonNull LoadingLayoutKit loadingLayout,
      @NonNull ZallezoWebView webview) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.loadingLayout = loadingLayout;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, shapes the root's layout params. attachToParent true with no parent
    // would fail at addView, so callers wanting attachment must pass a container.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id holding that view's id.
    int id;
    missingId: {
      id = R.id.header_view;
      LayoutHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LoadingLayoutKit loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // Checked last. If header_view and loading_layout both resolved but this lookup failed, the
      // message ends in id/webview.
      id = R.id.webview;
      ZallezoWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityWebviewBinding((ConstraintLayout) rootView, headerView, loadingLayout,
          webview);
    }
    // Runs only after a break and converts the stored numeric id into its name, so the error says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
