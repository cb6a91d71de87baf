/*
 * Loads an image path into an ImageView through Glide with a cross-fade. The second variant also
 * bypasses the memory and disk caches, so the image is fetched fresh on every call.
 */
package com.valdanix.nexusapp.box.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public class GlideUtils {

    public static void loadFade(ImageView imageView, String path) {
        // With cross-fade enabled, the old drawable fades out while the new one fades in, instead
        // of the new one being drawn over it.
        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder()
                .setCrossFadeEnabled(true).build();
        Glide.with(imageView).load(path)
                .transition(DrawableTransitionOptions.withCrossFade(factory))
                .into(new DrawableImageViewTarget(imageView).waitForLayout());
    }

    public static void loadFadeSkipCache(ImageView imageView, String path) {
        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder()
                .setCrossFadeEnabled(true).build();
        Glide.with(imageView).load(path)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transition(DrawableTransitionOptions.withCrossFade(factory))
                .into(new DrawableImageViewTarget(imageView).waitForLayout());
    }
}
