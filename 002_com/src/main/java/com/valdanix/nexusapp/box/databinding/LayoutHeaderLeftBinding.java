/*
 * Binds a header layout that holds a back ImageButton and a title TextView. Here inflate does not
 * make a standalone root: it puts the layout's views straight into the caller's parent and then
 * binds that parent, so the parent becomes the root. bind checks both ids in order and throws on
 * the first one that is missing.
 */
package com.valdanix.nexusapp.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdanix.nexusapp.box.R;

public final class LayoutHeaderLeftBinding implements ViewBinding {
  /**
   * When the binding comes from inflate, this is the caller's parent ViewGroup, not a view created
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final TextView tvTitle;

  private LayoutHeaderLeftBinding(@NonNull View rootView, @NonNull ImageButton ivBack,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderLeftBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before the inflater runs, with a message that names the parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so the lookups in bind
    // search parent's descendants.
    inflater.inflate(R.layout.layout_header_left, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutHeaderLeftBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutHeaderLeftBinding(rootView, ivBack, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
