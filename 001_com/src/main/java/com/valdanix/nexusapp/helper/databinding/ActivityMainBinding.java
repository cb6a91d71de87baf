/*
 * Wraps the inflated activity_main layout, keeping its root ConstraintLayout plus a progress bar,
 * the file list RecyclerView, a toolbar and the files title text in fields set once by the private
 * constructor. Both inflate overloads end in bind. bind can also be called on an already inflated
 * tree. It searches the views below the root for each id in a fixed order and builds the binding
 * only when all four are found. Otherwise it throws NullPointerException with the resource name of
 * the missing id.
 */
package com.valdanix.nexusapp.helper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdanix.nexusapp.helper.R;
import com.valdanix.nexusapp.helper.view.ToolbarKit;

public final class ActivityMainBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;
    @androidx.annotation.NonNull
    public final ProgressBar progress;
    @androidx.annotation.NonNull
    public final RecyclerView rvFiles;
    @androidx.annotation.NonNull
    public final ToolbarKit toolbar;
    @androidx.annotation.NonNull
    public final TextView tvFilesTitle;

    private ActivityMainBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull ProgressBar progress, @androidx.annotation.NonNull RecyclerView rvFiles, @androidx.annotation.NonNull ToolbarKit toolbar, @androidx.annotation.NonNull TextView tvFilesTitle) {
        this.rootView = rootView;
        this.progress = progress;
        this.rvFiles = rvFiles;
        this.toolbar = toolbar;
        this.tvFilesTitle = tvFilesTitle;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ActivityMainBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment; the caller places the root,
        // for example as an activity's content view.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityMainBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only; attachment happens below when asked. A true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivityMainBinding bind(@androidx.annotation.NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be named in the error.
        int id;
        missingId: {
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            // Lookups stop at the first gap. If rv_files is absent, the error names rv_files even
            // when tv_files_title is also missing.
            id = R.id.rv_files;
            RecyclerView rvFiles = ViewBindings.findChildViewById(rootView, id);
            if (rvFiles == null) {
                break missingId;
            }

            id = R.id.toolbar;
            ToolbarKit toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_files_title;
            TextView tvFilesTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFilesTitle == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout, or bind ends in
            // ClassCastException.
            return new ActivityMainBinding((ConstraintLayout) rootView, progress, rvFiles, toolbar,
                    tvFilesTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
