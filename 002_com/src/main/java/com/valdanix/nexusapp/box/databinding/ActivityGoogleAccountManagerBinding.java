/*
 * Wraps the activity_google_account_manager layout in a binding whose fields point at a top bar
 * frame, an empty-state view, a header view, the root itself and a RecyclerView. inflate builds
 * the tree and defers to bind, which resolves the children one by one and throws, naming the
 * missing id, if any is absent. Unlike the other fields, main is not searched for: it is the root
 * view cast to ConstraintLayout, so main and getRoot() return the same object.
 */
package com.valdanix.nexusapp.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdanix.nexusapp.box.R;
import com.valdanix.nexusapp.box.view.EmptyLayout;
import com.valdanix.nexusapp.box.view.LayoutHeaderView;

public final class ActivityGoogleAccountManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout accountTopBar;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final LayoutHeaderView headerView;

  /**
   * Same instance as rootView. bind assigns it by casting rather than by an id lookup, so it can
   * never be reported missing.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvAccounts;

  private ActivityGoogleAccountManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout accountTopBar, @NonNull EmptyLayout emptyLayout,
      @NonNull LayoutHeaderView headerView, @NonNull ConstraintLayout main,
      @NonNull RecyclerView rvAccounts) {
    this.rootView = rootView;
    this.accountTopBar = accountTopBar;
    this.emptyLayout = emptyLayout;
    this.headerView = headerView;
    this.main = main;
    this.rvAccounts = rvAccounts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoogleAccountManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoogleAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_google_account_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoogleAccountManagerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id holding that view's id.
    int id;
    missingId: {
      id = R.id.account_top_bar;
      FrameLayout accountTopBar = ViewBindings.findChildViewById(rootView, id);
      if (accountTopBar == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.header_view;
      LayoutHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      // No id is assigned here because nothing is looked up. If this cast failed, the error would
      // be a ClassCastException rather than the missing-view message.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rv_accounts;
      RecyclerView rvAccounts = ViewBindings.findChildViewById(rootView, id);
      if (rvAccounts == null) {
        break missingId;
      }

      return new ActivityGoogleAccountManagerBinding((ConstraintLayout) rootView, accountTopBar,
          emptyLayout, headerView, main, rvAccounts);
    }
    // Reached only through a break, at which point id holds the id of the lookup that returned
    // null, for example rv_accounts when the first three views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
