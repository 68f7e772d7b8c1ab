// Shrunk name of Glide's RequestManager as the app's generated GlideRequests extends it: a real
// RequestManager with the shrunk calls a(Class) = as, a(String) = load, a(RequestOptions) =
// setRequestOptions, serving the older (Glide 4.8) builder h; they keep the shrunk names, as the
// served RequestManager uses the real ones for its own 4.9 RequestBuilder and options.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class j extends RequestManager {
    RequestOptions options;

    public j(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
        a(new RequestOptions());
    }

    /** setRequestOptions */
    protected void a(RequestOptions options) {
        this.options = options;
    }

    /** as */
    public <T> h<T> a(Class<T> resourceClass) {
        return new h<>(glide, this, resourceClass, context);
    }

    /** load */
    public h<Drawable> a(String string) {
        return a(Drawable.class).load(string);
    }
}
