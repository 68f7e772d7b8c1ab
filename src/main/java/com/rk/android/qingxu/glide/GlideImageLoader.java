/*
 * Two static entry points load a URL into an ImageView through the app's Glide request types, with
 * automatic disk caching and no fade transition. One skips transformations, and the other requests
 * the image at its original pixel size. A null context, a null view or an empty URL makes either
 * call do nothing.
 */
package com.rk.android.qingxu.glide;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class GlideImageLoader {

    public static void loadImage(Context context, ImageView imageView, String imageUrl) {
        // Returns before touching Glide, so the view keeps whatever it showed before and no
        // earlier request on it is cleared.
        if (context == null || imageView == null || TextUtils.isEmpty(imageUrl)) {
            return;
        }
        ((GlideRequests) Glide.with(context))
                .loadUrl(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transitionOptions(GenericTransitionOptions.withNoTransition())
                .noTransform()
                .into(imageView);
    }

    /**
     * As loadImage, at the image's own size (the full-screen photo pages).
     */
    public static void loadOriginalSize(Context context, ImageView imageView, String imageUrl) {
        if (context == null || imageView == null || TextUtils.isEmpty(imageUrl)) {
            return;
        }
        ((GlideRequests) Glide.with(context))
                .loadUrl(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transitionOptions(GenericTransitionOptions.withNoTransition())
                .sizeToOriginal()
                .into(imageView);
    }

}
