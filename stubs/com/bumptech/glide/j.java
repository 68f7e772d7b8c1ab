// Shrunk name of Glide's RequestManager as the app's generated GlideRequests extends it: a real
// RequestManager with the shrunk calls a(Class) = as, a(String)/a(Object) = load, a(e) =
// setRequestOptions, fields a = glide and b = context.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.i;
import com.bumptech.glide.manager.n;
import com.bumptech.glide.request.e;

public class j extends RequestManager {
    protected final e_2 a;
    protected final Context b;
    e options;

    public j(e_2 glide, i lifecycle, n treeNode, Context context) {
        super(glide.glide, lifecycle, treeNode, context);
        a = glide;
        b = context;
        a(new e());
    }

    /** setRequestOptions */
    protected void a(e options) {
        this.options = options;
    }

    /** as */
    public <T> h<T> a(Class<T> resourceClass) {
        return new h<>(a, this, resourceClass, b);
    }

    /** load */
    public h<Drawable> a(String string) {
        return a(Drawable.class).a(string);
    }

    /** load */
    public h<Drawable> a(Object model) {
        return a(Drawable.class).a(model);
    }
}
