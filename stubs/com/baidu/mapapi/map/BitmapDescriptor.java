// Stand-in for the Baidu Map SDK marker image (the SDK is native and online): a bitmap, or a
// drawable resource drawn into one when the map first needs it.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public final class BitmapDescriptor {

    private Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    Bitmap getBitmap(Context context) {
        if (bitmap == null) {
            Drawable drawable = context.getResources().getDrawable(resourceId);
            int size = Math.round(24 * context.getResources().getDisplayMetrics().density);
            int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : size;
            int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : size;
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(new Canvas(bitmap));
        }
        return bitmap;
    }
}
