/*
 * Binds the Google account list item, whose root is the OCardListItem itself, so getRoot and
 * puneetljTvListText return one object. inflate creates R.layout.item_google_account, and bind
 * wraps that root without searching for children.
 */
package com.valdanix.nexusapp.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valdanix.nexusapp.box.R;
import com.valdanix.nexusapp.box.view.OCardListItem;

public final class ItemGoogleAccountBinding implements ViewBinding {
  @NonNull
  private final OCardListItem rootView;

  @NonNull
  public final OCardListItem puneetljTvListText;

  private ItemGoogleAccountBinding(@NonNull OCardListItem rootView,
      @NonNull OCardListItem puneetljTvListText) {
    this.rootView = rootView;
    this.puneetljTvListText = puneetljTvListText;
  }

  @Override
  @NonNull
  public OCardListItem getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and does not attach, so the root gets no layout params until something adds it
   * to a parent.
   */
  @NonNull
  public static ItemGoogleAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoogleAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_google_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoogleAccountBinding bind(@NonNull View rootView) {
    // Rejects a null view with the message rootView. Without this check, the binding would hold
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    OCardListItem puneetljTvListText = (OCardListItem) rootView;

    return new ItemGoogleAccountBinding((OCardListItem) rootView, puneetljTvListText);
  }
}
