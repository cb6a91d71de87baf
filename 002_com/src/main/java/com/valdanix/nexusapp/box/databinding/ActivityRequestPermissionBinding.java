/*
 * Gives typed access to the six required views of the activity_request_permission layout: two
 * plain View dividers and four TextViews for the title, the message, and the allow and not-allow
 * choices. inflate inflates the layout, optionally adds it to a parent, and hands it to bind. bind
 * looks each child up by id and throws with the resource name of the first one not found. The
 * returned object keeps the ConstraintLayout root and the six children, all in final fields.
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

import com.valdanix.nexusapp.box.R;

public final class ActivityRequestPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so any view type under divider_allow satisfies the lookup.
   */
  @NonNull
  public final View dividerAllow;

  @NonNull
  public final View dividerMessage;

  @NonNull
  public final TextView tvPermissionAllow;

  @NonNull
  public final TextView tvPermissionMessage;

  @NonNull
  public final TextView tvPermissionNotAllow;

  @NonNull
  public final TextView tvPermissionTitle;

  private ActivityRequestPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerAllow, @NonNull View dividerMessage, @NonNull TextView tvPermissionAllow,
      @NonNull TextView tvPermissionMessage, @NonNull TextView tvPermissionNotAllow,
      @NonNull TextView tvPermissionTitle) {
    this.rootView = rootView;
    this.dividerAllow = dividerAllow;
    this.dividerMessage = dividerMessage;
    this.tvPermissionAllow = tvPermissionAllow;
    this.tvPermissionMessage = tvPermissionMessage;
    this.tvPermissionNotAllow = tvPermissionNotAllow;
    this.tvPermissionTitle = tvPermissionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRequestPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRequestPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_request_permission, parent, false);
    if (attachToParent) {
      // The layout was inflated with attachToRoot false, so the value returned is the layout's own
      // root rather than parent, which is what bind needs to cast to ConstraintLayout.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRequestPermissionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id holding that view's id.
    int id;
    // The checks run divider_allow, then divider_message, then the four texts in alphabetical
    // order of id. If both dividers were missing, only divider_allow would be reported.
    missingId: {
      id = R.id.divider_allow;
      View dividerAllow = ViewBindings.findChildViewById(rootView, id);
      if (dividerAllow == null) {
        break missingId;
      }

      id = R.id.divider_message;
      View dividerMessage = ViewBindings.findChildViewById(rootView, id);
      if (dividerMessage == null) {
        break missingId;
      }

      id = R.id.tv_permission_allow;
      TextView tvPermissionAllow = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionAllow == null) {
        break missingId;
      }

      id = R.id.tv_permission_message;
      TextView tvPermissionMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionMessage == null) {
        break missingId;
      }

      id = R.id.tv_permission_not_allow;
      TextView tvPermissionNotAllow = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionNotAllow == null) {
        break missingId;
      }

      id = R.id.tv_permission_title;
      TextView tvPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTitle == null) {
        break missingId;
      }

      return new ActivityRequestPermissionBinding((ConstraintLayout) rootView, dividerAllow,
          dividerMessage, tvPermissionAllow, tvPermissionMessage, tvPermissionNotAllow,
          tvPermissionTitle);
    }
    // getResourceName throws Resources.NotFoundException for an id these resources do not know.
    // Otherwise the message carries the view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
