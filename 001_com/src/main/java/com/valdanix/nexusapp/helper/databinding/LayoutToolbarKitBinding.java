/*
 * Wraps the inflated layout_toolbar_kit layout, keeping its root ConstraintLayout, left and right
 * image views and title text in fields set once by the private constructor. Both inflate overloads
 * funnel into bind. bind can also be given an existing tree. It finds each child by id below the
 * root in a fixed order, left icon, right icon, then title, and constructs the binding only when
 * all three exist. On the first missing id it throws NullPointerException with that id's resource
 * name.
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

public final class LayoutToolbarKitBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;
    @androidx.annotation.NonNull
    public final ImageView ivLeft;
    @androidx.annotation.NonNull
    public final ImageView ivRight;
    @androidx.annotation.NonNull
    public final TextView tvTitle;

    private LayoutToolbarKitBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull ImageView ivLeft, @androidx.annotation.NonNull ImageView ivRight, @androidx.annotation.NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.tvTitle = tvTitle;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static LayoutToolbarKitBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // No parent is given, so the root has no container layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static LayoutToolbarKitBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the layout params; attaching is done explicitly afterwards.
        // attachToParent true is valid only with a non-null parent.
        View root = inflater.inflate(R.layout.layout_toolbar_kit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static LayoutToolbarKitBinding bind(@androidx.annotation.NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be named in the error.
        int id;
        missingId: {
            id = R.id.iv_left;
            ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.iv_right;
            ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a ConstraintLayout, so a layout with
            // another root type makes bind throw ClassCastException.
            return new LayoutToolbarKitBinding((ConstraintLayout) rootView, ivLeft, ivRight,
                    tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
