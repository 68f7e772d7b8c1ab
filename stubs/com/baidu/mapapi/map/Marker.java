// Stand-in for the Baidu Map SDK marker (the SDK is native and online): drawn with its bottom
// centre on its position; a tap on it goes to the map's marker-click listener.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class Marker extends Overlay {

    private final LatLng position;
    private final List<BitmapDescriptor> icons;
    private final Bundle extraInfo;

    Marker(LatLng position, List<BitmapDescriptor> icons, Bundle extraInfo) {
        this.position = position;
        this.icons = icons;
        this.extraInfo = extraInfo;
    }

    public LatLng getPosition() {
        return position;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    RectF bounds(MapView view) {
        Bitmap icon = icons.isEmpty() || icons.get(0) == null ? null : icons.get(0).getBitmap(view.getContext());
        float w = icon == null ? 0 : icon.getWidth(), h = icon == null ? 0 : icon.getHeight();
        PointF p = view.getMap().toScreen(position);
        return new RectF(p.x - w / 2, p.y - h, p.x + w / 2, p.y);
    }

    @Override
    void draw(Canvas canvas, MapView view) {
        if (!icons.isEmpty() && icons.get(0) != null) {
            RectF r = bounds(view);
            canvas.drawBitmap(icons.get(0).getBitmap(view.getContext()), r.left, r.top, null);
        }
    }
}
