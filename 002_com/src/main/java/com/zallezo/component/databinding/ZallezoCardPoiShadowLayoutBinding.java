/*
 * Wraps the zallezo_card_poi_shadow_layout layout in a ViewBinding whose only view is its root
 * ImageView. inflate creates the view and passes it to bind; callers that already hold the view
 * can call bind directly. bind casts the view and stores it in both fields.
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
 * The layout is a single ImageView, so the root and zallezoPoiShadowId are the same object.
 */
public final class ZallezoCardPoiShadowLayoutBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    @NonNull
    public final ImageView zallezoPoiShadowId;

    private ZallezoCardPoiShadowLayoutBinding(@NonNull ImageView rootView,
            @NonNull ImageView zallezoPoiShadowId) {
        this.rootView = rootView;
        this.zallezoPoiShadowId = zallezoPoiShadowId;
    }

    @NonNull
    @Override
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ZallezoCardPoiShadowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is created detached and gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZallezoCardPoiShadowLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so the flag below decides attachment. Passing parent
        // still lets it build layout params for that container. parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.zallezo_card_poi_shadow_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZallezoCardPoiShadowLayoutBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when the root is not an ImageView.
        ImageView zallezoPoiShadowId = (ImageView) rootView;

        return new ZallezoCardPoiShadowLayoutBinding((ImageView) rootView, zallezoPoiShadowId);
    }
}
