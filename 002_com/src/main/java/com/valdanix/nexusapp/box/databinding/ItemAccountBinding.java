/*
 * Binds the account list item layout, whose root view is the ListItem itself, so getRoot and
 * puneetljTvListText return one object. inflate creates R.layout.item_account, and bind wraps that
 * root without any id lookup.
 */
package com.valdanix.nexusapp.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valdanix.nexusapp.box.R;
import com.zallezo.component.list.item.ListItem;

public final class ItemAccountBinding implements ViewBinding {
  @NonNull
  private final ListItem rootView;

  @NonNull
  public final ListItem puneetljTvListText;

  private ItemAccountBinding(@NonNull ListItem rootView, @NonNull ListItem puneetljTvListText) {
    this.rootView = rootView;
    this.puneetljTvListText = puneetljTvListText;
  }

  @Override
  @NonNull
  public ListItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountBinding bind(@NonNull View rootView) {
    // Rejects a null view here with the message rootView, instead of producing a binding that
    // holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view given is not a ListItem.
    ListItem puneetljTvListText = (ListItem) rootView;

    return new ItemAccountBinding((ListItem) rootView, puneetljTvListText);
  }
}
