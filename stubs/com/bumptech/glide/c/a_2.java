// Shrunk name of Glide's AppGlideModule (a(context, builder) = applyOptions) as the app's Glide
// module extends it; GeneratedAppGlideModuleImpl calls it while Glide starts.
package com.bumptech.glide.c;

import android.content.Context;

import com.bumptech.glide.f;

public abstract class a_2 {

    /** applyOptions */
    public void a(Context context, f builder) {
    }
}
