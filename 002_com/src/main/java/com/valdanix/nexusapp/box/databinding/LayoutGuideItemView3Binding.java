/*
 * Holds typed references to the button, image and text view of a guide item layout whose root is a
 * ConstraintLayout, so callers avoid repeated id lookups. Both inflate overloads create the root
 * and hand it to bind. bind looks up the three children by id in a fixed order and builds the
 * binding only when all three exist; otherwise it throws with the missing view's resource name.
 */
package com.valdanix.nexusapp.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdanix.nexusapp.box.R;
import com.zallezo.component.button.ZallezoButton;

public final class LayoutGuideItemView3Binding implements ViewBinding {
  /**
   * getRoot returns this view, and bind casts whatever it receives to ConstraintLayout, so a root
   * of any other type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZallezoButton btnNext;

  @NonNull
  public final ImageView ivItem;

  @NonNull
  public final TextView tvMenu;

  private LayoutGuideItemView3Binding(@NonNull ConstraintLayout rootView,
                                      @NonNull ZallezoButton btnNext, @NonNull ImageView ivItem,
                                      @NonNull TextView tvMenu) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivItem = ivItem;
    this.tvMenu = tvMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideItemView3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params taken from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideItemView3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent without
    // adding the view; the add below happens only on request, and a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_guide_item_view_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideItemView3Binding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_next;
      ZallezoButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_item;
      ImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      // Example: if btn_next and iv_item are found but tv_menu is absent, id still holds
      // R.id.tv_menu, so the exception names that resource.
      id = R.id.tv_menu;
      TextView tvMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu == null) {
        break missingId;
      }

      return new LayoutGuideItemView3Binding((ConstraintLayout) rootView, btnNext, ivItem, tvMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
