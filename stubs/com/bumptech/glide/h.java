// Shrunk name of Glide's RequestBuilder as the app's generated GlideRequestBuilder extends it, in
// the older Glide (4.8) shape with its options in the field requestOptions and getMutableOptions():
// the served Glide 4.9 RequestBuilder, which owns the real name, has neither.
// Hands on to a real RequestBuilder: load, transition, clone, and into with the options applied.
package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;

public class h<T> implements Cloneable {
    private final j requestManager;
    private RequestBuilder<T> builder;
    protected RequestOptions requestOptions;

    protected h(Glide glide, j requestManager, Class<T> transcodeClass, Context context) {
        this.requestManager = requestManager;
        builder = requestManager.as(transcodeClass);
        requestOptions = requestManager.options;
    }

    /** The manager's options are copied before they change. */
    protected RequestOptions getMutableOptions() {
        return requestOptions == requestManager.options ? requestOptions.clone() : requestOptions;
    }

    public h<T> load(Object model) {
        builder = builder.load(model);
        return this;
    }

    public h<T> transition(TransitionOptions<?, ? super T> transitionOptions) {
        builder = builder.transition(transitionOptions);
        return this;
    }

    @SuppressWarnings("unchecked")
    public h<T> clone() {
        try {
            h<T> copy = (h<T>) super.clone();
            copy.builder = builder.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public ViewTarget<ImageView, T> into(ImageView view) {
        return builder.apply(requestOptions).into(view);
    }
}
