/*
 * Wraps a layout whose root is a single OButton, so binding needs no id lookups: bind only checks
 * for null and casts the view it is given. Both inflate overloads create the root detached from
 * any parent and pass it to bind.
 */
package com.valdanix.nexusapp.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valdanix.nexusapp.box.R;
import com.valdanix.nexusapp.box.view.OButton;

/**
 * The layout's root is the only bound view, so rootView and zallezoSwitch are always the same
 * object.
 */
public final class ViewCleanWhiteSwitchBinding implements ViewBinding {
  @NonNull
  private final OButton rootView;

  @NonNull
  public final OButton zallezoSwitch;

  private ViewCleanWhiteSwitchBinding(@NonNull OButton rootView, @NonNull OButton zallezoSwitch) {
    this.rootView = rootView;
    this.zallezoSwitch = zallezoSwitch;
  }

  @Override
  @NonNull
  public OButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCleanWhiteSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCleanWhiteSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params based on parent. The root is
    // added to parent only when attachToParent is true, and a true flag then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_clean_white_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCleanWhiteSwitchBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view of any other type fails here with a ClassCastException, not with the
    // NullPointerException used for a null root.
    OButton zallezoSwitch = (OButton) rootView;

    return new ViewCleanWhiteSwitchBinding((OButton) rootView, zallezoSwitch);
  }
}
