// Stand-in for the Baidu Map SDK polygon (the SDK is native and online): drawn filled and outlined.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * Keeps points, stroke and fill in an overlay that is redrawn on each onDraw: the path is filled
 * first, then outlined when a stroke is set.
 */
public final class PolygonOptions extends OverlayOptions {

    private List<LatLng> points;
    private Stroke stroke;
    private int fillColor;

    public PolygonOptions points(List<LatLng> points) {
        this.points = points;
        return this;
    }

    public PolygonOptions stroke(Stroke stroke) {
        this.stroke = stroke;
        return this;
    }

    public PolygonOptions fillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    @Override
    Overlay newOverlay() {
        final List<LatLng> points = this.points;
        final Stroke stroke = this.stroke;
        final int fillColor = this.fillColor;
        return new Overlay() {
            @Override
            void draw(Canvas canvas, MapView view) {
                Path path = new Path();
                for (LatLng point : points) {
                    PointF p = view.getMap().toScreen(point);
                    if (path.isEmpty())
                        path.moveTo(p.x, p.y);
                    else
                        path.lineTo(p.x, p.y);
                }
                path.close();
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(fillColor);
                canvas.drawPath(path, paint);
                if (stroke != null) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(stroke.strokeWidth);
                    paint.setColor(stroke.color);
                    canvas.drawPath(path, paint);
                }
            }
        };
    }
}
