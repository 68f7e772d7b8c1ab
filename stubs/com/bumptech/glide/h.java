// Shrunk name of Glide's RequestBuilder as the app's generated GlideRequestBuilder extends it (older
// Glide shape: options in field b, a() = getMutableOptions). Hands on to a real RequestBuilder:
// a(Object) = load, a(TransitionOptions) = transition, b() = clone, a(ImageView) = into with the
// options applied.
package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;

public class h<T> implements Cloneable {
    private final j requestManager;
    private RequestBuilder<T> builder;
    protected RequestOptions b;

    protected h(Glide glide, j requestManager, Class<T> transcodeClass, Context context) {
        this.requestManager = requestManager;
        builder = requestManager.as(transcodeClass);
        b = requestManager.options;
    }

    /** getMutableOptions: the manager's options are copied before they change. */
    protected RequestOptions a() {
        return b == requestManager.options ? b.clone() : b;
    }

    /** load */
    public h<T> a(Object model) {
        builder = builder.load(model);
        return this;
    }

    /** transition */
    public h<T> a(TransitionOptions<?, ? super T> transitionOptions) {
        builder = builder.transition(transitionOptions);
        return this;
    }

    /** clone */
    @SuppressWarnings("unchecked")
    public h<T> b() {
        try {
            h<T> copy = (h<T>) super.clone();
            copy.builder = builder.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** into */
    public ViewTarget<ImageView, T> a(ImageView view) {
        return builder.apply(b).into(view);
    }
}
