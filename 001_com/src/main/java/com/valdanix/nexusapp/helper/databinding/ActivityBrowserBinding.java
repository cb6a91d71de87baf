/*
 * Wraps the inflated activity_browser layout, keeping its root ConstraintLayout plus its progress
 * bar, toolbar and web view in fields set once by the private constructor. Either inflate overload
 * builds the view tree and hands it to bind. Callers may also call bind directly on a tree they
 * inflated themselves. bind looks each required child up by id in a fixed order. It throws
 * NullPointerException naming the first id it cannot find, so a returned binding never holds a
 * null field.
 */
package com.valdanix.nexusapp.helper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdanix.nexusapp.helper.R;
import com.valdanix.nexusapp.helper.view.ToolbarKit;

public final class ActivityBrowserBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;
    @androidx.annotation.NonNull
    public final ProgressBar progress;
    @androidx.annotation.NonNull
    public final ToolbarKit toolbar;
    @androidx.annotation.NonNull
    public final WebView webView;

    private ActivityBrowserBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull ProgressBar progress, @androidx.annotation.NonNull ToolbarKit toolbar, @androidx.annotation.NonNull WebView webView) {
        this.rootView = rootView;
        this.progress = progress;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ActivityBrowserBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is left unattached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityBrowserBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params, and
        // attaching is done by hand below. attachToParent may be true only when parent is
        // non-null.
        View root = inflater.inflate(R.layout.activity_browser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivityBrowserBinding bind(@androidx.annotation.NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be named in the error.
        int id;
        missingId: {
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.toolbar;
            ToolbarKit toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root view
            // makes bind throw ClassCastException instead.
            return new ActivityBrowserBinding((ConstraintLayout) rootView, progress, toolbar,
                    webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
