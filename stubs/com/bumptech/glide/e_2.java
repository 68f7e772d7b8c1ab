// Shrunk name of Glide (b(context) = with) used by the app's generated Glide API; hands on to the
// real Glide 4.9, whose request managers are the app's GlideRequests (see GeneratedAppGlideModuleImpl).
package com.bumptech.glide;

import android.content.Context;

public class e_2 {
    final Glide glide;

    e_2(Glide glide) {
        this.glide = glide;
    }

    /** with */
    public static j b(Context context) {
        return (j) Glide.with(context);
    }
}
