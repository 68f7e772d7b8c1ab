// Stand-in for the Baidu Map SDK heat map (the SDK is native and online): a translucent spot at
// each point.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

import java.util.Collection;

public final class HeatMap {

    private final int radius;
    private final Collection<LatLng> data;

    HeatMap(int radius, Collection<LatLng> data) {
        this.radius = radius;
        this.data = data;
    }

    void draw(Canvas canvas, MapView view) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Each point gets one flat translucent spot, so overlaps only darken, where the SDK
        // colours by point density along a gradient.
        paint.setColor(0x66FF3000);
        for (LatLng point : data) {
            PointF p = view.getMap().toScreen(point);
            canvas.drawCircle(p.x, p.y, radius, paint);
        }
    }

    public static final class Builder {
        private int radius;
        private Collection<LatLng> data;

        public Builder radius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder data(Collection<LatLng> data) {
            this.data = data;
            return this;
        }

        public HeatMap build() {
            return new HeatMap(radius, data);
        }
    }
}
