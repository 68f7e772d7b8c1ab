// Stand-in for a Umeng share medium (shrunk name g; online share service that can't be had) built
// from the sharing screen alone: the app's own page.
package com.umeng.socialize.media;

import android.content.Context;

public class g extends BaseMediaObject {

    public g(Context context) {
    }
}
