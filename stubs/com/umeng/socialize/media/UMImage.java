// Stand-in for the Umeng share image (an online share service that can't be had): an image URL or
// a drawable resource, which the stand-in share does not send anywhere.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage extends BaseMediaObject {

    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resourceId) {
    }
}
