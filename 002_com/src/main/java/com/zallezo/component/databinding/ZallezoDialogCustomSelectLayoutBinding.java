/*
 * Binds the views of zallezo_dialog_custom_select_layout, which inflate adds into a
 * caller-supplied parent that then becomes the binding's root. bind finds a ZallezoScrollBar, a
 * LinearLayout group, a NestedScrollView and a subtitle TextView, in that order. It stops at the
 * first missing one with a NullPointerException carrying its resource name.
 */
package com.zallezo.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallezo.component.R;
import com.zallezo.component.scroll.ZallezoScrollBar;

public final class ZallezoDialogCustomSelectLayoutBinding implements ViewBinding {
  /**
   * Declared as plain View since it is the view passed to bind, which the inflate path sets to
   * parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ZallezoScrollBar zallezoDialogScrollBar;

  @NonNull
  public final LinearLayout zallezoDialogSelectGroup;

  @NonNull
  public final NestedScrollView zallezoDialogSelectScroll;

  @NonNull
  public final TextView zallezoDialogSelectSubtitle;

  private ZallezoDialogCustomSelectLayoutBinding(@NonNull View rootView,
      @NonNull ZallezoScrollBar zallezoDialogScrollBar, @NonNull LinearLayout zallezoDialogSelectGroup,
      @NonNull NestedScrollView zallezoDialogSelectScroll,
      @NonNull TextView zallezoDialogSelectSubtitle) {
    this.rootView = rootView;
    this.zallezoDialogScrollBar = zallezoDialogScrollBar;
    this.zallezoDialogSelectGroup = zallezoDialogSelectGroup;
    this.zallezoDialogSelectScroll = zallezoDialogSelectScroll;
    this.zallezoDialogSelectSubtitle = zallezoDialogSelectSubtitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZallezoDialogCustomSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory: it receives the inflated views and becomes the root that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate overload attaches the views to parent.
    inflater.inflate(R.layout.zallezo_dialog_custom_select_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ZallezoDialogCustomSelectLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    // Any break from this block jumps straight to the resource-name lookup and the exception after
    // it.
    missingId: {
      id = R.id.zallezo_dialog_scroll_bar;
      ZallezoScrollBar zallezoDialogScrollBar = (ZallezoScrollBar) ViewBindings.findChildViewById(rootView, id);
      if (zallezoDialogScrollBar == null) {
        break missingId;
      }

      id = R.id.zallezo_dialog_select_group;
      // A null result breaks out below, but a view with this id that is not a LinearLayout throws
      // ClassCastException at the cast, before the null check.
      LinearLayout zallezoDialogSelectGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (zallezoDialogSelectGroup == null) {
        break missingId;
      }

      id = R.id.zallezo_dialog_select_scroll;
      NestedScrollView zallezoDialogSelectScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (zallezoDialogSelectScroll == null) {
        break missingId;
      }

      id = R.id.zallezo_dialog_select_subtitle;
      TextView zallezoDialogSelectSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (zallezoDialogSelectSubtitle == null) {
        break missingId;
      }

      return new ZallezoDialogCustomSelectLayoutBinding(rootView, zallezoDialogScrollBar,
          zallezoDialogSelectGroup, zallezoDialogSelectScroll, zallezoDialogSelectSubtitle);
    }
    // For instance, when only the subtitle is missing, three lookups succeed, id is left at
    // R.id.zallezo_dialog_select_subtitle, and the exception names that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
