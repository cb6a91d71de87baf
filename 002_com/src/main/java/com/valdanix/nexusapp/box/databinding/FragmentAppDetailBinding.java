/*
 * Wraps the inflated app-detail layout in an object whose public final fields hold its child
 * views, so callers reach them without their own id lookups. Callers get an instance from inflate,
 * which inflates R.layout.fragment_app_detail and passes the root to bind, or they call bind
 * directly on a view that is already inflated. bind looks up each child by id under that root and
 * either builds the instance or throws, naming the first required id it could not find. The
 * private constructor sets every field once, so one instance stays tied to one view tree.
 */
package com.valdanix.nexusapp.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.valdanix.nexusapp.box.R;
import com.valdanix.nexusapp.box.view.OCardListItem;
import com.zallezo.component.button.ZallezoButton;
import com.zallezo.component.list.item.ZallezoListITT;

public final class FragmentAppDetailBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. bind casts the view it is given to ConstraintLayout,
   * so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nullable because bind stores whatever the lookup returns without a check, so code that uses it
   * must handle null.
   */
  @Nullable
  public final Guideline actionsStart;

  @NonNull
  public final OCardListItem cardItem;

  @NonNull
  public final ConstraintLayout clCleanWhite;

  @NonNull
  public final ShapeableImageView ivLogo;

  @NonNull
  public final OCardListItem puneetljTvAppCache;

  @NonNull
  public final OCardListItem puneetljTvAppData;

  /**
   * Like actionsStart, this field is stored without a null check and may be null.
   */
  @Nullable
  public final ZallezoListITT puneetljTvAppSize;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final ZallezoButton tvClearData;

  @NonNull
  public final ZallezoButton tvOpen;

  @NonNull
  public final ZallezoButton tvUnload;

  @NonNull
  public final TextView tvUserData;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final View viewLine;

  @NonNull
  public final OCardListItem zallezoListItemCard;

  /**
   * Private, so instances come only from bind after every required view has been found. It only
   * stores the references.
   */
  private FragmentAppDetailBinding(@NonNull ConstraintLayout rootView,
      @Nullable Guideline actionsStart, @NonNull OCardListItem cardItem,
      @NonNull ConstraintLayout clCleanWhite, @NonNull ShapeableImageView ivLogo,
      @NonNull OCardListItem puneetljTvAppCache, @NonNull OCardListItem puneetljTvAppData,
      @Nullable ZallezoListITT puneetljTvAppSize, @NonNull TextView tvAppName,
      @NonNull ZallezoButton tvClearData, @NonNull ZallezoButton tvOpen, @NonNull ZallezoButton tvUnload,
      @NonNull TextView tvUserData, @NonNull TextView tvVersion, @NonNull View viewLine,
      @NonNull OCardListItem zallezoListItemCard) {
    this.rootView = rootView;
    this.actionsStart = actionsStart;
    this.cardItem = cardItem;
    this.clCleanWhite = clCleanWhite;
    this.ivLogo = ivLogo;
    this.puneetljTvAppCache = puneetljTvAppCache;
    this.puneetljTvAppData = puneetljTvAppData;
    this.puneetljTvAppSize = puneetljTvAppSize;
    this.tvAppName = tvAppName;
    this.tvClearData = tvClearData;
    this.tvOpen = tvOpen;
    this.tvUnload = tvUnload;
    this.tvUserData = tvUserData;
    this.tvVersion = tvVersion;
    this.viewLine = viewLine;
    this.zallezoListItemCard = zallezoListItemCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root gets no layout params from a parent
   * until something adds it to one.
   */
  @NonNull
  public static FragmentAppDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attachToRoot false, so a given parent only supplies layout params, and
   * the root is added to it afterwards. When attachToParent is true, parent must not be null,
   * because addView is called on it.
   */
  @NonNull
  public static FragmentAppDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_app_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks required views in declaration order. If several are missing, only the first in this
   * order is reported.
   */
  @NonNull
  public static FragmentAppDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // id is reassigned before each lookup so that a break leaves it on the id that failed. For
      // example, if cl_clean_white is absent, id ends as R.id.cl_clean_white and the message names
      // that view.
      id = R.id.actions_start;
      // No null check follows, so a layout without this guideline still binds and actionsStart is
      // null.
      Guideline actionsStart = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cardItem;
      OCardListItem cardItem = ViewBindings.findChildViewById(rootView, id);
      if (cardItem == null) {
        break missingId;
      }

      id = R.id.cl_clean_white;
      ConstraintLayout clCleanWhite = ViewBindings.findChildViewById(rootView, id);
      if (clCleanWhite == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ShapeableImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.puneetlj_tv_app_cache;
      OCardListItem puneetljTvAppCache = ViewBindings.findChildViewById(rootView, id);
      if (puneetljTvAppCache == null) {
        break missingId;
      }

      id = R.id.puneetlj_tv_app_data;
      OCardListItem puneetljTvAppData = ViewBindings.findChildViewById(rootView, id);
      if (puneetljTvAppData == null) {
        break missingId;
      }

      id = R.id.puneetlj_tv_app_size;
      ZallezoListITT puneetljTvAppSize = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_clear_data;
      ZallezoButton tvClearData = ViewBindings.findChildViewById(rootView, id);
      if (tvClearData == null) {
        break missingId;
      }

      id = R.id.tv_open;
      ZallezoButton tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tv_unload;
      ZallezoButton tvUnload = ViewBindings.findChildViewById(rootView, id);
      if (tvUnload == null) {
        break missingId;
      }

      id = R.id.tv_user_data;
      TextView tvUserData = ViewBindings.findChildViewById(rootView, id);
      if (tvUserData == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.zallezo_list_item_card;
      OCardListItem zallezoListItemCard = ViewBindings.findChildViewById(rootView, id);
      if (zallezoListItemCard == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded. The cast of rootView runs here, so a
      // root of another type throws ClassCastException only after all children were found.
      return new FragmentAppDetailBinding((ConstraintLayout) rootView, actionsStart, cardItem,
          clCleanWhite, ivLogo, puneetljTvAppCache, puneetljTvAppData, puneetljTvAppSize,
          tvAppName, tvClearData, tvOpen, tvUnload, tvUserData, tvVersion, viewLine,
          zallezoListItemCard);
    }
    // Reached only through a break. The resource name, such as
    // "com.valdanix.nexusapp.box:id/tv_open", tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
