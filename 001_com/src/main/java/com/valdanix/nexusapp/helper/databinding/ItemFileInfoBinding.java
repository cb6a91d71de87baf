/*
 * Wraps one inflated item_file_info row, keeping its root ConstraintLayout plus two image views,
 * an inner ConstraintLayout and the name and size texts in fields set once by the private
 * constructor. inflate builds the row and passes it to bind. bind can also take a row view created
 * elsewhere. bind resolves the five ids in order from the views below the root and constructs the
 * binding only when every one is found. Otherwise it throws NullPointerException with the resource
 * name of the first missing id, so a returned binding never has a null field.
 */
package com.valdanix.nexusapp.helper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdanix.nexusapp.helper.R;

public final class ItemFileInfoBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;
    @androidx.annotation.NonNull
    public final ImageView ivTypeClickable;
    @androidx.annotation.NonNull
    public final ImageView ivTypeIcon;
    /**
     * A ConstraintLayout found below the root by its own id. It is a separate view from the
     * rootView that getRoot returns.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout layoutFileInfo;
    @androidx.annotation.NonNull
    public final TextView tvFileName;
    @androidx.annotation.NonNull
    public final TextView tvFileSize;

    private ItemFileInfoBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull ImageView ivTypeClickable, @androidx.annotation.NonNull ImageView ivTypeIcon, @androidx.annotation.NonNull ConstraintLayout layoutFileInfo, @androidx.annotation.NonNull TextView tvFileName, @androidx.annotation.NonNull TextView tvFileSize) {
        this.rootView = rootView;
        this.ivTypeClickable = ivTypeClickable;
        this.ivTypeIcon = ivTypeIcon;
        this.layoutFileInfo = layoutFileInfo;
        this.tvFileName = tvFileName;
        this.tvFileSize = tvFileSize;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ItemFileInfoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Without a parent, the row's root gets no container layout params and stays unattached
        // until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemFileInfoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is handed to the inflater only for layout params; the view is added to it by
        // hand below. A true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.item_file_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemFileInfoBinding bind(@androidx.annotation.NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be named in the error.
        int id;
        missingId: {
            id = R.id.iv_type_clickable;
            ImageView ivTypeClickable = ViewBindings.findChildViewById(rootView, id);
            if (ivTypeClickable == null) {
                break missingId;
            }

            id = R.id.iv_type_icon;
            ImageView ivTypeIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivTypeIcon == null) {
                break missingId;
            }

            // Because lookups search below rootView, this id must sit on a descendant, not on the
            // row's root itself.
            id = R.id.layout_file_info;
            ConstraintLayout layoutFileInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutFileInfo == null) {
                break missingId;
            }

            id = R.id.tv_file_name;
            TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
            if (tvFileName == null) {
                break missingId;
            }

            id = R.id.tv_file_size;
            TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
            if (tvFileSize == null) {
                break missingId;
            }

            // The cast requires the row's root to be a ConstraintLayout; a different root type
            // makes bind throw ClassCastException.
            return new ItemFileInfoBinding((ConstraintLayout) rootView, ivTypeClickable, ivTypeIcon,
                    layoutFileInfo, tvFileName, tvFileSize);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
