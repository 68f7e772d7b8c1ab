// Stand-in for the Umeng share image (an online share service that can't be had): an image URL or
// a drawable resource.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage extends BaseMediaObject {

    private final String source;

    public UMImage(Context context, String url) {
        this.source = url;
    }

    public UMImage(Context context, int resourceId) {
        this.source = "resource " + resourceId;
    }

    @Override
    public String toString() {
        return "image " + source;
    }
}
