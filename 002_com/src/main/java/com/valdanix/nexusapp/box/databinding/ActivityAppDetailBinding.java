/*
 * Holds typed references to the views of the activity_app_detail layout, so callers need no
 * findViewById calls. Either inflate method builds the view tree and hands its root to bind. bind
 * looks up four required children in a fixed order and either returns a filled binding or throws,
 * naming the first view that was absent. The fields are final and set once by the private
 * constructor, so a binding only comes from bind and stays tied to one tree.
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
import com.valdanix.nexusapp.box.view.FocusGuardGroup;
import com.valdanix.nexusapp.box.view.LayoutHeaderView;
import com.zallezo.component.tab.ZallezoTabLayout;

public final class ActivityAppDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it is given to ConstraintLayout only after all
   * four lookups succeed, so a layout whose root is another type fails with a ClassCastException
   * at that point.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout detailTopBar;

  @NonNull
  public final FocusGuardGroup focusGuard;

  @NonNull
  public final LayoutHeaderView headerView;

  @NonNull
  public final ZallezoTabLayout tvHorizontalTabLayout;

  private ActivityAppDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout detailTopBar, @NonNull FocusGuardGroup focusGuard,
      @NonNull LayoutHeaderView headerView, @NonNull ZallezoTabLayout tvHorizontalTabLayout) {
    this.rootView = rootView;
    this.detailTopBar = detailTopBar;
    this.focusGuard = focusGuard;
    this.headerView = headerView;
    this.tvHorizontalTabLayout = tvHorizontalTabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false keeps
    // the inflater from attaching. Attaching is done by hand below, so a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_app_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id holding that view's id.
    int id;
    missingId: {
      id = R.id.detail_top_bar;
      ConstraintLayout detailTopBar = ViewBindings.findChildViewById(rootView, id);
      if (detailTopBar == null) {
        break missingId;
      }

      id = R.id.focus_guard;
      FocusGuardGroup focusGuard = ViewBindings.findChildViewById(rootView, id);
      if (focusGuard == null) {
        break missingId;
      }

      id = R.id.header_view;
      LayoutHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.tv_horizontal_tab_layout;
      ZallezoTabLayout tvHorizontalTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvHorizontalTabLayout == null) {
        break missingId;
      }

      return new ActivityAppDetailBinding((ConstraintLayout) rootView, detailTopBar, focusGuard,
          headerView, tvHorizontalTabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
