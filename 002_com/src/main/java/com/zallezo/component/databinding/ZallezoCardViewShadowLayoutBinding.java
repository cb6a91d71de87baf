/*
 * Binds the zallezo_card_view_shadow_layout layout, whose root ImageView is also its one exposed
 * field. inflate builds the view, optionally adds it to a parent, and hands it to bind. bind
 * rejects null and casts the root, so a layout whose root is not an ImageView fails there.
 */
package com.zallezo.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zallezo.component.R;

/**
 * Same single-ImageView pattern: zallezoToggleCircleShadowId is the root view itself, not a child of
 * it.
 */
public final class ZallezoCardViewShadowLayoutBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView zallezoToggleCircleShadowId;

  private ZallezoCardViewShadowLayoutBinding(@NonNull ImageView rootView,
      @NonNull ImageView zallezoToggleCircleShadowId) {
    this.rootView = rootView;
    this.zallezoToggleCircleShadowId = zallezoToggleCircleShadowId;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZallezoCardViewShadowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: the view is built without container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZallezoCardViewShadowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, but parent is still passed so the layout params
    // match its type. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.zallezo_card_view_shadow_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZallezoCardViewShadowLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView zallezoToggleCircleShadowId = (ImageView) rootView;

    return new ZallezoCardViewShadowLayoutBinding((ImageView) rootView, zallezoToggleCircleShadowId);
  }
}
